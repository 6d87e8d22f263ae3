package com.torreria.net;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * Implementations turn one HTTP request into a result of type T.
 */
public interface WebRequester<T> {
	public T execute(HttpUriRequest request);
}
