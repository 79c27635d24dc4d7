/*
 * Records one system in which a site user is registered: its system ID plus when the user's data
 * was registered and last updated there. All three are strings from the JSON keys system_id,
 * registered_datetime and updated_datetime. GMUserMemberGetResult holds a list of these.
 * writeToParcel puts the three strings in a Bundle under those keys, and the Parcel constructor,
 * called by CREATOR, reads them back by the same keys.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A structure for registration and update system IDs.
 */
@SuppressWarnings("unused")
public class GMUserRegisteredSystems implements Parcelable {
    /** Date the site user information was last updated. */
    @SerializedName("updated_datetime") private String updatedDateTime;
    /** Date the site user information was registered. */
    @SerializedName("registered_datetime") private String registeredDateTime;
    /** ID of the registered system. */
    @SerializedName("system_id") private String systemId;

    /**
     * This is the only constructor, so code cannot create an empty instance with new and no
     * Parcel; the setters change an instance afterwards.
     */
    public GMUserRegisteredSystems(Parcel in) {
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        // The update key here is "updated_datetime", unlike "updated_date_time" in GMUserAddress;
        // each string must match both this class's JSON and the key used in writeToParcel.
        updatedDateTime = bundle.getString("updated_datetime");
        registeredDateTime = bundle.getString("registered_datetime");
        // Any key missing from the Bundle leaves its field null.
        systemId = bundle.getString("system_id");
    }

    public String getRegisteredDateTime() {
        return registeredDateTime;
    }

    public String getSystemId() {
        return systemId;
    }

    public String getUpdatedDateTime() {
        return updatedDateTime;
    }

    public void setRegisteredDateTime(String registeredDateTime) {
        this.registeredDateTime = registeredDateTime;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public void setUpdatedDateTime(String updatedDateTime) {
        this.updatedDateTime = updatedDateTime;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("updated_datetime", updatedDateTime);
        bundle.putString("registered_datetime", registeredDateTime);
        bundle.putString("system_id", systemId);
        dest.writeBundle(bundle);
    }

    public static final Creator<GMUserRegisteredSystems> CREATOR = new Creator<GMUserRegisteredSystems>() {
        @Override
        public GMUserRegisteredSystems createFromParcel(Parcel source) {
            return new GMUserRegisteredSystems(source);
        }

        @Override
        public GMUserRegisteredSystems[] newArray(int size) {
            return new GMUserRegisteredSystems[size];
        }
    };
}
