/*
 * A lookup object lives for one request. The constructor registers it on the event bus and queues
 * the SVG request under a fresh EventId. onSvgImage takes the matching answer, unregisters and
 * calls exactly one of the handler's two methods.
 */
package com.zenmetix.android.sdk.network.util;

import android.net.Uri;

import com.squareup.otto.Subscribe;
import com.zenmetix.android.sdk.eventbus.EventBusImpl;
import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.Store;

/**
 * The static in-store map of a store ("inStoreMapImage"): the lookup asks for the SVG drawing and
 * hands its document to onSvg; when the store has none or the call fails it hands the PNG image's
 * URL to onPng instead. Answers arrive on the main thread.
 */
public class PointsInsideImageLookup {

    public interface ResultHandler {
        /** The SVG document of the map. */
        void onSvg(String svg);

        /** The URL of the map's PNG image. */
        void onPng(String url);
    }

    /**
     * A new id for each lookup, so answers meant for other lookups running at the same time are
     * ignored.
     */
    private final EventId eventId = new EventId();
    private final Store store;
    private final ResultHandler handler;

    public PointsInsideImageLookup(Store store, ResultHandler handler) {
        this.store = store;
        this.handler = handler;
        // Registration comes before enqueueing so the answer cannot arrive before its subscriber
        // exists. store must be non-null, as its id is read right after.
        EventBusImpl.getInstance().register(this);
        Uri uri = image(store.getStoreId(), "svg");
        NetworkManager.enqueue(new SimpleServiceOperation<>(uri, SvgImage.class, new SvgImageEvent(eventId)));
    }

    /**
     * Builds the PNG address without making any request.
     */
    public static String getPngUrl(String storeId) {
        return image(storeId, "png").toString();
    }

    private static Uri image(String storeId, String format) {
        return ServiceLocator.getInstance().getUri("inStoreMapImage", "v1_0", HttpMethod.GET).buildUpon()
                .appendQueryParameter("storeNumber", storeId)
                .appendQueryParameter("format", format)
                .build();
    }

    @Subscribe
    public void onSvgImage(SvgImageEvent event) {
        if (event.doesNotMatch(eventId)) {
            return;
        }
        // Unregistered on the first matching answer, so the handler is called once and the bus no
        // longer holds this object.
        EventBusImpl.getInstance().unregister(this);
        SvgImage image = event.getData();
        // An error, a missing body or empty SVG text all fall back to the PNG URL.
        if (event.isError() || image == null || image.svg == null || image.svg.isEmpty()) {
            handler.onPng(getPngUrl(store.getStoreId()));
        } else {
            handler.onSvg(image.svg);
        }
    }

    /** The service's answer in SVG form. */
    public static class SvgImage {
        String svg;
    }

    public static class SvgImageEvent extends ServiceEvent<SvgImage> {
        public SvgImageEvent(EventId id) {
            super(id);
        }
    }
}
