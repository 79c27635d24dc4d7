/*
 * Carries the status code, status message and error text of a JSON response, which Gson fills
 * through the @SerializedName keys, and lets the result pass between Android components as a
 * Parcelable. writeToParcel packs every field into one Bundle under the same keys that the Parcel
 * constructor reads back, so the two sides must keep keys and types in step.
 */
package jp.co.valvilio.api.susumeru.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CancelAuth implements Parcelable {
    @SerializedName("status_code")
    private int statusCode;
    @SerializedName("status_message")
    private String statusMessage;
    @SerializedName("error")
    private String error;

    public CancelAuth(Parcel in) {
        // A missing key reads back as 0 for the int and null for the strings.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        statusCode = bundle.getInt("status_code");
        statusMessage = bundle.getString("status_message");
        error = bundle.getString("error");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle bundle = new Bundle();
        bundle.putInt("status_code", statusCode);
        bundle.putString("status_message", statusMessage);
        bundle.putString("error", error);
        out.writeBundle(bundle);
    }

    public static final Parcelable.Creator<CancelAuth> CREATOR = new Parcelable.Creator<CancelAuth>() {
        public CancelAuth createFromParcel(Parcel in) {
            return new CancelAuth(in);
        }

        public CancelAuth[] newArray(int size) {
            return new CancelAuth[size];
        }
    };
}
