/*
 * Holds the per-item search display flags: an id, whether to include the item in results, and
 * whether to show the product description. Objects are built from JSON through the SerializedName
 * keys or restored from a Parcel. The Parcel path uses a Bundle written by writeToParcel under the
 * same three keys.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GMSearchDisplaySetting implements Parcelable {
    @SerializedName("id")
    private String id;

    /**
     * JSON and Bundle key "isIncludeInResult"; read through isIncludeInResult.
     */
    @SerializedName("isIncludeInResult")
    private boolean includeInResult;

    /**
     * Set through setIsShowProductDescription and parcelled, but the class shows no getter for it.
     */
    @SerializedName("isShowProductDescription")
    private boolean showProductDescription;

    public static final Creator<GMSearchDisplaySetting> CREATOR = new Creator<GMSearchDisplaySetting>() {
        @Override
        public GMSearchDisplaySetting createFromParcel(Parcel in) {
            return new GMSearchDisplaySetting(in);
        }

        @Override
        public GMSearchDisplaySetting[] newArray(int size) {
            return new GMSearchDisplaySetting[size];
        }
    };

    public GMSearchDisplaySetting(Parcel in) {
        // Only getString and getBoolean are needed, and both exist on BaseBundle; a missing
        // boolean key reads as false.
        final BaseBundle values = in.readBundle(getClass().getClassLoader());
        this.id = values.getString("id");
        this.includeInResult = values.getBoolean("isIncludeInResult");
        this.showProductDescription = values.getBoolean("isShowProductDescription");
    }

    /**
     * @return Whether the item should be included in results
     */
    public boolean isIncludeInResult() {
        return this.includeInResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return this.id;
    }

    public void setId(final String cand) {
        this.id = cand;
    }

    /**
     * @param cand Sets the include in result boolean
     */
    public void setIncludeInResult(final boolean cand) {
        this.includeInResult = cand;
    }

    /**
     * @param cand Sets the "show Product description" into true or not
     */
    public void setIsShowProductDescription(final boolean cand) {
        this.showProductDescription = cand;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The keys match those the Parcel constructor reads, so a round trip keeps all three
        // fields.
        final Bundle values = new Bundle();
        values.putString("id", this.id);
        values.putBoolean("isIncludeInResult", this.includeInResult);
        values.putBoolean("isShowProductDescription", this.showProductDescription);
        parcel.writeBundle(values);
    }
}
