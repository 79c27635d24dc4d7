/*
 * Holds a browse-history result: a count string and a list of GMAshiatoBrowseData, both mapped by
 * Gson. It is parcelled through one Bundle that carries the list as a parcelable ArrayList.
 * Equality compares the Gson JSON of both objects, not their identity.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GMAshiatoHistoryBrowseGetResult implements Parcelable{

    public static final Parcelable.Creator<GMAshiatoHistoryBrowseGetResult> CREATOR =
            new Parcelable.Creator<GMAshiatoHistoryBrowseGetResult>() {
                @Override
                public GMAshiatoHistoryBrowseGetResult createFromParcel(Parcel in) {
                    return new GMAshiatoHistoryBrowseGetResult(in);
                }

                @Override
                public GMAshiatoHistoryBrowseGetResult[] newArray(int size) {
                    return new GMAshiatoHistoryBrowseGetResult[size];
                }
            };

    /**
     * The count arrives as text; nothing here compares it with the size of items.
     */
    @SerializedName("num")
    private String num;

    /**
     * Stays null when the JSON or the Bundle has no items.
     */
    @SerializedName("items")
    private ArrayList<GMAshiatoBrowseData> items;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public ArrayList<GMAshiatoBrowseData> getItems() {
        return items;
    }

    public void setItems(ArrayList<GMAshiatoBrowseData> items) {
        this.items = items;
    }

    public GMAshiatoHistoryBrowseGetResult() {}

    public GMAshiatoHistoryBrowseGetResult(Parcel parcel) {
        Bundle bundle = parcel.readBundle(getClass().getClassLoader());

        num = bundle.getString("num");
        // Each element is rebuilt by GMAshiatoBrowseData.CREATOR using the loader set on the
        // Bundle.
        items = bundle.getParcelableArrayList("items");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle bundle = new Bundle();

        bundle.putString("num", num);
        bundle.putParcelableArrayList("items", items);

        out.writeBundle(bundle);
    }

    /**
     * Two separate instances with the same num and equal item fields are equal, e.g. both with num
     * "2" and the same two items.
     */
    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that == this) {
            return true;
        }
        if (!(that instanceof GMAshiatoHistoryBrowseGetResult)) {
            return false;
        }

        final GMAshiatoHistoryBrowseGetResult other = (GMAshiatoHistoryBrowseGetResult) that;
        // Gson leaves null fields out by default, so a null field and a missing one serialize the
        // same way and compare as equal.
        Gson gson = new Gson();
        final String thisJson = gson.toJsonTree(this).toString();
        final String thatJson = gson.toJsonTree(other, GMAshiatoHistoryBrowseGetResult.class).toString();

        return thisJson.equals(thatJson);
    }

}
