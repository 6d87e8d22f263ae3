/*
 * Sends requests on a caller-opened HttpURLConnection, checks the status and turns the reply into
 * a UTF-8 string held in a weak map keyed by connection. Downloads stream into a .part file
 * renamed to the target only after a full copy. readFully and copy are the shared byte plumbing.
 */
package com.torreria.utils;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * HTTP and file helpers of the SDK's requestors. A request's reply body is read once and kept with
 * its connection, so a requestor may take it as the returned string or read it again from the
 * connection ({@link #readResponse(HttpURLConnection)}).
 */
public final class IOUtils {

    private static final Gson GSON = new Gson();
    /**
     * Weak keys let an entry go once its connection is no longer referenced; the synchronized
     * wrapper lets requestors on several threads share it.
     */
    private static final Map<HttpURLConnection, String> sBodies =
            Collections.synchronizedMap(new WeakHashMap<HttpURLConnection, String>());

    private IOUtils() {
    }

    /** Sends the request with the given method and returns the reply body; a non-2xx status throws. */
    public static String executeHttpRequest(HttpURLConnection connection, String method) throws IOException {
        // Set before readResponse, whose getResponseCode connects; once connected the method can
        // no longer change.
        connection.setRequestMethod(method);
        connection.setRequestProperty("Accept", "application/json");
        return readResponse(connection);
    }

    /** POSTs the JSON body and returns the reply body; a non-2xx status throws. */
    public static String executeHttpPostRequest(HttpURLConnection connection, String body) throws IOException {
        connection.setRequestMethod("POST");
        // Output must be enabled before getOutputStream; the stream is closed before the reply is
        // read.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        connection.setRequestProperty("Accept", "application/json");
        OutputStream out = connection.getOutputStream();
        try {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        } finally {
            out.close();
        }
        return readResponse(connection);
    }

    /** The reply body of the connection, read on first use. */
    public static String readResponse(HttpURLConnection connection) throws IOException {
        String body = sBodies.get(connection);
        if (body == null) {
            // Only a successful body is cached; a status outside 200 to 299 throws on every call,
            // e.g. HTTP 404 from the URL followed by the error text, or nothing when there is no
            // error stream.
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                InputStream err = connection.getErrorStream();
                String detail = err == null ? "" : new String(readFully(err), StandardCharsets.UTF_8);
                throw new IOException("HTTP " + status + " from " + connection.getURL() + " " + detail);
            }
            // readFully closes the stream, so the cache is the only way to get this body again.
            body = new String(readFully(connection.getInputStream()), StandardCharsets.UTF_8);
            sBodies.put(connection, body);
        }
        return body;
    }

    public static String serializeToJSONString(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Downloads url into destFile through a temporary file beside it; an existing file is kept
     * unless overwrite is true.
     */
    public static void downloadFile(URL url, File destFile, boolean overwrite) throws IOException {
        // An existing file with overwrite false returns before any network call.
        if (destFile.exists() && !overwrite) {
            return;
        }
        mkdirs(destFile.getParentFile());
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            int status = connection.getResponseCode();
            // Only 200 counts; any other status, 204 included, throws before a temporary file is
            // made.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " downloading " + url);
            }
            // Beside the target, e.g. map.png.part, so the rename stays in one directory and the
            // target name appears only after a full copy.
            File tmp = new File(destFile.getPath() + ".part");
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(tmp);
            try {
                copy(in, out);
            } finally {
                out.close();
                in.close();
            }
            if (!tmp.renameTo(destFile)) {
                throw new IOException("Failed to rename " + tmp + " to " + destFile);
            }
        } finally {
            connection.disconnect();
        }
    }

    public static void mkdirs(File dir) throws FileNotFoundException {
        // The last isDirectory covers another thread creating the directory between the first
        // check and mkdirs.
        if (!dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory()) {
            throw new FileNotFoundException("Cannot create directory " + dir);
        }
    }

    public static byte[] readFully(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            copy(in, out);
        } finally {
            in.close();
        }
        return out.toByteArray();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        // read returns -1 only at end of stream and n can be less than the buffer, so only n bytes
        // are written each time.
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
    }
}
