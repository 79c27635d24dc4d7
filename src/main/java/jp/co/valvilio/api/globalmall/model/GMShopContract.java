/*
 * Carries a shop contract's name, fee percent, item and storage limits and live start time, all
 * kept as strings exactly as received, with no conversion or validation. It can be filled by Gson
 * from the SerializedName keys or rebuilt from a Parcel. It has no constructor from a response
 * object and no accessors, so its fields are reached only through Gson, the Parcel round-trip and
 * equals.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.utils.ModelUtils;

/**
 * The ShopContract data class.
 */
public class GMShopContract implements Parcelable {
    @SerializedName("name")
    private String name;

    @SerializedName("feePercent")
    private String feePercent;

    @SerializedName("maxItemCount")
    private String maxItemCount;

    @SerializedName("maxStorageDb")
    private String maxStorageDb;

    @SerializedName("liveStartTime")
    private String liveStartTime;

    /**
     * Rebuilds instances through the Parcel constructor from the Bundle that writeToParcel stores.
     */
    public static final Parcelable.Creator<GMShopContract> CREATOR =
            new Parcelable.Creator<GMShopContract>() {
        @Override
        public GMShopContract createFromParcel(Parcel in) {
            return new GMShopContract(in);
        }

        @Override
        public GMShopContract[] newArray(int size) {
            return new GMShopContract[size];
        }
    };

    /**
     * Instantiates a new shop contract default value.
     */
    public GMShopContract() {
        super();
    }

    public GMShopContract(Parcel in) {
        // The keys read here must match those written in writeToParcel; a missing key leaves that
        // field null.
        Bundle b = in.readBundle(getClass().getClassLoader());
        name = b.getString("name");
        feePercent = b.getString("feePercent");
        maxItemCount = b.getString("maxItemCount");
        maxStorageDb = b.getString("maxStorageDb");
        liveStartTime = b.getString("liveStartTime");
    }

    /**
     * No file descriptors are written, so the contents mask is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All five fields go into one Bundle written as a single Parcel entry, so the reader does
        // not depend on field order.
        Bundle b = new Bundle();
        b.putString("name", name);
        b.putString("feePercent", feePercent);
        b.putString("maxItemCount", maxItemCount);
        b.putString("maxStorageDb", maxStorageDb);
        b.putString("liveStartTime", liveStartTime);
        dest.writeBundle(b);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (o == this) {
            return true;
        } else if (!(o instanceof GMShopContract)) {
            return false;
        } else {
            GMShopContract gmShopContract = (GMShopContract) o;

            // Equality needs all five string fields to match, with nulls compared through
            // ModelUtils.equalsNullSafe.
            boolean result = true;
            result &= ModelUtils.equalsNullSafe(name, gmShopContract.name);
            result &= ModelUtils.equalsNullSafe(feePercent, gmShopContract.feePercent);
            result &= ModelUtils.equalsNullSafe(maxItemCount, gmShopContract.maxItemCount);
            result &= ModelUtils.equalsNullSafe(maxStorageDb, gmShopContract.maxStorageDb);
            result &= ModelUtils.equalsNullSafe(liveStartTime, gmShopContract.liveStartTime);
            return result;
        }
    }
}
