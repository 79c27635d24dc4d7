/*
 * Holds the status code, status message and error text of an SNS post response, which Gson fills
 * from the @SerializedName keys. It crosses Android component boundaries as a Parcelable by
 * writing all three fields into a single Bundle, which the Parcel constructor unpacks under
 * identical keys, so the keys and value types in both methods must match.
 */
package jp.co.valvilio.api.susumeru.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PostToSns implements Parcelable {

    @SerializedName("status_code")
    private int statusCode;
    @SerializedName("status_message")
    private String statusMessage;
    @SerializedName("error")
    private String error;

    public PostToSns(Parcel in) {
        // Absent keys give 0 for statusCode and null for both strings.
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

    public static final Parcelable.Creator<PostToSns> CREATOR = new Parcelable.Creator<PostToSns>() {
        public PostToSns createFromParcel(Parcel in) {
            return new PostToSns(in);
        }

        public PostToSns[] newArray(int size) {
            return new PostToSns[size];
        }
    };
}
