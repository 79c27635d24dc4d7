/*
 * Holds a token reply: Gson fills each field from the JSON key named in its @SerializedName, and
 * the Parcelable methods carry the same values between Android components. writeToParcel packs
 * every field into one Bundle under the same key strings the JSON uses, and the Parcel
 * constructor, reached through CREATOR, unpacks that Bundle. The two must therefore keep their key
 * strings in step.
 */
package jp.co.valvilio.api.globalmall.model.usa;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BearerTokenResult implements Parcelable {

    @SerializedName(value = "refresh_token")
    private String refreshToken;

    @SerializedName(value = "UserID")
    private long userId;

    @SerializedName(value = "token_type")
    private String tokenType;

    @SerializedName(value = "expires_in")
    private int expiresIn;

    /**
     * The leading dot is part of the JSON key, and the same dotted string is used as the Bundle
     * key, so both must be matched exactly.
     */
    @SerializedName(value = ".issued")
    private String issued;

    @SerializedName(value = ".expires")
    private String expires;

    @SerializedName(value = "access_token")
    private String accessToken;

    public BearerTokenResult() {

    }

    public BearerTokenResult(Parcel source) {
        // Values are looked up by key, so these reads need not follow the order of the puts in
        // writeToParcel; a key absent from the Bundle gives null for the strings and 0 for
        // expiresIn and userId.
        final Bundle bundle = source.readBundle(getClass().getClassLoader());
        accessToken = bundle.getString("access_token");
        tokenType = bundle.getString("token_type");
        expiresIn = bundle.getInt("expires_in");
        refreshToken = bundle.getString("refresh_token");
        userId = bundle.getLong("UserID");
        issued = bundle.getString(".issued");
        expires = bundle.getString(".expires");
    }


    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getIssued() {
        return issued;
    }

    public void setIssued(String issued) {
        this.issued = issued;
    }

    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    @Override
    public String toString() {
        return "";
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field goes in, userId included; a key spelled differently here than in the
        // constructor would come back as null or 0 without any error.
        final Bundle bundle = new Bundle();
        bundle.putString("access_token", accessToken);
        bundle.putString("token_type", tokenType);
        bundle.putInt("expires_in", expiresIn);
        bundle.putString("refresh_token", refreshToken);
        bundle.putLong("UserID", userId);
        bundle.putString(".issued", issued);
        bundle.putString(".expires", expires);
        dest.writeBundle(bundle);
    }

    /**
     * Declared with the raw Creator type, so createFromParcel returns Object and newArray returns
     * Object[], though the values built are a BearerTokenResult and a BearerTokenResult array.
     */
    public static final Creator<BearerTokenResult> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new BearerTokenResult(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new BearerTokenResult[size];
        }
    };
}
