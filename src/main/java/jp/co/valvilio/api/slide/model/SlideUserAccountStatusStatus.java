/*
 * Holds the numeric user status code that Gson fills from the "userStatus" JSON field, and exposes
 * it as a UserStatus value. The raw int is what is stored, parcelled and deserialized; conversion
 * to UserStatus happens only in the getter and setter, through UserStatus.fromCode and the enum's
 * code field.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.slide.model.type.UserStatus;

public class SlideUserAccountStatusStatus implements Parcelable {
    @SerializedName("userStatus")
    private int userStatus;

    public SlideUserAccountStatusStatus() {
    }

    public SlideUserAccountStatusStatus(Parcel in) {
        Bundle bundle = in.readBundle(this.getClass().getClassLoader());
        // Bundle.getInt returns 0 when the key is absent, so a Bundle without "userStatus" yields
        // code 0.
        this.userStatus = bundle.getInt("userStatus");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putInt("userStatus", userStatus);
        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<SlideUserAccountStatusStatus> CREATOR = new Parcelable.Creator<SlideUserAccountStatusStatus>() {
        public SlideUserAccountStatusStatus createFromParcel(final Parcel in) {
            return new SlideUserAccountStatusStatus(in);
        }

        public SlideUserAccountStatusStatus[] newArray(final int size) {
            return new SlideUserAccountStatusStatus[size];
        }
    };

    public UserStatus getUserStatus() {
        // Converted on every call rather than cached, so the result follows the current int,
        // including one Gson wrote straight into the field.
        return UserStatus.fromCode(userStatus);
    }

    public void setUserStatus(UserStatus userStatus) {
        this.userStatus = userStatus.code;
    }
}
