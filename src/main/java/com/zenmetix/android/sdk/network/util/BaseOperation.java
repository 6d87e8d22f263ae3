package com.zenmetix.android.sdk.network.util;

import android.net.Uri;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenmetix.android.sdk.eventbus.EventBusImpl;
import com.zenmetix.android.sdk.eventbus.events.HttpEvent;
import com.zenmetix.android.sdk.eventbus.events.authentication.NeedAuthenticationEvent;
import com.zenmetix.android.sdk.model.mylowes.UserAccount;
import com.zenmetix.android.sdk.network.manager.AccountManager;
import com.zenmetix.android.sdk.util.Debug;
import com.zenmetix.android.sdk.util.Log;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/***
 * BaseOperation wraps a {@link GsonRequest} instance and posts the result as an {@link HttpEvent}.
 *
 * S is the Java POJO parsed from the body of an HTTP response, T the transformed result.
 * U and V are the same for error responses.
 */
public class BaseOperation<S, T, U, V> implements Response.ErrorListener, Response.Listener<S> {
    private static final String TAG = BaseOperation.class.getSimpleName();
    /***
     * Null means the charset is taken from the response headers.
     */
    public static final String HEADER_ENCODING = null;
    public static final String UTF_8 = "UTF-8";


    /**
     * Query-string and form-payload key names for the two tokens; getSignedUri and signPayload
     * both use them.
     */
    private static final String AUTH_TOKEN_1 = "authToken1";
    private static final String AUTH_TOKEN_2 = "authToken2";

    /***
     * Default timeout for Volley requests.
     */
    private static final int TIMEOUT_MS = 30000;

    /***
     * The type of response expected.
     */
    private final Type requestResponseType;

    /***
     * The type of error response
     */
    private final Type errorResponseType;

    /***
     * How the request should be made.
     */
    protected final HttpMethod httpMethod;

    /***
     * The original, unsigned uri.
     */
    protected final Uri originalUri;

    /***
     * map the payload represents the data to be sent to the remote server.
     */
    protected Map<String, String> formPayload = null;

    /***
     * object payload represents the data to be sent to the remote server.
     */
    protected Object objectPayload = null;

    /***
     * The event used to indicate the operation has completed.
     */
    private HttpEvent<T, V> event;

    /***
     * The request's tag.
     */
    protected Object requestTag;

    /***
     * The type of signature required by this request.
     */
    protected SignatureType signatureType = SignatureType.SIGNATURE_TYPE_NONE;

    /**
     * When true, setRequest adds "Accept: application/json" to every request built.
     */
    private boolean acceptApplicationJson = true;

    /**
     * Set only through setAcceptAuthorizationJson; once true it stays true, and authHeaderValue is
     * sent as the Authorization header on every request built afterwards.
     */
    private boolean addAuthHeader = false;

    private Request.Priority priority = Request.Priority.NORMAL;

    /**
     * Starts as null so GsonRequest takes the charset from the response headers unless a caller
     * sets one.
     */
    private String charSetName = HEADER_ENCODING;

    /***
     * Volly request cache.
     */
    private Cache.Entry cacheEntry;

    /***
     * The transformer which will be used to convert the S POJO incoming from the server into a T POJO.
     */
    private ResponseTransformer<S, T> responseTransformer = new ResponseTransformer<S, T>() {
        @SuppressWarnings("unchecked")
        public T transform(S pojo) {
            // Unchecked cast: the default transformer passes S through unchanged, so it only works
            // when T is S or a supertype of it; otherwise the ClassCastException surfaces where
            // the result is used.
            return (T) pojo;
        }
    };

    /***
     * Extend an interface to apply additional operations to the response object.
     *
     * For example, post data to UI context or handle additional network activity.  The
     * single parameter will be the fully transformed POJO.
     */
    private ResponseHandler<T> responseHandler = new ResponseHandler<T>() {
        public void handleResponse(T data) {
            // Default does nothing.
        }
    };

    /***
     * Validates the response from the server.
     */
    private ResponseValidator<T> responseValidator = new ResponseValidator<T>() {
        @Override
        public boolean isResponseValid(final T response) {
            // Accepts every response, so by default only a transformer exception turns a success
            // into defaultError.
            return true;
        }
    };

    /***
     * The transformer will be used to convert a U POJO incoming from the server into a V POJO.
     */
    private ResponseTransformer<U, V> errorResponseTransformer = new ResponseTransformer<U, V>() {
        @SuppressWarnings("unchecked")
        public V transform(U pojo) {
            // Same pass-through cast as the success transformer, applied to error bodies.
            return (V) pojo;
        }
    };

