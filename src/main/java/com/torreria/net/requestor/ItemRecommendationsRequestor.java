package com.torreria.net.requestor;

import com.torreria.json.JSONResponse;
import com.torreria.products.BaseProduct;
import com.torreria.products.ItemRecommendationsURLBuilder;
import com.torreria.utils.IOUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * ItemRecommendationsRequestor class is responsible to return products list for item recommendations requested
 */
public class ItemRecommendationsRequestor extends WebserviceRequestor<ItemRecommendationsURLBuilder, BaseProduct> {

    /**
     * Item recommendations requestor constructor
     *
     * @param itemRecommendationsURLBuilder  item recommendations url builder
     */
    protected ItemRecommendationsRequestor(final ItemRecommendationsURLBuilder itemRecommendationsURLBuilder, JSONResponse responseHandler) {
        super(itemRecommendationsURLBuilder, responseHandler);

    }

    public List<BaseProduct> fetchItemRecommendation() throws IOException {

        // If parsing throws, this empty list is never returned, because the exception propagates.
        List<BaseProduct> baseProductList = new ArrayList<BaseProduct>();
        HttpURLConnection urlConnection = null;
        // The connection starts as null so that finally disconnects only a connection that was
        // actually opened.
        lastNetworkDate = System.currentTimeMillis();
        try {
            urlConnection = URL.openConnection();
            String jsonResponse = IOUtils.executeHttpRequest(urlConnection, "GET");
            baseProductList = parseResponse(jsonResponse);
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            lastNetworkDuration = System.currentTimeMillis() - lastNetworkDate;
        }

        return baseProductList;
    }

}
