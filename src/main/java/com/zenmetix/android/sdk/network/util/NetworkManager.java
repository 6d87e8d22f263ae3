/*
 * Lazily builds the queue from ContextManager's current context. Whenever that context changes, it
 * rebuilds the queue and drops the image loader bound to it. Every manager's request passes
 * through enqueue, and each operation builds its own Volley request.
 */
package com.zenmetix.android.sdk.network.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.zenmetix.android.sdk.util.ContextManager;
import com.zenmetix.android.sdk.util.Log;

/**
 * The app's one Volley request queue: operations are queued here and cancelled by tag; images load
 * through its ImageLoader with a small in-memory cache.
 */
public final class NetworkManager {

    private static final String TAG = NetworkManager.class.getSimpleName();
    /**
     * Android's LruCache counts entries here, not bytes, so up to 64 bitmaps stay cached whatever
     * their size.
     */
    private static final int IMAGE_CACHE_ENTRIES = 64;

    private static RequestQueue requestQueue;
    private static Context queueContext;
    private static ImageLoader imageLoader;

    private NetworkManager() {
    }

    private static synchronized RequestQueue getRequestQueue() {
        // A new context stops the old queue's dispatchers. The image loader is cleared because it
        // holds the old queue.
        if (requestQueue == null || queueContext != ContextManager.getContext()) {
            if (requestQueue != null) {
                requestQueue.stop();
            }
            queueContext = ContextManager.getContext();
            requestQueue = Volley.newRequestQueue(queueContext);
            imageLoader = null;
        }
        return requestQueue;
    }

    public static void enqueue(BaseOperation operation) {
        Log.v(TAG, "enqueue " + operation.originalUri);
        // The first call may create the queue. The operation itself builds the Volley request that
        // is added.
        getRequestQueue().add(operation.getRequest());
    }

    /**
     * Cancels every queued or running request with this tag, such as the service locator's
     * SERVICE_LOCATOR load.
     */
    public static void cancel(Object tag) {
        getRequestQueue().cancelAll(tag);
    }

    public static synchronized ImageLoader getImageLoader() {
        // Getting the queue first lets a context change clear a stale loader before the null check
        // below.
        RequestQueue queue = getRequestQueue();
        if (imageLoader == null) {
            final LruCache<String, Bitmap> cache = new LruCache<>(IMAGE_CACHE_ENTRIES);
            imageLoader = new ImageLoader(queue, new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return imageLoader;
    }
}
