/*
 * Checks the store map look-up, which answers through a handler with either SVG markup or a PNG
 * image URL. lookUp() builds a store from JSON holding only its KEY and starts the look-up. It
 * then polls until the handler has reported and returns everything the handler received.
 */
package com.zenmetix.android.sdk.network.util;

import com.google.gson.Gson;
import com.zenmetix.android.sdk.StubBackend;
import com.zenmetix.android.sdk.model.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The store detail's static in-store map: the SVG drawing of the plan, else the PNG image. */
@RunWith(RobolectricTestRunner.class)
public class PointsInsideImageLookupTest {

    private static List<String> lookUp(String storeId) {
        final List<String> answers = new ArrayList<>();
        // Only KEY is filled in, so the store id is the only store data the look-up gets.
        Store store = new Gson().fromJson("{\"KEY\":\"" + storeId + "\"}", Store.class);
        // Constructing the look-up is the only call made; the answers arrive later on the handler.
        new PointsInsideImageLookup(store, new PointsInsideImageLookup.ResultHandler() {
            @Override
            public void onSvg(String svg) {
                answers.add("svg " + svg);
            }

            @Override
            public void onPng(String url) {
                answers.add("png " + url);
            }
        });
        StubBackend.awaitUntil(() -> !answers.isEmpty());
        return answers;
    }

    @Test
    public void drawsThePlanOrFallsBackToTheImage() throws Exception {
        try (StubBackend backend = new StubBackend()) {
            String svg = lookUp("0589").get(0);
            assertTrue(svg, svg.startsWith("svg <svg") && svg.contains("width=\"300\""));
            // Splitting on "<rect" leaves one more piece than there are rectangles, so 4 pieces
            // mean 3 rectangles.
            assertEquals(3, svg.split("<rect").length - 1);

            List<String> none = lookUp("1104");
            assertEquals(1, none.size());
            // For this store exactly one answer comes, the PNG URL built from the store number.
            assertEquals("png " + backend.server.url() + "/legacy/inStoreMapImage?storeNumber=1104&format=png", none.get(0));
        }
    }
}
