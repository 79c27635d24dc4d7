/*
 * Carries one error entry from a token reply, a numeric code with its text. Gson fills it from
 * JSON, and it parcels through a Bundle keyed by the same JSON names. It is the element type of
 * the Errors list in USATokenResponse, whose parceling calls writeToParcel and CREATOR here for
 * each entry.
 */
package jp.co.valvilio.api.globalmall.model.usa;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class USATokenError implements Parcelable {

    @SerializedName(value = "ErrorCode")
    private int errorCode;

    @SerializedName(value = "ErrorDescription")
    private String errorDescription;

    public USATokenError(Parcel source) {
        final Bundle bundle = source.readBundle(getClass().getClassLoader());
        // A Bundle lacking ErrorCode yields 0, and one lacking ErrorDescription yields null.
        errorCode = bundle.getInt("ErrorCode");
        errorDescription = bundle.getString("ErrorDescription");
    }

    public USATokenError() {
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        final Bundle bundle = new Bundle();
        bundle.putInt("ErrorCode", errorCode);
        bundle.putString("ErrorDescription", errorDescription);
        dest.writeBundle(bundle);
    }

    /**
     * The Parcelable contract requires this field, and USATokenResponse relies on it when it reads
     * its Errors list back out of a Bundle.
     */
    public static final Parcelable.Creator<USATokenError> CREATOR = new Parcelable.Creator<USATokenError>() {
        @Override
        public USATokenError createFromParcel(Parcel source) {
            return new USATokenError(source);
        }

        @Override
        public USATokenError[] newArray(int size) {
            return new USATokenError[size];
        }
    };
}
