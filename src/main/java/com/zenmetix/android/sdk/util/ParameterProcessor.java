package com.zenmetix.android.sdk.util;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The purpose of this class is to hide the implementation details of how REST and URL
 * parameters are added to the URL string.
 */
@Deprecated
public final class ParameterProcessor {

    private static final String PARAMETER_KEY_NAME = "name";
    private static final String PARAMETER_KEY_REMOTE_NAME = "remoteName";
    private static final String PARAMETER_KEY_TYPE = "type";
    private static final String PARAMETER_KEY_URL_ENCODE = "urlEncode";
    private static final String PARAMETER_KEY_VALUE = "value";
    private static final String PARAMETER_TYPE_REST = "rest-parameter";
    private static final String PARAMETER_TYPE_URL = "url-parameter";

    private ParameterProcessor() {
    }

    /**
     * This method takes a Enum class that represents the order the REST params should be appended.
     * This method then takes this information and properly formats the REST and URL parameters.
     */
    public static <E extends Enum<E>> String convert(ArrayList<Hashtable<String, String>> parameters, Class<E> restParameterOrder) {
        StringBuilder urlBuilder = new StringBuilder();

        List<Hashtable<String, String>> restParams = new ArrayList<Hashtable<String, String>>();
        List<Hashtable<String, String>> urlParams = new ArrayList<Hashtable<String, String>>();

        for (Hashtable<String, String> parameter : parameters) {
            if (parameter.get(PARAMETER_KEY_TYPE).equals(PARAMETER_TYPE_REST)) {
                //  REST parameters are appended to the end of the URI in the order of the enum constants.
                restParams.add(parameter);
            } else if (parameter.get(PARAMETER_KEY_TYPE).equals(PARAMETER_TYPE_URL)) {
                //  These parameters are separated from the root URL with a "?" and are separated from each other
                //  with a "&" and the user has no control of the order that they are passed.
                urlParams.add(parameter);
            }
        }

        if (restParams.size() != 0) {
            // Enum constant order, not list order, decides the segment order. A REST parameter
            // whose name matches no constant's toString() is left out. Several parameters with the
            // same name are appended in list order.
            E[] tempReferenceOfRestParams = restParameterOrder.getEnumConstants();

            for (E restParameterKey : tempReferenceOfRestParams) {
                String name = restParameterKey.toString();
                StringBuilder innerUrlBuilder = new StringBuilder();

                for (Hashtable<String, String> parameter : restParams) {
                    if (parameter.get(PARAMETER_KEY_NAME).equals(name)) {
                        String urlEncode = parameter.get(PARAMETER_KEY_URL_ENCODE);

                        innerUrlBuilder.append("/");
                        // Only the exact lowercase string "true" turns on encoding.
                        if (urlEncode.equals(Boolean.TRUE.toString().toLowerCase())) {
                            //  Only encode the REST parameter.  Doing the entire URL will
                            //  result in mangleing this data.
                            innerUrlBuilder.append(encodeRestParam(
                                    parameter.get(PARAMETER_KEY_VALUE)));
                        } else {
                            innerUrlBuilder.append(parameter.get(PARAMETER_KEY_VALUE));
                        }
                    }
                }

                urlBuilder.append(innerUrlBuilder.toString());
            }
        }

        if (urlParams.size() != 0) {
            boolean isFirstURLParam = false;

            //  If there are any URL non-REST parameters, loop through them and append
            for (Hashtable<String, String> hashTableVal : urlParams) {
                // The first query pair is preceded by "?" and every later one by "&". Pairs keep
                // their list order.
                if (!isFirstURLParam) {
                    //  Add the parameter marker "?"
                    urlBuilder.append("?");
                    isFirstURLParam = true;
                } else {
                    //  Add the parameter deliminter "&"
                    urlBuilder.append("&");
                }

                String remoteName = hashTableVal.get(PARAMETER_KEY_REMOTE_NAME);
                String urlEncoded = hashTableVal.get(PARAMETER_KEY_URL_ENCODE);

                urlBuilder.append(remoteName);
                urlBuilder.append("=");
                if (urlEncoded.equals(Boolean.TRUE.toString().toLowerCase())) {
                    // This uses the single-argument URLEncoder.encode, which encodes with the
                    // platform default charset and turns spaces into "+".
                    urlBuilder.append(URLEncoder.encode(hashTableVal.get(
                            PARAMETER_KEY_VALUE)));
                } else {
                    urlBuilder.append(hashTableVal.get(PARAMETER_KEY_VALUE));
                }
            }
        }

        return urlBuilder.toString();
    }

    /**
     * This method should only be called on the REST parameter not the entire URL.  This method
     * encodes all of the incompatible URI characters.  It is under the assumption that only the
     * REST parameter is being encoded and only if urlEncode is true.
     */
    public static String encodeRestParam(String restParameter) {

        // None of these replacements targets "%", letters or digits, so their order does not
        // matter and an existing "%xx" is left unchanged. For example, "a b/c" becomes
        // "a%20b%2Fc".
        if (StringUtils.isNotEmpty(restParameter)) {
            restParameter = StringUtils.replace(restParameter, "$", "%24");
            restParameter = StringUtils.replace(restParameter, "&", "%26");
            restParameter = StringUtils.replace(restParameter, "+", "%2B");
            restParameter = StringUtils.replace(restParameter, ",", "%2C");
            restParameter = StringUtils.replace(restParameter, "/", "%2F");
            restParameter = StringUtils.replace(restParameter, ":", "%3A");
            restParameter = StringUtils.replace(restParameter, ";", "%3B");
            restParameter = StringUtils.replace(restParameter, "=", "%3D");
            restParameter = StringUtils.replace(restParameter, "?", "%3F");
            restParameter = StringUtils.replace(restParameter, " ", "%20");
            restParameter = StringUtils.replace(restParameter, "@", "%40");
            restParameter = StringUtils.replace(restParameter, "\t", "%09");
            restParameter = StringUtils.replace(restParameter, "#", "%23");
            restParameter = StringUtils.replace(restParameter, "<", "%3C");
            restParameter = StringUtils.replace(restParameter, ">", "%3E");
            restParameter = StringUtils.replace(restParameter, "\"", "%22");
            restParameter = StringUtils.replace(restParameter, "\n", "%0A");
        }

        // Trimming comes after encoding, so encoded spaces, tabs and newlines stay. A null value
        // becomes "".
        return StringUtils.trimToEmpty(restParameter);
    }

    /**
     * Loops through a Hashtable list of post parameters and adds them to the NameValuePair list.
     */
    public static List<NameValuePair> convertPostParams(
            ArrayList<Hashtable<String, String>> parameters) {
        List<NameValuePair> returnList = new ArrayList<NameValuePair>();

        for (Hashtable<String, String> hashTableVal : parameters) {
            String remoteName = hashTableVal.get(PARAMETER_KEY_REMOTE_NAME);
            String value = hashTableVal.get(PARAMETER_KEY_VALUE);

            // Only "url-parameter" entries become form pairs, and REST entries are skipped.
            if (hashTableVal.get(PARAMETER_KEY_TYPE).equals(PARAMETER_TYPE_URL)) {
                returnList.add(new BasicNameValuePair(remoteName, value));
            }
        }

        return returnList;
    }
}
