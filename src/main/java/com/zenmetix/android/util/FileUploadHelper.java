package com.zenmetix.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zenmetix.android.sdk.model.FileUploadParams;
import com.zenmetix.android.sdk.network.manager.BCPManager;
import com.zenmetix.android.sdk.util.JsonProcessor;
import com.zenmetix.android.sdk.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Hashtable;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Posts an image and signed policy fields as a multipart form to the upload URL in
 * FileUploadParams, then reads responsecode and invalidParams from the JSON reply.
 */
public class FileUploadHelper {

    private static final String TAG = FileUploadHelper.class.getSimpleName();

    private FileUploadParams mFileUpload;
    private String mFilePath;
    private String mStatusCode = "";
    private String mInvalidParams = "";
    /**
     * The local variable in execute hides this field, so the field keeps its start value of 1.
     */
    private int contentLength = 1;

    public static final String PARAM_KEY = "key"; // the name of the file to
    // store in Google
    public static final String PARAM_POLICY = "policy";
    public static final String PARAM_SIGNATURE = "signature"; // Google
    // signature
    public static final String PARAM_FILE = "file"; // the file to upload
    public static final String PARAM_GOOGLEACCESSID = "GoogleAccessId";
    public static final String PARAM_SUCCESSACTIONREDIRECT = "success_action_redirect";

    /**
     * Returns the responsecode field from the reply, or an empty string when the request or
     * parsing fails. It also stores that code and the joined invalid params for the getters.
     */
    public String upload(FileUploadParams params, String filePath) {

        mFileUpload = params;
        mFilePath = StringUtils.trimToEmpty(filePath);

        Hashtable<String, String> results = execute("Accept", "application/json");

        // This is null when execute failed. JSONObject then throws, and the catch leaves the code
        // empty.
        String rawJsonGoogleUploadResponse = results.get("JsonResponse");

        StringBuilder googleInvalidParams = new StringBuilder("");
        String googleResponseCode = "";

        try {

            JSONObject jsonResponse = new JSONObject(rawJsonGoogleUploadResponse);
            googleResponseCode = JsonProcessor.getStringFromJson(jsonResponse, "responsecode");

            JSONArray invalidParams = JsonProcessor.getJsonArray(jsonResponse, "invalidParams");
            for (int i = 0; i < invalidParams.length(); i++) {
                // Names are joined with no separator.
                googleInvalidParams.append(StringUtils.trimToEmpty(invalidParams.getString(i)));
            }

        } catch (Exception e) {
            Log.w(TAG, e);
        }

        Log.d(TAG, "googleResponseCode: " + googleResponseCode);
        Log.d(TAG, "googleInvalidParams: " + googleInvalidParams);

        mStatusCode = googleResponseCode;
        mInvalidParams = googleInvalidParams.toString();

        return googleResponseCode;
    }

    public String getStatusCode() {
        return mStatusCode;
    }

    public String getInvalidParams() {
        return mInvalidParams;
    }

