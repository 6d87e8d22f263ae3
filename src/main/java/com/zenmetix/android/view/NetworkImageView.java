package com.zenmetix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;

import org.apache.commons.lang3.StringUtils;
import android.view.View;

/**
 * ImageView that fetches its bitmap by URL through a Volley ImageLoader and reports progress to a
 * listener.
 */
public class NetworkImageView extends ImageView {

    /**
     * The URL of the network image to load
     */
    String url;

    /**
     * Local copy of the ImageLoader.
     */
    private ImageLoader imageLoader;

    /**
     * Current ImageContainer. (either in-flight or finished)
     */
    private ImageContainer imageContainer;

    /**
     * Never null after setImageUrl; the callbacks and detach call it without a check.
     */
    NetworkImageView.NetworkImageListener listener;

    public NetworkImageView(final Context context) {
        super(context);
    }

    public NetworkImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets the URL of the image that should be loaded into this view, ignoring all loading events.
     * 
     * @param url The URL that should be loaded into this ImageView.
     * @param imageLoader ImageLoader that will be used to make the request.
     */
    public void setImageUrl(String url, ImageLoader imageLoader) {
        setImageUrl(url, imageLoader, new NetworkImageView.NoOpNetworkImageListener());
    }

    /**
     * A null or empty url is allowed and clears the image; a null loader or listener throws.
     */
    public void setImageUrl(String url, ImageLoader imageLoader, NetworkImageView.NetworkImageListener listener) {
        if (imageLoader == null)
            throw new IllegalArgumentException("imageLoader must not be null");
        if (listener == null)
            throw new IllegalArgumentException("listener must not be null");

        this.url = url;
        this.imageLoader = imageLoader;
        this.listener = listener;

        // Not in a layout pass, so an immediate cached response may set the bitmap at once.
        loadImageIfNecessary(false);

    }

    /**
     * Loads the image for the view if it isn't already loaded.
     * 
     * @param isInLayoutPass True if this was invoked from a layout pass, false otherwise.
     */
    private void loadImageIfNecessary(final boolean isInLayoutPass) {
        int width = getWidth();
        int height = getHeight();

        // if the view's bounds aren't known yet, hold off on loading the image.
        if (width == 0 && height == 0) {
            return;
        }

        // if the URL to be loaded in this view is empty, cancel any old requests and clear the
        // currently loaded image.
        if (StringUtils.isEmpty(url)) {
            if (imageContainer != null) {
                imageContainer.cancelRequest();
                imageContainer = null;
            }
             // Clears the bitmap even when no request was pending, so an empty URL never shows an
             // earlier image.
             setImageBitmap(null);
            return;
        }

        // if there was an old request in this view, check if it needs to be canceled.
        if (imageContainer != null && imageContainer.getRequestUrl() != null) {
            if (imageContainer.getRequestUrl().equals(url)) {
                // if the request is from the same URL, return.
                return;
            } else {
                // if there is a pre-existing request, cancel it if it's fetching a different URL.
                imageContainer.cancelRequest();
                 // Clears the old image so it does not show while the new URL loads.
                 setImageBitmap(null);
            }
        }

        // The pre-existing content of this view didn't match the current URL. Load the new image
        // from the network.
        imageContainer = imageLoader.get(url, new ImageListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onFailure(url, NetworkImageView.this, error);
            }

            @Override
            public void onResponse(final ImageContainer response, boolean isImmediate) {
                // If this was an immediate response that was delivered inside of a layout
                // pass do not set the image immediately as it will trigger a requestLayout
                // inside of a layout. Instead, defer setting the image by posting back to
                // the main thread.
                if (isImmediate && isInLayoutPass) {
                    post(new Runnable() {

                        @Override
                        public void run() {
                            onResponse(response, false);
                        }
                    });
                    return;
                }

                // A response with no bitmap yet sets nothing and skips onSuccess; Volley may call
                // again when it arrives.
                if (response.getBitmap() != null) {
                    setImageBitmap(response.getBitmap());
                    listener.onSuccess(url, NetworkImageView.this);
                }
            }
        });
        // Called after get returns, so a synchronous cached response can reach onSuccess before
        // onLoadStarted.
        listener.onLoadStarted(url, this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        loadImageIfNecessary(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (imageContainer != null) {
            // If the view was bound to an image request, cancel it and clear
            // out the image from the view.
            imageContainer.cancelRequest();
            // Only this path calls onCancelled; switching URLs in loadImageIfNecessary cancels
            // without it.
            listener.onCancelled(imageContainer.getRequestUrl(), this);
            setImageBitmap(null);
            // also clear out the container so we can reload the image if necessary.
            imageContainer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    /**
     * Callbacks for one load; the url passed is the view's url at the time of the callback.
     */
    public abstract interface NetworkImageListener
    {
      public abstract void onCancelled(String url, View view);

      public abstract void onFailure(String url, View view, VolleyError error);

      public abstract void onLoadStarted(String url, View view);

      public abstract void onSuccess(String url, View view);
    }

    /**
     * Default listener when the caller wants no load events; every method does nothing.
     */
    public static class NoOpNetworkImageListener
      implements NetworkImageView.NetworkImageListener
    {
      public void onCancelled(String url, View view) {}

      public void onFailure(String url, View view, VolleyError error) {}

      public void onLoadStarted(String url, View view) {}

      public void onSuccess(String url, View view) {}
    }
}
