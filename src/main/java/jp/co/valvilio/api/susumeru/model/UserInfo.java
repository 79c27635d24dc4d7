/*
 * Wraps a status response whose response field is a UserData profile. Gson fills it from JSON, and
 * the class travels as a Parcelable by nesting UserData inside its own Bundle.
 */
package jp.co.valvilio.api.susumeru.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserInfo implements Parcelable {
    @SerializedName("status_code")
    private int statusCode;
    @SerializedName("status_message")
    private String statusMessage;
    @SerializedName("error")
    private String error;
    @SerializedName("response")
    private UserData response;

    public UserInfo(Parcel in) {
        // Passing the class loader lets getParcelable below rebuild the nested UserData.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        statusCode = bundle.getInt("status_code");
        statusMessage = bundle.getString("status_message");
        error = bundle.getString("error");
        // A missing response key leaves response null, and getUserData returns that null as is.
        response = (UserData) bundle.getParcelable("response");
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
        bundle.putParcelable("response", response);
        out.writeBundle(bundle);
    }

    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public UserData getUserData() {
        return response;
    }
}
