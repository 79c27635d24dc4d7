/*
 * Wraps the facet_fields object of a search response so that Gson can fill it and Android can
 * parcel it. writeToParcel stores the nested GMItemSearchFacetFields under one Bundle key, and the
 * Parcel constructor reads it back with this class's loader. equals compares two instances through
 * their Gson JSON form.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class GMItemSearchFacetCounts implements Parcelable {
    public static final Parcelable.Creator<GMItemSearchFacetCounts> CREATOR = new Parcelable.Creator<GMItemSearchFacetCounts>() {
        @Override
        public final GMItemSearchFacetCounts createFromParcel(Parcel parcel) {
            return new GMItemSearchFacetCounts(parcel);
        }

        @Override
        public final GMItemSearchFacetCounts[] newArray(int size) {
            return new GMItemSearchFacetCounts[size];
        }
    };
    @SerializedName("facet_fields")
    private GMItemSearchFacetFields facetFields;

    /**
     * The class loader is needed to rebuild the nested Parcelable. A Bundle without the key leaves
     * facetFields null.
     */
    public GMItemSearchFacetCounts(Parcel parcel) {
        Bundle bundle = parcel.readBundle(this.getClass().getClassLoader());
        this.facetFields = (GMItemSearchFacetFields)bundle.getParcelable("facet_fields");
    }

    public GMItemSearchFacetFields getFacetFields() {
        return this.facetFields;
    }

    public void setFacetFields(GMItemSearchFacetFields gmItemSearchFacetFields) {
        this.facetFields = gmItemSearchFacetFields;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("facet_fields", this.facetFields);
        parcel.writeBundle(bundle);
    }

    /**
     * Two instances are equal when Gson renders them to the same JSON text, so every field Gson
     * writes from the nested facet fields takes part. Gson omits nulls by default, so two
     * instances with null facetFields compare equal.
     */
    @Override
    public boolean equals(Object o) {
        boolean equal = false;
        if (o != null) {
            if (o == this) {
                equal = true;
            } else if (o instanceof GMItemSearchFacetCounts) {
                GMItemSearchFacetCounts other = (GMItemSearchFacetCounts)o;
                Gson gson = new Gson();
                String thisJson = gson.toJsonTree(this).toString();
                String otherJson = gson.toJsonTree(other, GMItemSearchFacetCounts.class).toString();
                equal = thisJson.equals(otherJson);
            }
        }

        return equal;
    }


}
