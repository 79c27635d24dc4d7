/*
 * Wraps a token reply: a list of USATokenError entries, a request id and a nested USATokenResult.
 * Gson fills all three from JSON. Parceling writes them into one Bundle whose list items and
 * Response entry are themselves Parcelables, so each nested class's writeToParcel and CREATOR run
 * inside these methods.
 */
package jp.co.valvilio.api.globalmall.model.usa;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class USATokenResponse implements Parcelable {

    @SerializedName(value = "Errors")
    private ArrayList<USATokenError> errorArrayList;

    @SerializedName(value = "RequestID")
    private String requestId;

    @SerializedName(value = "Response")
    private USATokenResult result;

    public USATokenResponse(Parcel source) {
        // Passing this class's loader lets the Bundle find USATokenError and USATokenResult when
        // it unpacks the nested entries; a missing key gives null for each of the three fields.
        final Bundle bundle = source.readBundle(getClass().getClassLoader());
        errorArrayList = bundle.getParcelableArrayList("Errors");
        requestId = bundle.getString("RequestID");
        result = bundle.getParcelable("Response");
    }

    public USATokenResponse() {
    }

    public ArrayList<USATokenError> getErrors() {
        return errorArrayList;
    }

    public void setErrors(ArrayList<USATokenError> errors) {
        this.errorArrayList = errors;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public USATokenResult getResponse() {
        return result;
    }

    public void setResponse(USATokenResult response) {
        this.result = response;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        final Bundle bundle = new Bundle();
        // A null list or null result is stored as null and read back as null, so callers of
        // getErrors and getResponse must allow for either being null.
        bundle.putParcelableArrayList("Errors", errorArrayList);
        bundle.putString("RequestID", requestId);
        bundle.putParcelable("Response", result);
        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<USATokenResponse> CREATOR = new Parcelable.Creator<USATokenResponse>() {
        public USATokenResponse createFromParcel(Parcel source) {
            return new USATokenResponse(source);
        }

        public USATokenResponse[] newArray(int size) {
            return new USATokenResponse[size];
        }
    };
}
