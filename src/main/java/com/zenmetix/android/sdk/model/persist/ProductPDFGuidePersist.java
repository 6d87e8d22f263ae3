package com.zenmetix.android.sdk.model.persist;

import com.zenmetix.android.sdk.model.product.ProductPDFGuide;
import com.zenmetix.android.sdk.util.ExceptionHelper;
import com.zenmetix.android.sdk.util.JsonProcessor;
import com.zenmetix.android.sdk.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles serialization of a {@link com.zenmetix.android.sdk.model.product.ProductPDFGuide}
 */
public class ProductPDFGuidePersist {
    private static final String TAG = ProductPDFGuidePersist.class
            .getSimpleName();

    public static void init() {

    }

    /**
     * get PDFGuides  list from JSON text
     *
     * @param productPDFGuideJSON String
     * @param jsonKey             String
     * @return ArrayList<ProductPDFGuide> object
     */
    public static ArrayList<ProductPDFGuide> getArrayFromJson(String productPDFGuideJSON, String jsonKey) {

        JSONArray jsonArray;
        Log.d(TAG + "getArrayFromJson", "ENERGY GUIDE - START>>");
        Log.d(TAG + "getArrayFromJson", "ENERGY GUIDE - parentJson= " + productPDFGuideJSON + "jsonKey= " + jsonKey);

        // The list is created before parsing so that on any failure the caller gets an empty or
        // partial list, never null.
        ArrayList<ProductPDFGuide> pragWrapperList = new ArrayList<ProductPDFGuide>();
        try {
            // With a key, the text must be a JSON object holding the array under that key; without
            // one, the text itself must be a JSON array.
            if (jsonKey != null && jsonKey.length() > 0) {

                JSONObject parentJson = new JSONObject(productPDFGuideJSON);
                jsonArray = JsonProcessor.getJsonArray(parentJson, jsonKey);

            } else {
                jsonArray = new JSONArray(productPDFGuideJSON);
            }

        /* Parse the PDFGuide JSONArray to read all the PDFGuide  objects */
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject pddPragJSONWrapper = jsonArray.getJSONObject(i);
                // An empty key is passed because each array element is already the guide object
                // itself.
                ProductPDFGuide objPragWrapper = getObjectFromJson(pddPragJSONWrapper, "");
                pragWrapperList.add(objPragWrapper);
            }
        } catch (Exception ex) {
            // A malformed element stops the loop, and the guides parsed before it are still
            // returned.
            Log.e(TAG, ExceptionHelper.writeExceptionTraceElement(ex));
        }
        return pragWrapperList;
    }

    /**
     * get instance of Product PDF object from JSONObject
     * @param productPDFGuideJson JSONObject
     * @param jsonKey String
     * @return ProductPDFGuide object
     */
    public static ProductPDFGuide getObjectFromJson(JSONObject productPDFGuideJson, String jsonKey) {
        Log.d(TAG + ".getObjectFromJson", "ENERGY GUIDE - START>>");
        // This dereferences the argument outside the try block, so a null JSONObject throws here
        // instead of being logged.
        Log.d(TAG + "getObjectFromJson", "ENERGY GUIDE - parentJson= " + productPDFGuideJson.toString() + "jsonKey= " + jsonKey);


        // The guide is built before the try so that a parse failure still returns an instance with
        // any fields set so far.
        ProductPDFGuide objProductPDFGuide = new ProductPDFGuide();

        try {
            JSONObject pdfGuideJson = productPDFGuideJson;
            // A null or empty key means the passed object is the guide itself; otherwise the
            // nested object under that key is used.
            if (jsonKey != null && jsonKey.length() > 0) {
                // parse JSONObject from the JSONObject with key
                pdfGuideJson = JsonProcessor.getJsonObject(productPDFGuideJson, jsonKey);
            }

            objProductPDFGuide.setType(JsonProcessor.getStringFromJson(pdfGuideJson, "type"));
            objProductPDFGuide.setGuideTitle(JsonProcessor.getStringFromJson(pdfGuideJson, "guide_title"));
            objProductPDFGuide.setMimeType(JsonProcessor.getStringFromJson(pdfGuideJson, "mime_type"));
            objProductPDFGuide.setUrl(JsonProcessor.getStringFromJson(pdfGuideJson, "url"));

        } catch (Exception ex) {
            Log.e(TAG, ExceptionHelper.writeExceptionTraceElement(ex));
        }
        return objProductPDFGuide;
    }
}
