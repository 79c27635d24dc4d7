/*
 * Holds the token data of an API session: Gson fills the public fields from JSON keys named in the
 * SerializedName annotations, and Parcelable support lets an instance travel between Android
 * components. writeToParcel packs every field into one Bundle under short keys, and the Parcel
 * constructor reads them back under the same keys, so both lists must change together. The
 * deprecated accessors only delegate to the current getters and setters.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class IchibaSession implements Parcelable {

	@SerializedName("access_token")
	public String accessToken;

	@SerializedName("refresh_token")
	public String refreshToken;

	@SerializedName("token_type")
	public String tokenType;

	@SerializedName("expires_in")
	public int expiresIn;

	@SerializedName("scope")
	public String scope;

	/**
	 * Gson can build instances through this no-arg constructor; fields stay null or 0 until set or
	 * parsed.
	 */
	public IchibaSession() {
	}

	@Deprecated
	public String getAccess() {
		return getAccessToken();
	}
	
	public String getAccessToken() {
		return accessToken;
	}

	public int getExpires() {
		return expiresIn;
	}
	/**
	 * Returns the same field as getExpires; both names read expiresIn.
	 */
	public int getExpiresIn() {
		return expiresIn;
	}

	@Deprecated
	public String getRefresh() {
		return getRefreshToken();
	}
	
	public String getRefreshToken() {
		return refreshToken;
	}

	public String getScope() {
		return scope;
	}
	
	@Deprecated
	public String getToken() {
		return getAccessToken();
	}
	
	public String getTokenType() {
		return tokenType;
	}

	
	@Deprecated
	public void setAccess(String access) {
		setAccessToken(access);
	}
	
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	/**
	 * The only setter that writes expiresIn; no setExpiresIn exists.
	 */
	public void setExpires(int expires) {
		this.expiresIn = expires;
	}

	@Deprecated
	public void setRefresh(String refresh) {
		setRefreshToken(refresh);
	}
	
	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}
	
	public void setScope(String scope) {
		this.scope = scope;
	}
	
	/**
	 * @param token use setTokenType instead
	 */
	@Deprecated
	public void setToken(String token) {
		setTokenType(token);
	}
	
	public void setTokenType(String tokenType) {
		this.tokenType = tokenType;
	}
	
	/**
	 * Uses this class's loader to read the Bundle; a key absent from it leaves a string null and
	 * expiresIn 0.
	 */
	public IchibaSession(Parcel in) {
		Bundle b = in.readBundle(getClass().getClassLoader());
		accessToken = b.getString("access");
		refreshToken = b.getString("refresh");
		tokenType = b.getString("token");
		expiresIn = b.getInt("expires");
		scope = b.getString("scope");
	}
	
	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Bundle keys differ from the JSON names, e.g. "access" rather than "access_token", and
		// must match the constructor's keys.
		Bundle b = new Bundle();
		b.putString("access", accessToken);
		b.putString("refresh", refreshToken);
		b.putString("token", tokenType);
		b.putInt("expires", expiresIn);
		b.putString("scope", scope);
		out.writeBundle(b);
	}
	
    /**
     * The framework calls CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<IchibaSession> CREATOR =
            new Parcelable.Creator<IchibaSession>() {

		@Override
		public IchibaSession createFromParcel(Parcel source) {
			return new IchibaSession(source);
		}

		@Override
		public IchibaSession[] newArray(int size) {
			return new IchibaSession[size];
		}
    };
	
}
