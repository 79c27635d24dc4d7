/*
 * Holds a status code and message read from the JSON keys "code" and "message", and parcels them
 * through one Bundle under the same keys. IchibaNotificationResponse stores it as a nested
 * Parcelable.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Represents the notification status.
 */
public class IchibaNotificationStatus implements Parcelable {

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    public IchibaNotificationStatus() {

    }

    /* package */ IchibaNotificationStatus(Parcel parcel) {
        // Reads the keys that writeToParcel wrote; an absent code reads as 0 and an absent message
        // as null.
        Bundle bundle = parcel.readBundle(getClass().getClassLoader());
        code = bundle.getInt("code");
        message = bundle.getString("message");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putInt("code", code);
        bundle.putString("message", message);
        dest.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel, including when the status is restored
     * as part of a response Bundle.
     */
    public static final Creator<IchibaNotificationStatus> CREATOR = new Creator<IchibaNotificationStatus>() {

        @Override
        public IchibaNotificationStatus createFromParcel(Parcel source) {
            return new IchibaNotificationStatus(source);
        }

        @Override
        public IchibaNotificationStatus[] newArray(int size) {
            return new IchibaNotificationStatus[size];
        }
    };

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
