/*
 * Describes one banner as Gson maps it from JSON: a target URL, an image URL, a tracking id, an
 * external-browser flag and a last-updated time. For Parcel transport, the Parcel constructor and
 * writeToParcel mirror each other through a single Bundle keyed by the JSON names, and the Date
 * travels as a Serializable. CREATOR simply delegates to that constructor.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class IchibaBanner implements Parcelable {

    @SerializedName(value = "url")
    String url;

    @SerializedName(value = "img")
    String image;

    @SerializedName(value = "scid")
    String scTracking;

    /**
     * Defaults to false, which is also what the Bundle read yields if the key is missing.
     */
    @SerializedName(value = "openInExternalBrowser")
    boolean openInExternalBrowser = false;

    @SerializedName(value = "last_updated_utc")
    Date lastUpdated;

    public IchibaBanner() {
        // Empty constructor
    }

    public IchibaBanner(Parcel in) {
        Bundle b = in.readBundle();
        this.url = b.getString("url");
        this.image = b.getString("img");
        this.scTracking = b.getString("scid");
        this.openInExternalBrowser = b.getBoolean("openInExternalBrowser");
        // The cast holds because writeToParcel stored this value with putSerializable; a null date
        // round-trips as null.
        this.lastUpdated = (Date) b.getSerializable("last_updated_utc");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle b = new Bundle();
        b.putString("url", this.url);
        b.putString("img", this.image);
        b.putString("scid", this.scTracking);
        b.putBoolean("openInExternalBrowser", this.openInExternalBrowser);
        b.putSerializable("last_updated_utc", this.lastUpdated);

        dest.writeBundle(b);

    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Stores into the field mapped from the JSON key img.
     */
    public void setImageUrl(String image) {
        this.image = image;
    }

    public String getImageUrl() {
        return image;
    }

    public void setScTracking(String scTracking) {
        this.scTracking = scTracking;
    }

    public String getScTracking() {
        return scTracking;
    }

    public void setIsForExternalBrowser(boolean openInExternalBrowser) {
        this.openInExternalBrowser = openInExternalBrowser;
    }

    public Date getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(Date lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    /**
     * Lets the platform rebuild banners, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<IchibaBanner> CREATOR = new Parcelable.Creator<IchibaBanner>() {

        public IchibaBanner createFromParcel(Parcel in) {
            return new IchibaBanner(in);
        }

        public IchibaBanner[] newArray(int size) {
            return new IchibaBanner[size];
        }
    };

}