    /***
     * The volley request which will be used to fulfill this operation.
     */
    private GsonRequest<S> request;

    /***
     * <code>true</code> if this operation requires authentication.
     */
    private boolean isSecured = true;

    /***
     * <code>true</code> if this operation should make an effort to re-authorize after an authorization failure.
     */
    private boolean retryUnauthorized = true;

    /***
     * <code>true</code> if this operation is a login attempt.
     */
    private boolean isAuthenticationOperation = false;

    /***
     * <code>true</code> if a re-authorization has already been attempted.
     */
    private boolean authRetryAttempted = false;

    /**
     * Error data posted when the server sends no parseable error body, validation fails or
     * transformation throws; the constructors reject null for it.
     */
    private final V defaultError;

    public void setPriority(Request.Priority priority) {
        if (priority == null) {
            // Priority is copied onto each built request, so null is refused here rather than
            // failing later in the queue.
            throw new IllegalArgumentException("Priority parameter must be set");
        }
        this.priority = priority;
    }

    public void setCharSetName(String charSetName) {
        this.charSetName = charSetName;
    }

    public String getCharSetName() {
        return charSetName;
    }

    public void setAcceptApplicationJson(boolean acceptApplicationJson) {
        this.acceptApplicationJson = acceptApplicationJson;
    }


    /**
     * Records the value only; the header is added when the next request is built in setRequest.
     */
    public void setAcceptAuthorizationJson(String authValue) {
        this.addAuthHeader = true;
        this.authHeaderValue = authValue;
    }

    private String authHeaderValue;

    public void setResponseTransformer(ResponseTransformer<S, T> responseTransformer) {
        if (responseTransformer == null) {
            throw new IllegalArgumentException("responseTransformer must not be null");
        }

        this.responseTransformer = responseTransformer;
    }

    public void setResponseHandler(ResponseHandler<T> responseHandler) {
        if (responseHandler == null) {
            throw new IllegalArgumentException("responseHandler must not be null");
        }

        this.responseHandler = responseHandler;
    }

    public void setResponseValidator(ResponseValidator<T> responseValidator) {
        if (responseValidator == null) {
            throw new IllegalArgumentException("responseValidator must not be null");
        }

        this.responseValidator = responseValidator;
    }

    public void setErrorResponseTransformer(ResponseTransformer<U, V> errorResponseTransformer) {
        if (errorResponseTransformer == null) {
            throw new IllegalArgumentException("errorResponseTransformer must not be null");
        }

        this.errorResponseTransformer = errorResponseTransformer;
    }

    @SuppressWarnings("unused")
    public Object getRequestTag() {
        return requestTag;
    }

    public void setRequestTag(Object requestTag) {
        this.requestTag = requestTag;
    }

    /***
     * Specify the type of signature required by this request.
     *
     * @param signatureType the type of signature required by this request.
     */
    public void setSignatureType(SignatureType signatureType) {
        if (signatureType == null) {
            throw new IllegalArgumentException("signatureType must not be null");
        }

        this.signatureType = signatureType;
    }

    protected GsonRequest getRequest() {
        // Builds a fresh request on every call, replacing any earlier one, and signs the form
        // payload again each time.
        buildRequest();
        return request;
    }

    protected final void setRequest(GsonRequest<S> request) {
        // Headers are added here rather than in buildRequest so that any GsonRequest passed in
        // gets the same headers.
        if (acceptApplicationJson) {
            request.addHeader("Accept", "application/json");
        }

        if (Debug.isUsingAdditionalHeader()) {
            Log.v(TAG, "Using additional dtqlws header");
            request.addHeader("dtqlws", "dtqlws");
        }

        if (addAuthHeader) {
            request.addHeader("Authorization", authHeaderValue);
        }
        this.request = request;
    }

    public void setCacheEntry(Cache.Entry cacheEntry) {
        this.cacheEntry = cacheEntry;
    }

