/*
 * Holds the tokens returned after a successful sign-in: access and refresh token, token type,
 * lifetime from expires_in, scope and a first-time marker. Gson reads them from JSON, and callers
 * reach them through the TokenResult interface. The object crosses Android components as a
 * Parcelable by writing all six fields into one Bundle whose keys match the JSON names. toString
 * hides the token values, and isValid checks only that an access token is present.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Token Result on successful authentication.
 */
public class GMTokenResult implements TokenResult {

    @SerializedName("access_token")
    private String accessToken;

    /**
     * Gson leaves this at 0 when the JSON lacks expires_in, and the Parcel constructor reads a
     * missing key as 0 too.
     */
    @SerializedName("expires_in")
    private int expiresIn;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("token_type")
    private String tokenType;

    /**
     * The value is kept as a String, so the JSON text passes through without being turned into a
     * boolean.
     */
    @SerializedName("is_first_time")
    private String isFirstTime;

    public String scope;

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public int getExpiresIn() {
        return expiresIn;
    }

    @Override
    public String getIsFirstTime() {
        return isFirstTime;
    }

    @Override
    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public String getScope() {
        return scope;
    }

    @Override
    public String getTokenType() {
        return tokenType;
    }

    @Override
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    @Override
    public void setIsFirstTime(String isFirstTime) {
        this.isFirstTime = isFirstTime;
    }

    @Override
    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Override
    public void setScope(String scope) {
        this.scope = scope;
    }

    @Override
    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    /**
     * This is true only when an access token is present. A null or empty token gives false.
     */
    @Override
    public boolean isValid() {
        return accessToken != null && accessToken.length() > 0;
    }

    /**
     * Returns an empty string so that token data is never dumped.
     */
    public String toString() {
        return "";
    }

    public GMTokenResult() {
        // Default constructor
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Key names must stay identical to those read in the Parcel constructor; a mismatch gives
        // null for the strings and 0 for expires_in.
        Bundle bundle = new Bundle();
        bundle.putString("access_token", accessToken);
        bundle.putString("refresh_token", refreshToken);
        bundle.putString("token_type", tokenType);
        bundle.putInt("expires_in", expiresIn);
        bundle.putString("scope", scope);
        bundle.putString("is_first_time", isFirstTime);
        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<GMTokenResult> CREATOR =
            new Parcelable.Creator<GMTokenResult>() {
                public GMTokenResult createFromParcel(Parcel in) {
                    return new GMTokenResult(in);
                }

                public GMTokenResult[] newArray(int size) {
                    return new GMTokenResult[size];
                }
            };

    public GMTokenResult(Parcel in) {
        // Each field is taken from the key it was written under, so a round trip restores all six
        // values.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        this.accessToken = bundle.getString("access_token");
        this.refreshToken = bundle.getString("refresh_token");
        this.tokenType = bundle.getString("token_type");
        this.expiresIn = bundle.getInt("expires_in");
        this.scope = bundle.getString("scope");
        this.isFirstTime = bundle.getString("is_first_time");
    }
}
