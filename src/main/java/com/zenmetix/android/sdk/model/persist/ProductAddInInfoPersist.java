package com.zenmetix.android.sdk.model.persist;

import com.zenmetix.android.sdk.model.ProductAddInInfo;
import com.zenmetix.android.sdk.util.ExceptionHelper;
import com.zenmetix.android.sdk.util.JsonProcessor;
import com.zenmetix.android.sdk.util.Log;

import org.json.JSONObject;

/**
 * Handles serialization of a {@link com.zenmetix.android.sdk.model.ProductAddInInfo} object.
 */
public class ProductAddInInfoPersist {
    private static final String TAG = ProductAddInInfoPersist.class
            .getSimpleName();

    public static void init() {

    }

    /**
     * get instance of Product Add in Info from JSONObject
     * @param productAddInInfoJson JSONObject
     * @param jsonKey String
     * @return ProductAddInInfo object
     */
    public static ProductAddInInfo getObjectFromJson(JSONObject productAddInInfoJson, String jsonKey){
        // A default object is built first so that any parse failure still returns a non-null
        // instance, holding whatever fields were set before the exception.
        ProductAddInInfo objProductAddInInfo=new ProductAddInInfo();

        try {
            JSONObject addInInfoJson=productAddInInfoJson;
            // A null or empty key means the passed object is itself the add-in info; otherwise the
            // nested object under that key is read.
            if (jsonKey != null && jsonKey.length() > 0) {
                // parse JSONObject from the JSONObject with key
                addInInfoJson = JsonProcessor.getJsonObject(productAddInInfoJson, jsonKey);
            }
            objProductAddInInfo.setCircleE(JsonProcessor.getStringFromJson(addInInfoJson, "circleE"));

        } catch (Exception ex) {
            // Exceptions are logged and swallowed, so callers cannot tell a failed parse from an
            // empty one.
            Log.e (TAG, ExceptionHelper.writeExceptionTraceElement(ex));
        }
        return objProductAddInInfo;
    }

}