    /**
     * Create a subclass of this operation with the error listeners already in place.
     *
     * @param originalUri         url for the request
     * @param method              http method
     * @param payload             http form payload
     * @param requestResponseType the expected return type
     * @param errorResponseType   the expected error return type
     * @param event               the event to broadcast
     * @param errorNoStatusCode   the errode code in case we can't get it from server response
     */
    public BaseOperation(Uri originalUri,
                            final HttpMethod method,
                            Map<String, String> payload,
                            final Type requestResponseType,
                            final Type errorResponseType,
                            final HttpEvent<T, V> event,
                            final V errorNoStatusCode) {
        // Checks run in this order, so only the first missing argument is reported;
        // errorResponseType may be null.
        if (originalUri == null) {
            throw new IllegalArgumentException("uri must not be null");
        } else if (method == null) {
            throw new IllegalArgumentException("method must not be null");
        } else if (requestResponseType == null) {
            throw new IllegalArgumentException("requestResponseType must not be null");
        } else if (event == null) {
            throw new IllegalArgumentException("event must not be null");
        } else if (errorNoStatusCode == null) {
            throw new IllegalArgumentException("default error must not be null");
        }

        // Checked before any field is set, so an invalid method and payload pair leaves no
        // half-built operation.
        validateHttpMethod(method, payload);

        this.event = event;

        this.originalUri = originalUri;
        this.requestResponseType = requestResponseType;
        this.errorResponseType = errorResponseType;
        this.httpMethod = method;
        this.formPayload = payload;
        this.defaultError = errorNoStatusCode;
    }

    /**
     * Create a subclass of this operation with the error listeners already in place.
     *
     * @param originalUri         url for the request
     * @param method              http method
     * @param object              http payload
     * @param requestResponseType the expected return type
     * @param errorResponseType   the expected error return type
     * @param event               the event to broadcast
     * @param errorNoStatusCode   the errode code in case we can't get it from server response
     */
    public BaseOperation(Uri originalUri,
                            final HttpMethod method,
                            Object object,
                            final Type requestResponseType,
                            final Type errorResponseType,
                            final HttpEvent<T, V> event,
                            final V errorNoStatusCode) {
        if (originalUri == null) {
            throw new IllegalArgumentException("uri must not be null");
        } else if (method == null) {
            throw new IllegalArgumentException("method must not be null");
        } else if (requestResponseType == null) {
            throw new IllegalArgumentException("requestResponseType must not be null");
        } else if (event == null) {
            throw new IllegalArgumentException("event must not be null");
        } else if (errorNoStatusCode == null) {
            throw new IllegalArgumentException("default error must not be null");
        }

        // Same rules as the form constructor, applied to the object payload.
        validateHttpMethod(method, object);

        this.event = event;

        this.originalUri = originalUri;
        this.requestResponseType = requestResponseType;
        this.errorResponseType = errorResponseType;
        this.httpMethod = method;
        this.objectPayload = object;
        this.defaultError = errorNoStatusCode;
    }

    /**
     * Create a subclass of this operation with the error listeners already in place.  Defaults to a payloadless HTTP GET request.
     *
     * @param originalUri         url for the request
     * @param requestResponseType the expected return type
     * @param errorResponseType   the expected error return type
     * @param event               the event to broadcast
     * @param errorNoStatusCode   the errode code in case we can't get it from server response
     */
    public BaseOperation(Uri originalUri,
                            final Type requestResponseType,
                            final Type errorResponseType,
                            final HttpEvent<T, V> event,
                            final V errorNoStatusCode) {
        // The null payload is cast to the Map overload, so GET passes validation and formPayload
        // stays null.
        this(originalUri, HttpMethod.GET, null, requestResponseType, errorResponseType, event, errorNoStatusCode);
    }

    private void validateHttpMethod(final HttpMethod method, final Object payload) {
        // GET and DELETE must have no payload, POST must have one, PUT may have either; any other
        // method is rejected.
        switch (method) {
            case GET:
            case DELETE:
                if (payload != null) {
                    throw new IllegalArgumentException("payload must be null if method is " + "GET or DELETE");
                }
                break;
            case PUT:
                // PUT is optional payload - can be null if you want
                break;
            case POST:
                if (payload == null) {
                    throw new IllegalArgumentException("payload must not be null if method is PUT or POST");
                }
                break;
            default:
                throw new IllegalArgumentException("Unrecognized HttpMethod: " + method);
        }
    }

