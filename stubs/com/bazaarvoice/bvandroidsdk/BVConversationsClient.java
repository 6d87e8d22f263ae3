/*
 * Stand-in for the Bazaarvoice Conversations SDK (com.bazaarvoice.bvandroidsdk), which no registry
 * serves: the Conversations client. A call goes to the "bazaarvoice" service of the app's
 * service-locator table (the stand-in server), off the main thread, and its answer comes back to
 * the callback on the main thread; an answer with HasErrors fails with the error codes.
 */
package com.bazaarvoice.bvandroidsdk;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenmetix.android.sdk.network.util.HttpMethod;
import com.zenmetix.android.sdk.network.util.ServiceLocator;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BVConversationsClient {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /** A prepared call; loadAsync sends it. */
    public static final class LoadCall<T> {
        private final String path;
        private final Map<String, String> form;
        private final Class<T> type;
        private final String resultKey;

        LoadCall(String path, Map<String, String> form, Class<T> type, String resultKey) {
            this.path = path;
            this.form = form;
            this.type = type;
            this.resultKey = resultKey;
        }

        public void loadAsync(final ConversationsCallback<T> callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            EXECUTOR.execute(() -> {
                T result = null;
                BazaarException failure = null;
                try {
                    JsonObject answer = post(path, form);
                    if (answer.has("HasErrors") && answer.get("HasErrors").getAsBoolean()) {
                        StringBuilder codes = new StringBuilder();
                        for (JsonElement error : answer.getAsJsonArray("Errors")) {
                            codes.append(error.getAsJsonObject().get("Code").getAsString()).append(' ');
                        }
                        failure = new BazaarException(codes.toString().trim());
                    } else {
                        result = new Gson().fromJson(answer.get(resultKey), type);
                    }
                } catch (IOException | RuntimeException e) {
                    failure = new BazaarException(String.valueOf(e.getMessage()));
                }
                final T success = result;
                final BazaarException error = failure;
                main.post(() -> {
                    if (error != null) {
                        callback.onFailure(error);
                    } else {
                        callback.onSuccess(success);
                    }
                });
            });
        }
    }

    public LoadCall<QuestionSubmissionResponse> prepareCall(QuestionSubmissionRequest request) {
        return new LoadCall<>("submitquestion", request.form, QuestionSubmissionResponse.class, "Question");
    }

    static JsonObject post(String path, Map<String, String> form) throws IOException {
        String base = ServiceLocator.getInstance().getUri("bazaarvoice", "v1_0", HttpMethod.POST).toString();
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> field : form.entrySet()) {
            body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(field.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(field.getValue(), "UTF-8"));
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            connection.disconnect();
        }
    }
}
