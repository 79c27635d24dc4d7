/*
 * Carries the site user's login ID, which Gson reads from the JSON key "username" or a caller sets
 * directly. It parcels that one string in a Bundle under the same key and reads it back in the
 * Parcel constructor that CREATOR calls.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A structure of the credential data of the site user.
 */
@SuppressWarnings("unused")
public class GMUserAuth implements Parcelable {
    /** Login ID of the site user. */
    @SerializedName("username") private String username;

    /**
     * Empty constructor for Gson and setter-based filling; username stays null until set.
     */
    public GMUserAuth() {

    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        // A Bundle is written even for a single value so the reader looks it up by the same key as
        // every other model here.
        dest.writeBundle(bundle);
    }

    public static final Creator<GMUserAuth> CREATOR = new Creator<GMUserAuth>() {

        @Override
        public GMUserAuth[] newArray(int size) {
            return new GMUserAuth[size];
        }

        @Override
        public GMUserAuth createFromParcel(Parcel source) {
            return new GMUserAuth(source);
        }
    };

    public GMUserAuth(Parcel in) {
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        // A Bundle without the "username" key gives null here.
        username = bundle.getString("username");
    }
}