    public String getSignedUri() {
        // Starts from the unsigned uri, so repeated calls never stack token parameters.
        Uri.Builder builder = originalUri.buildUpon();

        if (signatureType != SignatureType.SIGNATURE_TYPE_NONE) {
            // Any signature type other than NONE needs a current user; if there is none, this
            // throws NullPointerException.
            UserAccount user = AccountManager.getInstance().getCurrentUser();

            String authToken1 = user.getAuthToken1();
            String authToken2 = user.getAuthToken2();

            if (signatureType == SignatureType.SIGNATURE_TYPE_QUERY) {
                // The QUERY type always appends both tokens, even when they are null or blank;
                // QUERY_OPTIONAL skips blank ones.
                builder.appendQueryParameter(AUTH_TOKEN_1, authToken1);
                builder.appendQueryParameter(AUTH_TOKEN_2, authToken2);
            } else if (signatureType == SignatureType.SIGNATURE_TYPE_QUERY_OPTIONAL) {
                if (StringUtils.isNotBlank(authToken1)) {
                    builder.appendQueryParameter(AUTH_TOKEN_1, authToken1);
                }
                if (StringUtils.isNotBlank(authToken2)) {
                    builder.appendQueryParameter(AUTH_TOKEN_2, authToken2);
                }
            }
        }

        return builder.build().toString();
    }

    /***
     * Adds the current authorization tokens to the request payload.
     */
    private void signPayload() {
        // Payload signature types only; QUERY types are handled in getSignedUri. Called only when
        // formPayload is non-null.
        if (signatureType != SignatureType.SIGNATURE_TYPE_NONE) {
            UserAccount user = AccountManager.getInstance().getCurrentUser();

            String authToken1TokenValue = user.getAuthToken1();
            String authToken2TokenValue = user.getAuthToken2();

            if (signatureType == SignatureType.SIGNATURE_TYPE_PAYLOAD) {
                // Only auth token 2 is URL-encoded.
                try {
                    // The fallback on UnsupportedEncodingException leaves the raw token in place.
                    // UTF-8 is always supported, so the catch never runs in practice.
                    authToken2TokenValue = URLEncoder.encode(authToken2TokenValue, UTF_8);
                } catch (UnsupportedEncodingException e) {
                    Log.e(TAG, e);
                }
                // Writes into the caller's map, so the caller sees the tokens, and a rebuild
                // overwrites them with the current values.
                formPayload.put(AUTH_TOKEN_1, authToken1TokenValue);
                formPayload.put(AUTH_TOKEN_2, authToken2TokenValue);
            }
            // Other option is SignatureType.SIGNATURE_TYPE_PAYLOAD_OPTIONAL
            // Each token is added only if it has a value
            else if (signatureType == SignatureType.SIGNATURE_TYPE_PAYLOAD_OPTIONAL) {
                // Only auth token 2 is URL-encoded.
                try {
                    if (authToken2TokenValue != null) {
                        authToken2TokenValue = URLEncoder.encode(authToken2TokenValue, UTF_8);
                    }
                } catch (UnsupportedEncodingException e) {
                    Log.e(TAG, e);
                }

                if (StringUtils.isNotBlank(authToken1TokenValue)) {
                    formPayload.put(AUTH_TOKEN_1, authToken1TokenValue);
                }
                if (StringUtils.isNotBlank(authToken2TokenValue)) {
                    formPayload.put(AUTH_TOKEN_2, authToken2TokenValue);
                }
            }
        }
    }

    /**
     * Cancel this operation's request.
     */
    public final void cancel() {
        // Throws NullPointerException if no request has been built yet through getRequest or
        // buildRequest.
        request.cancel();
    }

    /**
     * Indicate if the operation is secured or should use authentication.
     *
     * @param isSecured <code>true</code> if this operation is secured.
     */
    public void setSecured(boolean isSecured) {
        this.isSecured = isSecured;
    }

    /***
     * Determine if this operations should handle 401 results by attempting to re-authorize and
     * re-submit the request.
     *
     * @param retryUnauthorized <code>true</code> if we should attempt to re-authorize in the event of a 401 response.
     */
    public void setRetryUnauthorized(boolean retryUnauthorized) {
        this.retryUnauthorized = retryUnauthorized;
    }

    /**
     * Set if this operation should be treated as an authentication
     * (and forbidden response should trigger a re-auth).
     *
     * @param isAuthenticationOperation <code>true</code> if operation is a login attempt.
     */
    public void setIsAuthenticationOperation(boolean isAuthenticationOperation) {
        this.isAuthenticationOperation = isAuthenticationOperation;
    }

