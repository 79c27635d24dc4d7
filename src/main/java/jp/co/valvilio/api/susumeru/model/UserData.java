/*
 * Holds a user profile returned in the response field of UserInfo, with public fields that Gson
 * fills by their @SerializedName keys. To travel as a Parcelable, each field is copied into one
 * Bundle keyed by its JSON name and read back in the Parcel constructor. A new field therefore
 * needs a matching put and get under the same key and type.
 */
package jp.co.valvilio.api.susumeru.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserData implements Parcelable {
    @SerializedName("last_affiliate")
    public int lastAffiliate;

    @SerializedName("screen_name")
    public String screenName;

    @SerializedName("url")
    public String url;

    @SerializedName("verified")
    public boolean verified;

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("username")
    public String username;

    /**
     * Java reserves the word protected, so that JSON key is mapped onto protectedValue, which
     * stays a String.
     */
    @SerializedName("protected")
    public String protectedValue;

    @SerializedName("auth_date")
    public String authDate;

    /**
     * The JSON key id maps to a long, and putLong keeps values beyond int range intact.
     */
    @SerializedName("id")
    public long userId;

    public UserData(Parcel in) {
        // Absent keys read back as defaults: 0 for lastAffiliate and userId, false for verified
        // and null for the strings.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        lastAffiliate = bundle.getInt("last_affiliate");
        screenName = bundle.getString("screen_name");
        url = bundle.getString("url");
        verified = bundle.getBoolean("verified");
        imageUrl = bundle.getString("image_url");
        username = bundle.getString("username");
        protectedValue = bundle.getString("protected");
        authDate = bundle.getString("auth_date");
        userId = bundle.getLong("id");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle bundle = new Bundle();
        bundle.putInt("last_affiliate", lastAffiliate);
        bundle.putString("screen_name", screenName);
        bundle.putString("url", url);
        bundle.putBoolean("verified", verified);
        bundle.putString("image_url", imageUrl);
        bundle.putString("username", username);
        bundle.putString("protected", protectedValue);
        bundle.putString("auth_date", authDate);
        bundle.putLong("id", userId);
        out.writeBundle(bundle);
    }

    public static final Parcelable.Creator<UserData> CREATOR = new Parcelable.Creator<UserData>() {
        public UserData createFromParcel(Parcel in) {
            return new UserData(in);
        }

        public UserData[] newArray(int size) {
            return new UserData[size];
        }
    };
}
