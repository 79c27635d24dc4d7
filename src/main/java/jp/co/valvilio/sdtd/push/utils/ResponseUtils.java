package jp.co.valvilio.sdtd.push.utils;

import com.android.volley.VolleyError;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseUtils {

    /**
     * Check if the server returned something valid back so we can attempt to extract
     * specific information out of the response.
     * The response is either an error with a description, a status code other than 200 with an
     * error message, or a success.
     *
     * @param response raw JSON response
     * @throws VolleyError if the response reports an error
     * @throws JSONException if the response can't be parsed
     */
    public static void checkResponse(final String response) throws VolleyError, JSONException {
        JSONObject jsonResponse = JSONObjectInstrumentation.init(response);
        if (jsonResponse.has("error") && jsonResponse.has("error_description")) {
            String errorDescription = jsonResponse.getString("error_description");
            throw new VolleyError(errorDescription);
        }
        // An error/error_description pair wins over the status code; otherwise statusCode must be
        // present or getInt throws JSONException.
        final int statusCode = jsonResponse.getInt("statusCode");

        // Any non-200 code, including 2xx values like 201 or 204, is reported as a PushException
        // with that code.
        if (statusCode != HttpURLConnection.HTTP_OK) {
            String errorMessage = jsonResponse.getString("errorMessage");
            throw new PushException(statusCode, errorMessage);
        }
    }

}
