package jp.co.valvilio.sdtd.ping.io;

import android.content.Context;
import android.content.res.Resources;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.sdtd.ping.PingUtil;
import jp.co.valvilio.sdtd.ping.model.PingResponse;

import org.json.JSONException;

/**
 * A Volley based request to Ping.<br/>
 * Its responses are parsed into {@link jp.co.valvilio.sdtd.ping.model.PingResponse} instances.
 *
 */
public class PingRequest extends BaseRequest {

	private static final String TAG = PingRequest.class.getSimpleName();

	/**
	 * Initializes a new instance of PingRequest using the specified settings.
	 * @param settings the request settings
	 * @param listener listener for Response objects
	 * @param errorListener listener for error handling
	 */
	private PingRequest(final BaseRequest.Settings settings,
					   final Response.Listener<PingResponse> listener,
					   final Response.ErrorListener errorListener) {
		// Private, so instances are created only from inside this class.
		super(settings, listener, errorListener);
	}

	@Override
	public final Object parseResponse(String response) throws JsonSyntaxException, JSONException,
			VolleyError {
		// Delegates to the static parser so the same Gson mapping is used whether the response
		// arrives through Volley or is parsed by callers directly.
		return fromJson(response);
	}

	/**
	 * Parses a response from the API service and returns an instance of PingResponse.
	 * @param data The raw data to parse
	 * @return a PingResponse object instance
	 */
	public static PingResponse fromJson(final String data)
			throws JsonSyntaxException, JSONException, VolleyError {
		// A fresh Gson per call; transient fields such as statusCode keep their initializer
		// values, so a parsed response reports UNKNOWN until a status is set. A null or empty
		// input yields null rather than a response.
		return new Gson().fromJson(data, PingResponse.class);
	}

	/**
	 * Represents configuration settings for making a PingRequest.
	 */
	public static class Builder {
		public final String appId;
		public final String token;
		public final String easyId;
		public final String userId;
		public final String platform;
		public final String locale;
		public String deviceName;
		private final Context context;

		/**
		 * Initializes a new instance of PingRequest.Builder.
		 * @param context current context
		 * @param token authentication token
		 * @param easyId user ID from the user's ID platform
		 * @param userId system identifier for the user
		 * @param appId the API application ID
		 */
		public Builder(final Context context, final String token, final String easyId, final String userId,
					   final int appId) {
			this.context = context;
			this.token = token;
			this.easyId = easyId;
			this.userId = userId;
			// Taken from the system resources, not the given context, so the device-wide locale is
			// sent even if the app overrides its own configuration.
			locale = Resources.getSystem().getConfiguration().locale.toString();
			// Platform "0" stands for Android
			platform = Integer.toString(0);
			// deviceName is the only non-final field, so callers may replace the detected name
			// after construction.
			deviceName = PingUtil.getDeviceName(this.context);
			// The numeric application ID is stored as text, like platform, so every request field
			// is a string.
			this.appId = Integer.toString(appId);
		}
	}
}
