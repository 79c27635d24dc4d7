/*
 * Holds the result of a token request behind the TokenResult interface. Gson fills it from JSON,
 * mapping the annotated fields to their capitalized keys. isValid reports only the Success flag.
 * Parceling carries a subset of the fields through one Bundle, written by writeToParcel and read
 * by the Parcel constructor.
 */
package jp.co.valvilio.api.globalmall.model.usa;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.globalmall.model.TokenResult;

public class USATokenResult implements TokenResult {

    @SerializedName(value = "Username")
    private String username;

    @SerializedName(value = "MemberID")
    private String memberId;

    private String scope;

    private int expiresIn;

    private String refreshToken;

    /**
     * Filled from the JSON key __type.
     */
    @SerializedName(value = "__type")
    private String tokenType;

    /**
     * Held as a String, not a boolean; getIsFirstTime and setIsFirstTime pass it through without
     * parsing.
     */
    private String isFirstTimeFlag;

    @SerializedName(value = "AccessToken")
    private String accessToken;

    /**
     * Public and read by isValid, so writing the field directly changes validity just as
     * setSuccess does.
     */
    @SerializedName(value = "Success")
    public boolean success;

    @SerializedName(value = "EmailAddress")
    private String emailAddress;

    @SerializedName(value = "ResultMessage")
    private String resultMessage;

    @SerializedName(value = "ShopperID")
    private String shopperId;

    public USATokenResult(Parcel source) {
        // Reads only the seven keys writeToParcel puts; tokenType, scope, expiresIn, refreshToken
        // and isFirstTimeFlag keep their Java defaults, null or 0, in an instance built here.
        final Bundle bundle = source.readBundle(getClass().getClassLoader());
        accessToken = bundle.getString("AccessToken");
        emailAddress = bundle.getString("EmailAddress");
        memberId = bundle.getString("MemberID");
        resultMessage = bundle.getString("ResultMessage");
        shopperId = bundle.getString("ShopperID");
        success = bundle.getBoolean("Success");
        username = bundle.getString("Username");
    }

    public USATokenResult() {
    }

    @Override
    public String getTokenType() {
        return tokenType;
    }

    @Override
    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    @Override
    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Override
    public int getExpiresIn() {
        return expiresIn;
    }

    @Override
    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    @Override
    public String getScope() {
        return scope;
    }

    @Override
    public void setScope(String scope) {
        this.scope = scope;
    }

    /**
     * The result depends only on the Success field, not on the first-time flag; being final,
     * subclasses cannot change this.
     */
    @Override
    public final boolean isValid() {
        return success;
    }

    @Override
    public String getIsFirstTime() {
        return isFirstTimeFlag;
    }

    @Override
    public void setIsFirstTime(String isFirstTime) {
        isFirstTimeFlag = isFirstTime;
    }

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    /**
     * Returns memberId, which Gson fills from the MemberID key.
     */
    public String getMemberid() {
        return memberId;
    }

    public void setMemberid(String memberid) {
        this.memberId = memberid;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getShopperid() {
        return shopperId;
    }

    public void setShopperid(String shopperid) {
        this.shopperId = shopperid;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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
        // These key strings must match the constructor's reads one for one; the order does not
        // matter, since the Bundle is looked up by key.
        final Bundle bundle = new Bundle();
        bundle.putString("AccessToken", accessToken);
        bundle.putString("EmailAddress", emailAddress);
        bundle.putString("MemberID", memberId);
        bundle.putString("ResultMessage", resultMessage);
        bundle.putString("ShopperID", shopperId);
        bundle.putBoolean("Success", success);
        bundle.putString("Username", username);
        dest.writeBundle(bundle);
    }

    /**
     * Used both when this object is unpacked on its own and when USATokenResponse unpacks its
     * nested Response entry.
     */
    public static final Parcelable.Creator<USATokenResult> CREATOR = new Parcelable.Creator<USATokenResult>() {
        public USATokenResult createFromParcel(Parcel source) {
            return new USATokenResult(source);
        }

        public USATokenResult[] newArray(int size) {
            return new USATokenResult[size];
        }
    };
}
