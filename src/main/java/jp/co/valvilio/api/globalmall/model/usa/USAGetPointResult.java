/*
 * Holds a point-balance reply: Gson fills the fields from JSON, and the balance is kept as the raw
 * Points text, turned into a BigDecimal only when getPoints or toString asks for it. Parceling
 * packs the four fields into one Bundle under their JSON key names, and the Parcel constructor,
 * reached through CREATOR, reads them back by the same keys.
 */
package jp.co.valvilio.api.globalmall.model.usa;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import jp.co.valvilio.api.globalmall.model.GetPointResult;

public class USAGetPointResult implements GetPointResult {

    @SerializedName(value = "__type")
    private String tokenType;

    /**
     * Kept as text and parsed on each getPoints call, so "12.50" comes back as a BigDecimal of
     * 12.50 with its scale of 2 intact.
     */
    @SerializedName(value = "Points")
    private String points;

    @SerializedName(value = "ResultMessage")
    private String resultMessage;

    @SerializedName(value = "Success")
    public boolean success;

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }


    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static final Parcelable.Creator<USAGetPointResult> CREATOR = new Parcelable.Creator<USAGetPointResult>() {
        public USAGetPointResult createFromParcel(Parcel source) {
            return new USAGetPointResult(source);
        }

        public USAGetPointResult[] newArray(int size) {
            return new USAGetPointResult[size];
        }
    };

    public USAGetPointResult() {

    }

    public USAGetPointResult(Parcel source) {
        final Bundle bundle = source.readBundle(getClass().getClassLoader());
        tokenType = bundle.getString("__type");
        points = bundle.getString("Points");
        resultMessage = bundle.getString("ResultMessage");
        success = bundle.getBoolean("Success");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        final Bundle bundle = new Bundle();
        bundle.putString("__type", tokenType);
        bundle.putString("Points", points);
        bundle.putString("ResultMessage", resultMessage);
        bundle.putBoolean("Success", success);
        dest.writeBundle(bundle);
    }

    @Override
    public BigDecimal getPoints() {
        // A new BigDecimal is built on every call; a null Points throws NullPointerException, and
        // text that is not a number throws NumberFormatException.
        return new BigDecimal(points);
    }

    /**
     * Inherits getPoints' exceptions for non-numeric Points; a null Points prints as null.
     */
    @Override
    public String toString() {
        // For Points "300" this yields "300 points".
        return (points == null ? null : getPoints()) + " points";
    }
}
