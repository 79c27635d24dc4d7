/*
 * Wraps the top-level list of shipping locations, which JSON gives under the key "locations", and
 * passes it through a Bundle when parcelled. Each entry then carries its own nested locations.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GMShippingLocationResult implements Parcelable {

    @SerializedName(value = ("locations"))
    private ArrayList<GMShippingLocation> shippingLocationList;

    public GMShippingLocationResult(Parcel in) {

        Bundle bundle = in.readBundle(getClass().getClassLoader());
        // Reads the list back under the same key writeToParcel uses. If the list was null when
        // written, this field stays null.
        shippingLocationList = bundle.getParcelableArrayList("locations");
    }

    public static final Creator<GMShippingLocationResult> CREATOR = new Creator<GMShippingLocationResult>() {
        @Override
        public GMShippingLocationResult createFromParcel(Parcel in) {
            return new GMShippingLocationResult(in);
        }

        @Override
        public GMShippingLocationResult[] newArray(int size) {
            return new GMShippingLocationResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("locations", shippingLocationList);
        dest.writeBundle(bundle);
    }

    public ArrayList<GMShippingLocation> getShippingLocationList() {
        // Unlike GMShippingLocation.getNestedLocationList, this returns the field as it is, so it
        // may be null.
        return shippingLocationList;
    }

    public void setShippingLocationList(ArrayList<GMShippingLocation> shippingLocationList) {
        this.shippingLocationList = shippingLocationList;
    }
}
