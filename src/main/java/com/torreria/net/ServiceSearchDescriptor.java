package com.torreria.net;

import android.net.Uri;

import com.torreria.android.api.PIMapsAccessor;

/**
 * Descriptor used to build the service URI suited to the specified
 * <code>EndpointType</code> object.
 *
 */
public class ServiceSearchDescriptor {

	/**
     * Synchronized method that builds the URI builder for an endpoint.
	 * @param type An <code>EndpointType</code> object matching a valid API endpoint.
	 * @return A URI builder for the given endpoint.
	 */
	public synchronized static Uri.Builder getUriBuilder(final EndpointType type) {

		/* Get the base service path. */
		final Uri baseUrl = PIMapsAccessor.getInstance().getBaseUri();
		/* Get the service from the specified endpoint type. */
		final Uri serviceUrl = baseUrl.buildUpon()
			.appendEncodedPath(type.getServiceName())
			.build();

		/* Make a new service descriptor from the specified service URI. */
        final WebServiceDescriptor descriptor = new WebServiceDescriptor(serviceUrl, PIMapsAccessor.getInstance().getApiKey());
        /* Use the descriptor to return a new builder. */
		return descriptor.getMethodUriBuilder(type.getEndpointName());
	}
}
