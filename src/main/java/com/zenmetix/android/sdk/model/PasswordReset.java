package com.zenmetix.android.sdk.model;

import com.zenmetix.android.sdk.util.ExceptionHelper;
import com.zenmetix.android.sdk.util.HttpGetHelper;
import com.zenmetix.android.sdk.util.JsonProcessor;
import com.zenmetix.android.sdk.util.Log;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Contains data returned from a password reset web service call.
 * 
 */
public class PasswordReset {

	private static final String TAG = PasswordReset.class.getSimpleName();

	private static final String PARAMETER_KEY_MESSAGE = "message";

	private String message;

	public PasswordReset() {
		this.message = "";
	}
	
	public PasswordReset(String message) {
		this.message = message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
	
	public String getMessage() {
		return message;
	}

	/**
	 * Read the data from the web service into the PasswordReset object.
	 * 
	 * @param serviceURL
	 *            the service URL to call.
	 * @param responseData
	 *            receives the HTTP response code, phrase and JSON.
	 * @return the parsed PasswordReset, or an empty one on failure.
	 */
	public static PasswordReset read(String serviceURL,
			Hashtable<String, String> responseData) {

		// Always returns an object; any failure gives an empty PasswordReset.
		PasswordReset passwordReset;

		try {

			final HttpGetHelper httpHelper = new HttpGetHelper();
			Map responseDataResults;

			final String contentType = "application/json";

			// Make the call to request the password reset.
			responseDataResults = httpHelper.doServiceCall(serviceURL,
					"Accept", contentType);

			// The code, phrase and raw JSON are copied to responseData before parsing, so the
			// caller still gets them if parsing fails.
			String jsonResponse = (String) responseDataResults
					.get("JsonResponse");
			((Hashtable) responseData).put("HttpResponseCode",
					responseDataResults.get("HttpResponseCode"));
			((Hashtable) responseData)
					.put("HttpResponsePhrase",
							responseDataResults
									.get("HttpResponsePhrase"));

			responseData.put("JsonResponse",
					jsonResponse);

			// A missing or non-JSON response throws here and falls through to the empty result.
			final JSONObject json = new JSONObject(jsonResponse);

			passwordReset = PasswordReset.getObjectFromJson(json, "");

		} catch (Exception e) {
			Log.w(TAG + ".read", e);

			// Create an empty object.
			passwordReset = new PasswordReset();
		}

		return passwordReset;
	}

	/**
	 * Parse and return the password resets from the HTTP response JSON.
	 * 
	 * @param json
	 *            the response JSON.
	 * @param arrayElement
	 *            element holding the array, or empty if the response is the array.
	 * @return all PasswordReset values found.
	 */
	public static ArrayList<PasswordReset> getArrayFromJson(String json,
			String arrayElement) {

		// On any error the entries parsed so far are returned, and the error is only logged.
		final ArrayList<PasswordReset> passwordResetArray = new ArrayList<PasswordReset>();

		try {

			JSONArray jsonArray = null;

			// A null or empty element means the response itself is the array.
			if (arrayElement != null && arrayElement.length() > 0) {

				final JSONObject homeProfilesJsonObject = new JSONObject(json);

				jsonArray = JsonProcessor.getJsonArray(homeProfilesJsonObject,
						arrayElement);

			} else {
				jsonArray = new JSONArray(json);
			}

			Log.i(PasswordReset.class.getName(), "Number of entries "
					+ jsonArray.length());

			for (int i = 0; i < jsonArray.length(); i++) {

				final JSONObject jsonObject = jsonArray.getJSONObject(i);

				final PasswordReset passwordReset = getObjectFromJson(
						jsonObject, "");

				passwordResetArray.add(passwordReset);
			}

		} catch (Exception e) {
			Log.v(TAG, ExceptionHelper.writeExceptionTraceElement(e));
		}
		return passwordResetArray;
	}

	/**
	 * Get the data from a JSON object.
	 * 
	 * @param passwordResetJson
	 *            the JSON object.
	 * @param templateElement
	 *            child element to read from, or empty to read the object itself.
	 * @return the parsed PasswordReset.
	 */
	public static PasswordReset getObjectFromJson(JSONObject passwordResetJson,
			String templateElement) {

		// Stays empty if the lookup or the read fails.
		PasswordReset passwordReset = new PasswordReset();

		try {

			JSONObject jsonElementObject = null;

			if (templateElement != null && templateElement.length() > 0) {
				jsonElementObject = JsonProcessor.getJsonObject(
						passwordResetJson, templateElement);
			} else {
				jsonElementObject = passwordResetJson;
			}

			// Reads the "message" key from the chosen object.
			final String message = JsonProcessor.getStringFromJson(jsonElementObject, PARAMETER_KEY_MESSAGE);

			passwordReset = new PasswordReset(message);

		} catch (Exception e) {
			Log.v(TAG, ExceptionHelper.writeExceptionTraceElement(e));
		}
		return passwordReset;
	}
	
	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this);

		builder.append("message", message);

		return builder.toString();
	}
}
