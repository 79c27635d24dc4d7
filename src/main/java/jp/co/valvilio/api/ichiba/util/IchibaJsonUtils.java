/*
 * Parses API responses: throwIfError turns a JSON error body into a VolleyError, and
 * DoubleNanDeserializer lets Gson map unparseable numbers to NaN.
 */
package jp.co.valvilio.api.ichiba.util;

import com.android.volley.VolleyError;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class IchibaJsonUtils {

	public static void throwIfError(JSONObject jsonObject)
			throws VolleyError, JSONException {
		// Both keys are needed; a body with "error" but no "error_description" passes without
		// throwing.
		if (jsonObject.has("error") && jsonObject.has("error_description")) {
			// Concatenating with an empty string turns any stored value into its text form.
			throw new VolleyError("" + jsonObject.get("error_description"));
		}
	}

	public static class DoubleNanDeserializer implements
			JsonDeserializer<Double> {

		@Override
		public Double deserialize(JsonElement json, Type typeOfT,
				JsonDeserializationContext context) throws JsonParseException {
			try {
				// For example, "1.5" gives 1.5, while "abc" makes parseDouble fail, so NaN is
				// returned.
				return Double.parseDouble(json.getAsString());
			} catch (NumberFormatException e) {
				return Double.NaN;
			}
		}
	}
}
