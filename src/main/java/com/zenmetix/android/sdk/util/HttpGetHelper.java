package com.zenmetix.android.sdk.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

@Deprecated
public class HttpGetHelper
{
    private static final String TAG = HttpGetHelper.class.getSimpleName();

    private static final String HTTPS_HEADER = "https";
    private static final int HTTPS_PORT = 443;
    private static final String HTTP_HEADER = "http";
    private static final int HTTP_PORT = 80;

    /**
     * The same literal is used as both the header name and its value.
     */
    static final String AKAMAI_BYPASS_HEADER = "dtqlws";

    private static final int BYTE_COUNT_1_KILOBYTE = 1024;
    private static final int BYTE_COUNT_4_KILOBYTES = 4096;
    private static final int THIRTY_SECONDS_IN_MILLIS = 30000;

    /**
     * Performs a GET request and returns a map containing the response content, the response code and the response phrase.
     */
    public Map<String, String> doServiceCall(final String url, final String headerKey, final String headerValue)
    {
        // Callers always get the keys JsonResponse, HttpResponseCode and HttpResponsePhrase,
        // either from the response or from the catch block below.
        Map<String, String> httpResponse = new HashMap<String, String>();

        try
        {
            // Thirty seconds each for connecting, for reading from the socket, and for waiting on
            // a pooled connection.
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, THIRTY_SECONDS_IN_MILLIS);
            HttpConnectionParams.setSoTimeout(httpParams, THIRTY_SECONDS_IN_MILLIS);
            ConnManagerParams.setTimeout(httpParams, THIRTY_SECONDS_IN_MILLIS);

            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme(HTTP_HEADER, PlainSocketFactory.getSocketFactory(), HTTP_PORT));
            schemeRegistry.register(new Scheme(HTTPS_HEADER, SSLSocketFactory.getSocketFactory(), HTTPS_PORT));

            // A new client and connection manager are built on every call, so nothing is shared
            // between requests.
            ClientConnectionManager clientManager = new ThreadSafeClientConnManager(httpParams, schemeRegistry);

            HttpClient client = new DefaultHttpClient(clientManager, httpParams);
            HttpContext context = new BasicHttpContext();

            URI uri = new URI(url);
            HttpGet get = new HttpGet(uri);
            // The custom header is set only when both key and value are non-empty.
            if (headerKey.length() > 0 && headerValue.length() > 0)
            {
                get.setHeader(headerKey, headerValue);
            }

            get.addHeader(AKAMAI_BYPASS_HEADER, AKAMAI_BYPASS_HEADER);
            get.addHeader(AKAMAI_BYPASS_HEADER, AKAMAI_BYPASS_HEADER);

            Log.d(TAG, "Attempting URL --> " + get.getURI().toASCIIString());
            HttpResponse httpResponseObject = client.execute(get, context);

            String httpResponseCode = String.valueOf(httpResponseObject.getStatusLine().getStatusCode());
            String httpResponsePhrase = httpResponseObject.getStatusLine().getReasonPhrase();
            Log.d(TAG, "HTTP Response Code: --> " + httpResponseCode);
            Log.d(TAG, "HTTP Response Phrase: --> " + httpResponsePhrase);

            String httpContent = getASCIIContentFromEntity(httpResponseObject.getEntity());

            httpResponse.put("JsonResponse", httpContent);
            httpResponse.put("HttpResponseCode", httpResponseCode);
            httpResponse.put("HttpResponsePhrase", httpResponsePhrase);

            //  Log the content in pieces of at most maxSubStringLength characters
            int maxSubStringLength = 1024;
            int textShown = 0;
            int stopPoint = httpContent.length();

            // Log the body in pieces of at most 1024 characters. For example, a 2500-character
            // body logs 1024, 1024 and 452 characters. An empty body logs nothing.
            while (textShown < stopPoint)
            {
                if ((textShown + maxSubStringLength) < stopPoint)
                {
                    Log.d(TAG, "HTTP Content: --> " + httpContent.substring(textShown, textShown + maxSubStringLength));
                } else
                {
                    Log.d(TAG, "HTTP Content: --> " + httpContent.substring(textShown, stopPoint));
                }

                //  Increment the text shown by the defined subString length
                textShown += maxSubStringLength;
            }

        } catch (Exception ex)
        {
            // On any failure the caller gets an empty JSON object and a placeholder code and
            // phrase instead of an exception.
            httpResponse.put("JsonResponse", "{}");
            httpResponse.put("HttpResponseCode", "Exception occured");
            httpResponse.put("HttpResponsePhrase", "Exception occured");
            Log.w(TAG, ex);
        }
        finally
        {
            return httpResponse;
        }


    }

    /**
     * A null entity or null stream gives "". Otherwise 4 KB chunks are read until read() returns
     * -1, and the whole body is then decoded with the platform default charset.
     */
    protected String getASCIIContentFromEntity(HttpEntity entity) throws IOException
    {
        StringBuffer sb = new StringBuffer();

        if (entity != null)
        {
            InputStream in = entity.getContent();
            if (in != null)
            {
                byte[] buff;
                int read = 1;
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                while (read > 0)
                {
                    buff = new byte[BYTE_COUNT_4_KILOBYTES];
                    read = in.read(buff);
                    if (read > 0)
                    {
                        bytes.write(buff, 0, read);
                    }
                }
                sb.append(new String(bytes.toByteArray()));
            }
        }
        return sb.toString();
    }
}