    /**
     * params[0] and params[1] are a header name and value; fewer than two arguments throws inside
     * the try and gives an empty map.
     */
    private Hashtable<String, String> execute(String... params) {

        // data will hold our JSON response data
        Hashtable<String, String> data = new Hashtable<String, String>();

        try {

            HttpParams httpParameters = new BasicHttpParams();
            // Set the timeout in milliseconds until a connection is
            // established.

            httpParameters.setIntParameter("http.connection.timeout", 30000); // connection timeout
            // The read timeout is ten minutes to leave room for slow uploads of the image body.
            httpParameters.setIntParameter("http.socket.timeout", 600000); // read timeout
            httpParameters.setLongParameter("http.conn-manager.timeout", 30000L); // connection pool timeout

            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

            ThreadSafeClientConnManager clientConManag = new ThreadSafeClientConnManager(httpParameters, schemeRegistry);

            HttpClient client = new DefaultHttpClient(clientConManag, httpParameters);
            client.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
            String serviceURL = mFileUpload.getPostTargetURL();
            String key = mFileUpload.getKey();
            String policy = mFileUpload.getPolicy();
            String signature = mFileUpload.getSignature();
            String successActionRedirect = mFileUpload.getSuccessActionRedirect();
            String GoogleAccessId = mFileUpload.getGoogleAccessId();

            Log.d(TAG, "serviceURL: " + serviceURL);
            Log.d(TAG, "key: " + key);
            Log.d(TAG, "policy: " + policy);
            Log.d(TAG, "successActionRedirect: " + successActionRedirect);
            Log.d(TAG, "googleAccessId: " + GoogleAccessId);

            // Build the multipart form fields.
            MultipartEntity mpEntity = new MultipartEntity();
            mpEntity.addPart(PARAM_KEY, new StringBody(key));
            mpEntity.addPart(PARAM_POLICY, new StringBody(policy));
            mpEntity.addPart(PARAM_SIGNATURE, new StringBody(signature));
            mpEntity.addPart(PARAM_SUCCESSACTIONREDIRECT, new StringBody(successActionRedirect));
            mpEntity.addPart(PARAM_GOOGLEACCESSID, new StringBody(GoogleAccessId));

            // The image is re-encoded before upload; the file path doubles as the part's file
            // name.
            byte[] resizedImage = resizeImage(mFilePath);
            ContentBody filePart = new ByteArrayBody(resizedImage, mFilePath);
            mpEntity.addPart(PARAM_FILE, filePart);
            int contentLength = (int) mpEntity.getContentLength();

            Log.d(TAG, "File size: " + Integer.toString(contentLength));

            URI url = new URI(serviceURL);

            // Setup the request:
            HttpPost httpRequest = new HttpPost(url);

            String requestHeaderName = params[0];
            String requestHeaderValue = params[1];

            // The header is only sent when both its name and its value are non-empty.
            if (requestHeaderName.length() > 0 && requestHeaderValue.length() > 0) {
                httpRequest.setHeader(requestHeaderName, requestHeaderValue);
            }

            HttpContext localContext = new BasicHttpContext();

            httpRequest.setEntity(mpEntity);

            // disable keep-alive connections
            System.setProperty("http.keepAlive", "false");

            Log.d(TAG, "Attempting URL --> " + httpRequest.getURI().toASCIIString());
            HttpResponse response = client.execute(httpRequest, localContext);
            String responsePhrase = response.getStatusLine().getReasonPhrase();
            // mStatusCode still holds the value from before this request is sent, not this
            // response's code.
            Log.d(TAG, "HTTP Response Code: --> " + mStatusCode);
            Log.d(TAG, "HTTP Response Phrase: --> " + responsePhrase);

            String httpResponse = getASCIIContentFromEntity(response.getEntity());
            Log.d(TAG, "HTTP Response Text: --> " + httpResponse);

            data.put("JsonResponse", httpResponse);
            data.put("HttpResponseCode", mStatusCode);
            data.put("HttpResponsePhrase", responsePhrase);

        } catch (Exception e) {
            Log.w(TAG, e);
        } catch (Throwable e) {
            // any other failure is ignored and leaves the result empty
        }
        // return our data HashTable.
        return data;
    }

    /**
     * Returns the ASCII text from the HttpEntity object specified.
     *
     * @param entity the HttpEntity object from the HTTP Response
     */
    private String getASCIIContentFromEntity(HttpEntity entity) throws IOException {
        InputStream in = entity.getContent();
        StringBuffer out = new StringBuffer();
        int n = 1;
        while (n > 0) {
            // Bytes are decoded with the platform charset per chunk, so a multi-byte character
            // split across two reads may be garbled.
            byte[] b = new byte[4096];
            n = in.read(b);
            if (n > 0) {
                out.append(new String(b, 0, n));
            }
        }
        return out.toString();
    }

    public byte[] resizeImage(String fileName) throws IOException {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // decodeFile returns null for an unreadable file, which throws on the next line.
        Bitmap original = BitmapFactory.decodeFile(fileName, options);

        int width = original.getWidth();
        int height = original.getHeight();
        int dimensionMax = BCPManager.getInstance().getFileUploadImageMaxDimension();
        int newWidth = width;
        int newHeight = height;
        // Scale the longer side down to the limit and keep the aspect ratio, e.g. 4000x3000 with a
        // limit of 1024 gives 1024x768. Smaller images keep their size but are still re-encoded.
        if (width > dimensionMax || height > dimensionMax) {
            if (height > width) {
                newHeight = dimensionMax;
                newWidth = Math.round((float) width / (float) height * (float) dimensionMax);
            } else {
                newWidth = dimensionMax;
                newHeight = Math.round((float) height / (float) width * (float) dimensionMax);
            }
        }

        Bitmap resized = Bitmap.createScaledBitmap(original, newWidth, newHeight, false);

        ByteArrayOutputStream bos = new ByteArrayOutputStream(resized.getByteCount());
        // Quality 50 JPEG keeps uploads small; the buffer is presized to the raw pixel size, an
        // upper bound well above the compressed size.
        resized.compress(Bitmap.CompressFormat.JPEG, 50, bos);
        bos.flush();

        return bos.toByteArray();
    }

}
