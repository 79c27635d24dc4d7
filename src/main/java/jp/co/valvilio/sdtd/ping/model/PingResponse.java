package jp.co.valvilio.sdtd.ping.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.sdtd.ping.PingStatusCode;

/**
 * Represents a response from a Ping post request.
 * The Ping response may contain important data about the user or services.
 */
public class PingResponse implements Parcelable {
	private static final String TAG = PingResponse.class.getSimpleName();

	/**
	 * Package-private without a setter, so it is filled only by Gson or by unparceling.
	 */
	@SerializedName("ping_id")
	String pingId;

	/**
	 * The server uses one-letter JSON keys for these fields, mapped to readable names here.
	 */
	@SerializedName("s")
	public String signature;

	@SerializedName("l")
	public String link;

	@SerializedName("m")
	public String message;

	@SerializedName("r")
	public String response;
    
	@SerializedName("d")
	public String data;
	
	/**
	 * Defaults to false when the JSON has no "cache_status".
	 */
	@SerializedName("cache_status")
	boolean cacheStatus;

	/**
	 * Transient so Gson neither reads nor writes it; it defaults to UNKNOWN and is set by the
	 * application after the call.
	 */
	public transient PingStatusCode statusCode = PingStatusCode.UNKNOWN;

	// Set by the application, not part of the server response
	private transient int mId;

	/**
	 * Used by Gson when parsing, so that field initializers such as the status default run.
	 */
	private PingResponse() {
	}


	/**
	 * Initialize a new instance of PingResponse using contents from a parcel.
	 * @param parcel the parcel with initialization values
	 */
	public PingResponse(Parcel parcel) {
		Bundle bundle = parcel.readBundle(getClass().getClassLoader());

		// Bundle keys keep an "m" prefix that differs from the field names; renaming either side
		// on its own breaks round-tripping.
		pingId = bundle.getString("mPingId");
		signature = bundle.getString("mSignature");
		link = bundle.getString("mLink");
		message = bundle.getString("mMessage");
		response = bundle.getString("mABResponse");
		data = bundle.getString("mData");
		cacheStatus = bundle.getBoolean("mCacheStatus");
		// mId is transient for Gson but is still carried through the parcel, so an application-set
		// ID survives being passed between components.
		mId = bundle.getInt("mId");
		// A status written as null reads back as null, not UNKNOWN, which makes toString throw.
		statusCode = (PingStatusCode)bundle.getSerializable("mStatusCode");
	}

	/**
	 * @return Returns 0
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the object state to the parcel
	 *
	 * @param parcel a destination parcel
	 * @param flags not used
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		Bundle bundle = new Bundle();

		bundle.putString("mPingId", pingId);
		bundle.putString("mSignature", signature);
		bundle.putString("mLink", link);
		bundle.putString("mMessage", message);
		bundle.putString("mABResponse", response);
		bundle.putString("mData", data);
		bundle.putBoolean("mCacheStatus", cacheStatus);
		bundle.putInt("mId", mId);
		bundle.putSerializable("mStatusCode", statusCode);

		parcel.writeBundle(bundle);
	}


	/**
	 * PingResponse instance Creator
	 */
	public static final Parcelable.Creator<PingResponse> CREATOR = new Parcelable.Creator<PingResponse>() {
		public PingResponse createFromParcel(Parcel in) {
			return new PingResponse(in);
		}

		public PingResponse[] newArray(int size) {
			return new PingResponse[size];
		}
	};


	/**
	 * Set an internal identifier for the PingResponse. This can be used by the application
	 * to resolve previous calls, if required.
	 * @param id the application defined identifier
	 */
	public void setId(final int id) {
		mId = id;
	}

	/**
	 * @return the application identifier
	 */
	public int getId() {
		return mId;
	}

	/**
	 * @return the Ping Id for this request if one was provided
	 */
    public String getPingId() {
    	return pingId;
    }
	
	@Deprecated
	/**
	 * Sets the HTTP response status for this ping request.
	 * @param statusCode the HTTP status code
	 */
	public void setStatusCode(int statusCode) {
		// Converts the raw HTTP code and delegates, so both setters end in the same field.
		setStatusCode(PingStatusCode.fromHttpStatus(statusCode));
	}
	
	/**
	 * Sets the {@code StatusCode} for this Ping call.
	 * @param statusCode the {@code StatusCode}
	 */
	public void setStatusCode(PingStatusCode statusCode) {
		this.statusCode = statusCode;
	}

	/**
	 * @return the {@code StatusCode} object
	 */
	public PingStatusCode getStatusCode() {
		return statusCode;
	}
	
	/**
	 * @return An Ping response code
	 */
    public String getResponse() {
    	return response;
    }

	/**
	 * @return A short message returned from the server
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * @return signature The signature value
	 */
	public String getSignature() {
		return signature;
	}

	/**
	 * @return link The link value
	 */
	public String getLink() {
		return link;
	}

	/**
	 * @return data The data value
	 */
	public String getData() {
		return data;
	}
	
	/**
	 * @return The cache status - whether an old user-ping response was re-used or not
	 */
	public boolean getCacheStatus() {
		return cacheStatus;
	}

	/**
	 * Returns the status code of this PingResponse as a string.
	 */
	@Override
	public String toString() {
		// Throws if statusCode has been set to null, through either setter or unparceling.
		return statusCode.toString();
	}

	public static boolean isNullOrEmpty(final String string) {
		// Returns true for both null and "", so callers need no separate null check.
		return null == string ? true : string.isEmpty();
	}
}