    /***
     * Force the re-authorization process in the event of a 401 error
     *
     * @param error the error returned by the failed attempt.
     * @return <code>true</code> if this operation attempted to re-authorize and should not process the error.
     */
    protected boolean handleUnauthorized(VolleyError error) {
        boolean reattempted = false;
        // Re-auth is tried only for signed operations, and at most once per operation, guarded by
        // authRetryAttempted.
        if ((error != null) && retryUnauthorized && (signatureType != SignatureType.SIGNATURE_TYPE_NONE)) {
            try {
                // A null networkResponse, such as a timeout, throws here and is caught below, so
                // it falls through to normal error handling.
                NetworkResponse response = error.networkResponse;

                boolean unauthorized = (response.statusCode == 401);
                // A 403 triggers re-auth only for login operations. The non-short-circuit & gives
                // the same result here as &&.
                boolean needsReauthorization = ((response.statusCode == 403) & isAuthenticationOperation);

                if (unauthorized || needsReauthorization) {
                    if (authRetryAttempted) {
                        Log.e(TAG, "auth failure occurred after re-auth.  Reverting to normal error processing.");
                    } else {

                        Log.v(TAG, "UNAUTHORIZED -- attempting re-auth");
                        authRetryAttempted = true;

                        // Secured operations and login 403s hand off to whoever listens for
                        // NeedAuthenticationEvent; the rest retry silently with saved credentials.
                        if (isSecured || needsReauthorization) {
                            EventBusImpl.getInstance().post(new NeedAuthenticationEvent(this, needsReauthorization));
                            reattempted = true;
                        } else {
                            reattempted = AccountManager.getInstance().authenticateUsingSavedCredentials(null, this);
                        }
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, e);
            }
        }

        return reattempted;
    }

    /**
     * Implementation of the {@link com.android.volley.Response.ErrorListener} interface. Called with errors parsing or
     * handling an
     * operation.
     *
     * @param error the error.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        String workingTag = TAG + ".onErrorResponse";
        // The tag is prefixed twice, giving "BaseOperation" + "BaseOperation.onErrorResponse".
        Log.w(TAG + workingTag, "Volley Error occurred:" + error);

        if (!handleUnauthorized(error)) {
            // Set first so that a parse exception below still posts defaultError.
            event.setErrorData(defaultError);

            try {
                // Attempt to parse any error body data
                if (error != null) {
                    NetworkResponse response = error.networkResponse;
                    if (response != null) {
                        event.setResponseCode(response.statusCode);

                        // Decoded with the platform default charset, unlike success bodies, which
                        // honour charSetName.
                        String data = new String(response.data);
                        Log.d(workingTag, data);

                        Gson gory = new GsonBuilder().create();
                        // Gson returns null for an empty body, which is handled below. Malformed
                        // JSON throws instead and is caught, leaving defaultError.
                        U errorPojo = gory.fromJson(data, errorResponseType);
                        if (errorPojo == null) {
                            Log.w(workingTag, "Response data missing or corrupt for " + error.toString());
                            event.setErrorData(defaultError);
                        } else {
                            V error2pojo = errorResponseTransformer.transform(errorPojo);
                            event.setErrorData(error2pojo);
                        }
                    }
                }
            } catch (Exception e) {
                Log.e(workingTag, e);
            }

            // The event is posted on every error unless re-auth took over; in that case the
            // retried request posts it later.
            EventBusImpl.getInstance().post(event);
        }
    }

    /**
     * Default implementation of the {@link com.android.volley.Response.Listener} interface. Will be called
     * after each successful network operation and will perform the response data conversion and validation.
     *
     * @param response the converted POJO.
     */
    @Override
    public void onResponse(S response) {
        String workingTag = TAG + ".onResponse";
        Log.d(workingTag, "Response: " + response);

        try {
            // Transformer and validator exceptions are caught below and reported as defaultError,
            // but handler exceptions never reach that catch.
            T pojo = responseTransformer.transform(response);
            Log.d(workingTag, "Response: " + pojo);

            if (!responseValidator.isResponseValid(pojo)) {
                event.setErrorData(defaultError);
            } else {
                event.setData(pojo);

                // Runs only after setData, so handlers never see an invalid response, and the
                // event is posted after the handler returns.
                performHandleResponse(pojo);
            }
            EventBusImpl.getInstance().post(event);
        } catch (Exception e) {
            Log.e(workingTag, e);
            event.setErrorData(defaultError);
            EventBusImpl.getInstance().post(event);
        }
    }

    /**
     * Call the response handler and do NOT let anything that might happen inside propagate out to the
     * main error handling mechanism.
     *
     * @param data the successfully parsed POJO.
     */
    private void performHandleResponse(T data) {
        try {
            responseHandler.handleResponse(data);
        } catch (Exception e) {
            Log.w(TAG + ".performHandleResponse", e);
        }
    }

    public GsonRequest<S> getGsonRequest() {
        GsonRequest r;
        // An object payload takes priority over form data. Object bodies are never token-signed;
        // only the URL may be signed.
        if (objectPayload != null) {// PUT or POST
            r = new GsonObjectBodyRequest<S>(httpMethod.getVolleyHttpMethod(),
                getSignedUri(),
                requestResponseType,
                this,
                this,
                objectPayload, charSetName);
        } else {
            GsonFormBodyRequest r2 = new GsonFormBodyRequest<S>(httpMethod.getVolleyHttpMethod(),
                getSignedUri(),
                requestResponseType,
                this,
                this, charSetName); // either form payload or no payload
            r = r2;
            // Form signing happens only when a map was supplied, so GET/DELETE with PAYLOAD
            // signatures carry no tokens.
            if (formPayload != null) {// PUT or POST
                signPayload();
                r2.addPayload(formPayload);
            }
        }
        return r;
    }

    protected void buildRequest() {
        GsonRequest newrequest = getGsonRequest();

        newrequest.setTag(requestTag);
        newrequest.setPriority(priority);

        if (cacheEntry != null) {
            newrequest.setCacheEntry(cacheEntry);
        } else {
            // Without a caller-supplied entry, Volley caching is turned off for this request.
            newrequest.setShouldCache(false);
        }

        // 30 s timeout with 0 retries and backoff multiplier 1.0: Volley never resends on its own,
        // and the only resend is the 401 re-auth path.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(TIMEOUT_MS, 0, 1.0f);
        newrequest.setRetryPolicy(retryPolicy);

        // Has no effect: the local variable is never used.
        if (formPayload == null) {
            Object payload = objectPayload;
        }

        setRequest(newrequest);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("BaseOperation{");
        sb.append("request=").append(request);
        sb.append('}');
        return sb.toString();
    }

    /***
     * Get the event object for this operation.
     *
     * @return the event object.
     */
    public HttpEvent<T, V> getEvent() {
        return event;
    }

    /***
     * The ResponseHandler interface is intended to allow users of the {@link BaseOperation} class to
     * run an additional method after the POJO resource has been retrieved and converted.
     * <p/>
     * Hint: If an operation's response validation or transformation fail, this interface will NOT
     * be called!
     */
    public interface ResponseHandler<T> {
        void handleResponse(T data);
    }

    /***
     * The ResponseTransformer interface is intended to allow users of the {@link BaseOperation} class to
     * transform the POJO resource after it has been retrieved.
     * <p/>
     * T,U a Java POJO from incoming json
     */
    public interface ResponseTransformer<T, U> {
        U transform(T data);
    }

    /**
     * Validate the response from the server to allow additional data checks before returning to the caller.
     * <p/>
     * Validations should include things like:
     * <ul>
     * <li>All JSON fields can be converted back into their POJO values.</li>
     * </ul>
     */
    public interface ResponseValidator<T> {
        /**
         * Validate the response from the server and indicate whether it is acceptable.
         * <p/>
         *
         * @param response the transformed POJO from the server.
         * @return <code>true</code> if the response is acceptable, <code>false</code> if the response is to be treated as
         * an error.
         */
        boolean isResponseValid(T response);
    }

    /**
     * QUERY types sign the URL, PAYLOAD types sign form bodies; OPTIONAL variants skip blank
     * tokens.
     */
    public enum SignatureType {

        /***
         * If this is used, no authorization tokens are added to the request.
         */
        SIGNATURE_TYPE_NONE,

        /***
         * REST signature - necessary credentials are added to the URL in the format...
         * <p/>
         * http://host
         * .com/path/to/some/resource?param1=value1&param2=value2&authToken1=auth1&authToken2=auth2.
         */
        SIGNATURE_TYPE_QUERY,

        /***
         * REST signature *OPTIONAL* - any necessary credentials are added to the URL in the format...
         * <p/>
         * http://host
         * .com/path/to/some/resource?param1=value1&param2=value2&authToken1=auth1&authToken2=auth2.
         */
        SIGNATURE_TYPE_QUERY_OPTIONAL,

        /***
         * REST signature - credentials are added to the payload in the format...
         * <p/>
         * param1=value1&amp;param2=value2&amp;authToken1=auth1&amp;authToken2=auth2
         */
        SIGNATURE_TYPE_PAYLOAD,

        /***
         * REST signature *OPTIONAL* - credentials are added to the payload in the format
         * <p/>
         * param1=value1&amp;param2=value2&amp;authToken1=auth1&amp;authToken2=auth2
         */
        SIGNATURE_TYPE_PAYLOAD_OPTIONAL
    }
}
