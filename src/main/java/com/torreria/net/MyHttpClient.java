/*
 * DefaultHttpClient subclass that sets its user agent and installs one request interceptor at the
 * head of the chain. The interceptor reads two volatile flags on every request, so toggling
 * logging or preemptive authentication takes effect from the next request without rebuilding the
 * client. Preemptive authentication takes credentials from the client's own credentials provider
 * for the target host and port.
 */
package com.torreria.net;

import android.content.Context;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpHost;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

/**
 * The SDK's HttpClient: sends its user agent, can log each request line and can send basic
 * credentials with the first request instead of waiting for the server's challenge.
 */
@SuppressWarnings("deprecation")
public class MyHttpClient extends DefaultHttpClient {

    /**
     * volatile so setter calls on one thread are seen by the interceptor on the request thread.
     */
    private volatile boolean mLoggingEnabled;
    private volatile boolean mUsePreemptiveAuth;

    private MyHttpClient(String userAgent) {
        super();
        HttpProtocolParams.setUserAgent(getParams(), userAgent);
        // Registered at index 0, so it runs ahead of the client's other request interceptors.
        addRequestInterceptor(new HttpRequestInterceptor() {
            @Override
            public void process(HttpRequest request, HttpContext context) {
                if (mLoggingEnabled) {
                    com.torreria.utils.Log.d("HTTP", request.getRequestLine().toString());
                }
                // Acts only when the execution context already carries a target auth state.
                if (mUsePreemptiveAuth && context.getAttribute(ClientContext.TARGET_AUTH_STATE) != null) {
                    org.apache.http.auth.AuthState authState =
                            (org.apache.http.auth.AuthState) context.getAttribute(ClientContext.TARGET_AUTH_STATE);
                    HttpHost host = (HttpHost) context.getAttribute(ExecutionContext.HTTP_TARGET_HOST);
                    // A scheme that is already chosen, e.g. after a challenge, is left alone; only
                    // an empty state gets basic credentials.
                    if (authState.getAuthScheme() == null && host != null) {
                        Credentials credentials = getCredentialsProvider()
                                .getCredentials(new AuthScope(host.getHostName(), host.getPort()));
                        if (credentials != null) {
                            authState.update(new BasicScheme(), credentials);
                        }
                    }
                }
            }
        }, 0);
    }

    /**
     * Each call builds a separate client. Both flags start false, so logging and preemptive
     * authentication stay off until set.
     */
    public static MyHttpClient newInstance(String userAgent, Context context) {
        return new MyHttpClient(userAgent);
    }

    public void setLoggingEnabled(boolean enabled) {
        mLoggingEnabled = enabled;
    }

    public void setUsePreemptiveAuth(boolean usePreemptiveAuth) {
        mUsePreemptiveAuth = usePreemptiveAuth;
    }
}
