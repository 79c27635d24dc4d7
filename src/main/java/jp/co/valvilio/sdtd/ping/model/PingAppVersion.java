package jp.co.valvilio.sdtd.ping.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.sdtd.ping.PingStatusCode;

/**
 * Represents an application version in the Ping system. Version information may include
 * version number, message and link for status codes and for platform.
 */
public class PingAppVersion implements Parcelable {

	@SerializedName("id")
	private String versionId;

	/**
	 * Gson maps the JSON value to an enum constant through the SerializedName values on
	 * PingPlatformType, e.g. "1" becomes IOS; a value with no matching constant leaves this null.
	 */
	@SerializedName("platform_id")
	private PingPlatformType platform;

	@SerializedName("version")
	private String version;

	/**
	 * Kept as the raw integer so both Gson and the parcel carry a plain number; conversion happens
	 * only in the getter.
	 */
	@SerializedName("status_code")
	private int statusCode;

	@SerializedName("locale")
	private String locale;

	@SerializedName("link")
	private String link;

	@SerializedName("message")
	private String message;

	@SerializedName("data")
	private String data;

	/**
	 * Initializes a new instance of PingAppVersion and loads object state from the specified parcel.
	 * @param parcel the parcel containing new object state
	 */
	PingAppVersion(Parcel parcel) {
		// Keys read here must stay identical to the keys written in writeToParcel, or the value
		// silently reads back as null or 0.
		Bundle bundle = parcel.readBundle(getClass().getClassLoader());
		versionId = bundle.getString("versionId");
		// The enum travels as Serializable; a null platform is written and read back as null.
		platform = (PingPlatformType)bundle.getSerializable("platform");
		version = bundle.getString("version");
		statusCode = bundle.getInt("statusCode");
		locale = bundle.getString("locale");
		link = bundle.getString("link");
		message = bundle.getString("message");
		data = bundle.getString("data");
	}

	/**
	 * Returns the version identifier
	 * @return the version identifier as a string
	 */
	public String getVersionId() {
		return versionId;
	}

	/**
	 * Returns the version platform type
	 *
	 * @see jp.co.valvilio.sdtd.ping.model.PingPlatformType
	 *
	 * @return {@link jp.co.valvilio.sdtd.ping.model.PingPlatformType}
	 */
	public PingPlatformType getPlatform() {
		return platform;
	}

	/**
	 * Returns the version number.
	 * @return the version number as a string
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Returns the version status code
	 *
	 * @see jp.co.valvilio.sdtd.ping.PingStatusCode
	 *
	 * @return a {@link jp.co.valvilio.sdtd.ping.PingStatusCode} instance that describes the current status
	 */
	public PingStatusCode getStatusCode() {
		// Converted on every call, so the raw integer from JSON is never exposed directly.
		return PingStatusCode.fromHttpStatus(statusCode);
	}

	/**
	 * Returns the version link as a string
	 * @return the version link as a string
	 */
	public String getLink() {
		return link;
	}

	/**
	 * Returns the version message as a string
	 * @return the version message as a string
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Returns the version data
	 * @return the version data
	 */
	public String getData() {
		return data;
	}

	/**
	 * Returns the version locale
	 * @return the version locale
	 */
	public String getLocale() {
		return locale;
	}

	/**
	 * Returns 0;
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the object state to a specified parcel.
	 * @param parcel the destination parcel
	 * @param flags not used
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		Bundle bundle = new Bundle();
		bundle.putString("versionId", versionId);
		// putSerializable is used for the enum since Bundle has no enum-specific setter.
		bundle.putSerializable("platform", platform);
		bundle.putString("version", version);
		bundle.putInt("statusCode", statusCode);
		bundle.putString("locale", locale);
		bundle.putString("link", link);
		bundle.putString("message", message);
		bundle.putString("data", data);

		parcel.writeBundle(bundle);
	}

	/**
	 * Creates an instance of PingAppVersion from the specified parcel.
	 */
	public static final Parcelable.Creator<PingAppVersion> CREATOR
			= new Parcelable.Creator<PingAppVersion>() {
		@Override
		public PingAppVersion createFromParcel(Parcel parcel) {
			return new PingAppVersion(parcel);
		}

		@Override
		public PingAppVersion[] newArray(int size) {
			return new PingAppVersion[size];
		}
	};
}
