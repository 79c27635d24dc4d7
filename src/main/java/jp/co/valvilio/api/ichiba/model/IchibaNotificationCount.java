/*
 * Holds three notification counters read from the JSON keys "total", "current" and "badge", and
 * parcels them through one Bundle that uses the same keys.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Represents the notification count information.
 */
public class IchibaNotificationCount implements Parcelable {

    @SerializedName("total")
    private int total;

    @SerializedName("current")
    private int current;

    @SerializedName("badge")
    private int badge;

    public IchibaNotificationCount() {

    }

    /* package */ IchibaNotificationCount(Parcel parcel) {
        // Reads the keys that writeToParcel wrote; any key that is absent reads as 0.
        Bundle bundle = parcel.readBundle(getClass().getClassLoader());
        total = bundle.getInt("total");
        current = bundle.getInt("current");
        badge = bundle.getInt("badge");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putInt("total", total);
        bundle.putInt("current", current);
        bundle.putInt("badge", badge);
        dest.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel, calling the package-private Parcel
     * constructor.
     */
    public static final Creator<IchibaNotificationCount> CREATOR = new Creator<IchibaNotificationCount>() {

        @Override
        public IchibaNotificationCount createFromParcel(Parcel source) {
            return new IchibaNotificationCount(source);
        }

        @Override
        public IchibaNotificationCount[] newArray(int size) {
            return new IchibaNotificationCount[size];
        }
    };

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getBadge() {
        return badge;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

}
