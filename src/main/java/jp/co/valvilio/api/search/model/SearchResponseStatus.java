package jp.co.valvilio.api.search.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A representation of a response's status in a search SDK method.
 */
public class SearchResponseStatus implements Parcelable {
    /**
     * Both fields are final, so the values are fixed when the object is built, either by Gson or
     * from a Parcel.
     */
    @SerializedName(value = "statusCode")
    private final int statusCode;

    @SerializedName(value = "statusMessage")
    private final String statusMessage;

    /**
     * @exclude
     */
    public SearchResponseStatus() {
        // The default values are code 0 and an empty message, so a status that was never filled in
        // reads as code 0.
        this.statusCode = 0;
        this.statusMessage = "";
    }

    public SearchResponseStatus(Parcel in) {
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        // When the key is missing, the code falls back to 0, the same as the no-argument
        // constructor.
        statusCode = bundle.getInt("statusCode", 0);
        statusMessage = bundle.getString("statusMessage");
    }

    /**
     * Gets the status code for the response.
     *
     * @return The status code for the response.
     */
    public int getCode() {
        return statusCode;
    }

    /**
     * Gets the status message for the response.
     *
     * @return The status message for the response.
     */
    public String getMessage() {
        return statusMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putInt("statusCode", statusCode);
        bundle.putString("statusMessage", statusMessage);
        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<SearchResponseStatus> CREATOR
            = new Parcelable.Creator<SearchResponseStatus>() {
        public SearchResponseStatus createFromParcel(Parcel in) {
            return new SearchResponseStatus(in);
        }

        public SearchResponseStatus[] newArray(int size) {
            return new SearchResponseStatus[size];
        }
    };
}
