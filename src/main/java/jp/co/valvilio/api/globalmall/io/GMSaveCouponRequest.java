package jp.co.valvilio.api.globalmall.io;

import com.android.volley.Response;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.RAEConfig;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.utils.GMHeaderUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class GMSaveCouponRequest extends BaseRequest<String> {
	/** Debug Tag */
	public static final String TAG = GMSaveCouponRequest.class.getSimpleName();

	/**
	 * Default Constructor
	 *
	 * @param settings      {@link BaseRequest.Settings} Setting object containing all url, params, field,
	 *                      method and post params.
	 * @param listener      {@link Response.Listener} listener for client request success
	 *                      which will return corresponding <code>T</code> response
	 * @param errorListener {@link Response.ErrorListener} error listener for client request failed
	 *                      which will return an error message
	 */
	public GMSaveCouponRequest(Settings settings, Response.Listener<String> listener,
                               Response.ErrorListener errorListener) {
		super(settings, listener, errorListener);
	}

	@Override
	public String parseResponse(String response) {
		// The result is the text of the last <code> element, or null if the response cannot be
		// parsed.
		return parseCouponCode(response);
	}

    /**
     * Coupon result codes returned by the API.
     */
	public enum SaveCouponCode {
		/**
		 * Coupon status. Follows the corresponding codes from the API.
		 */
		SUCCESS("COUPON_N000-000"),
		/**
		 * The string values must match the API's codes exactly; callers compare them against the
		 * parsed code.
		 */
		HAVING("COUPON_E073-001"),
		INVALID ("COUPON_E071-002"),
		LIMIT_EXCEEDED("COUPON_E064-001"),
		EXPIRED("COUPON_E030-003");

		/**
		 * Coupon code value;
		 */
		private String value;

		/**
		 * Constructor
		 * @param value {@link String} value of Coupon
		 */
		SaveCouponCode(String value){
			this.value = value;
		}

		/**
		 * Get Coupon code base value;
		 * @return {@link String} coupon code
		 */
		public String value(){
			return value;
		}
	}

	/**
	 * Parse response from server
	 * @param response XMl Server response
	 * @return coupon code
	 */
	public final String parseCouponCode(String response) {
		// Initialize
		String couponCode = null;
		try {
			// parseCouponCode throws a NullPointerException on a null response, since this call
			// happens before the catch can apply.
			InputStream inputStream = new ByteArrayInputStream(response.getBytes(StandardCharsets.UTF_8));
			// Prepare XML Pull Parser for extracting response
			XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
			xmlPullParserFactory.setNamespaceAware(true);
			XmlPullParser xmlPullParser = xmlPullParserFactory.newPullParser();
			xmlPullParser.setInput(inputStream, "UTF-8");
			// Instantiate flow variables
			int eventType = xmlPullParser.getEventType();
			// Create loop for iteration
			while (eventType != XmlPullParser.END_DOCUMENT){
				// Variables
				String name;
				// Check for event type
				switch (eventType){
					// Starting point
					case XmlPullParser.START_DOCUMENT:
						// Nothing is read at the document start, and the loop simply advances.
						break;
					// Check Tag start
					case XmlPullParser.START_TAG:
						name = xmlPullParser.getName();
						// The match ignores case and namespace, so any element whose local name is
						// "code" counts, and a later one overwrites an earlier one.
						if (name.equalsIgnoreCase("code")){
							// Get coupon code
							couponCode = xmlPullParser.nextText();
						}
						// nextText leaves the parser on the matching END_TAG, so the following
						// next() moves past it.
						break;
					// Check removed tags
					case XmlPullParser.END_TAG:
						// The end tag's name is read but not used, and the loop just continues.
						name = xmlPullParser.getName();
				}
				// Goto next tag
				eventType = xmlPullParser.next();
			} // end of loop
		} catch (XmlPullParserException | IOException e) {
		}

		return couponCode;
	}

	/**
	 * Builder class
	 */
	public static class Builder extends GMRequestBuilder<Builder> {
		/** Access Token */
		public String token;
		/** Coupon code */
		public String couponCode;

		/**
		 * Default Constructor
		 * @param token Access Token
		 * @param couponCode coupon code
		 */
		public Builder(String token, String couponCode) {
			this.token = token;
			this.couponCode = couponCode;
		}

		public GMSaveCouponRequest build(Response.Listener<String> listener, Response.ErrorListener errorListener) {
			// Endpoint link of API
			String url = buildUrl("engine/api/CouponService/GetMemberCouponXmlQuery");
			// Create request settings to be used for processing request
			Settings settings = GMHeaderUtils.createSettings(Method.POST, url, "OAuth2 " + token);
			// Fill in settings vital information
			settings.setPostParam("authAccessKey", RAEConfig.authAccessKey);
			settings.setPostParam("serviceKey", RAEConfig.serviceKey);
			// These fixed identifiers are sent with every save-coupon call, and their values are
			// left as given.
			settings.setPostParam("authSystemId", "9");
			settings.setPostParam("systemId", "9");
			settings.setPostParam("serviceId", "8");
			settings.setPostParam("couponCode", couponCode);
			// Create custom request
			return new GMSaveCouponRequest(settings, listener, errorListener);
		}
	}

}
