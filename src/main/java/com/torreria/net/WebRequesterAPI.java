package com.torreria.net;

import android.content.Context;

import com.torreria.net.utils.UserAgentUtils;

import org.apache.http.client.HttpClient;

public class WebRequesterAPI {

	/** Object controlling Feeds Webservice requests. */
	private JSONWebRequester sJSONWebRequester;
	
	/** Flag the indicates if logging should be enable on HTTP client. */
	private boolean sHttpLogging;

    private Context context;
	
	/**
	 * Public constructor
	 *
	 * @param httpLogging flag that indicates if logging should be enable on
	 * HTTP client.
	 *
	 */
	public WebRequesterAPI(final Context context, final boolean httpLogging) {
		// The client is built once here and shared by every caller of getJSONWebRequester.
		sJSONWebRequester = new JSONWebRequester(createHttpClient(context, httpLogging));
		// Kept so that the no-argument createHttpClient can build further clients with the same
		// logging setting.
		sHttpLogging = httpLogging;
        this.context = context;
	}


	/**
	 * Synchronized method that returns the JSON Web Requester.
	 * @return {@link JSONWebRequester} Used to make raw JSON webservice requests.
	 */
	public synchronized JSONWebRequester getJSONWebRequester() {
		return sJSONWebRequester;
	}
	
	/**
	 * Creates a new HTTP Client.
	 * @param httpLogging true or false.
	 * @return {@link HttpClient} to use.
	 */
	public static HttpClient createHttpClient(final Context context, final boolean httpLogging) {
		String userAgent = UserAgentUtils.getUserAgent(context);
		MyHttpClient httpClient =
		MyHttpClient.newInstance(userAgent, context);
		httpClient.setLoggingEnabled(httpLogging);
		// Preemptive auth sends credentials on the first request instead of waiting for a
		// challenge.
		httpClient.setUsePreemptiveAuth(true);
		return httpClient;
	}

    /**
     * Builds a fresh client each call from the stored context and logging flag; the shared JSON
     * requester's client is not reused.
     */
    public HttpClient createHttpClient() {
		String userAgent = UserAgentUtils.getUserAgent(context);
		MyHttpClient httpClient =
		MyHttpClient.newInstance(userAgent, context);
		httpClient.setLoggingEnabled(sHttpLogging);
		httpClient.setUsePreemptiveAuth(true);
		return httpClient;
	}

}
