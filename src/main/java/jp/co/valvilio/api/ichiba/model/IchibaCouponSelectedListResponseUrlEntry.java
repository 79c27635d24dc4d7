/*
 * Holds a name and URL pair that IchibaCouponSelectedListResponseFeature uses for both its item
 * and shop fields, mapped by Gson from the name and url JSON keys. It is parcelled through a
 * Bundle keyed by field name, and the coupon nests that Bundle with putParcelable.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class IchibaCouponSelectedListResponseUrlEntry implements Parcelable {

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "url")
    private String url;

    public IchibaCouponSelectedListResponseUrlEntry() {
        super();
    }

    public IchibaCouponSelectedListResponseUrlEntry(Parcel in) {
        // Both strings come back exactly as written, null included, because writeToParcel stores
        // them under these same keys.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        name = bundle.getString("name");
        url = bundle.getString("url");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("url", url);
        dest.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Set the name.
     *
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * Set the url.
     *
     * @param url the url to set
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Rebuilds entries for Bundle.getParcelable when a coupon's item and shop are read back.
     */
    public static final Parcelable.Creator<IchibaCouponSelectedListResponseUrlEntry> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new IchibaCouponSelectedListResponseUrlEntry(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new IchibaCouponSelectedListResponseUrlEntry[size];
        }
    };
}
