/*
 * Groups the spending unit string with the minimum and maximum spendable points, each a
 * GMPointSpendMinMaxPoint. writeToParcel nests those two objects in this object's Bundle through
 * putParcelable, and the Parcel constructor gets them back with getParcelable under the same keys.
 * Equality compares Gson JSON, which includes the fields of the nested objects.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class GMPointSpend implements Parcelable {

    @SerializedName("unit")
    private String unit;
    @SerializedName("maxPoint")
    private GMPointSpendMinMaxPoint maxPoint;
    @SerializedName("minPoint")
    private GMPointSpendMinMaxPoint minPoint;

    @NonNull
    public GMPointSpendMinMaxPoint getMaxPoint() {
        return maxPoint;
    }

    @NonNull
    public GMPointSpendMinMaxPoint getMinPoint() {
        return minPoint;
    }

    @NonNull
    public String getUnit() {
        return unit;
    }

    public void setMaxPoint(@NonNull GMPointSpendMinMaxPoint point) {
        this.maxPoint = point;
    }

    public void setMinPoint(@NonNull GMPointSpendMinMaxPoint point) {
        this.minPoint = point;
    }

    public void setUnit(@NonNull String unitString) {
        this.unit = unitString;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (o == null) return false;
        if (o == this) return true;
        if (!(o instanceof GMPointSpend)) {
            return false;
        }
        GMPointSpend obj = (GMPointSpend) o;
        Gson gson = new Gson();
        // The JSON text covers the nested min and max objects, so their contents decide equality,
        // not their identity.
        return gson.toJson(this).equals(gson.toJson(obj, GMPointSpend.class));
    }

    public GMPointSpend(Parcel in) {
        // The class loader lets getParcelable recreate the nested GMPointSpendMinMaxPoint objects;
        // a missing key leaves its field null.
        final Bundle data = in.readBundle(getClass().getClassLoader());
        unit = data.getString("unit");
        maxPoint = data.getParcelable("maxPoint");
        minPoint = data.getParcelable("minPoint");
    }

    public static final Parcelable.Creator<GMPointSpend> CREATOR = new Parcelable.Creator<GMPointSpend>() {

        public GMPointSpend createFromParcel(Parcel in) {
            return new GMPointSpend(in);
        }

        public GMPointSpend[] newArray(int size) {
            return new GMPointSpend[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds an empty spend setting for the setters to fill.
     */
    public GMPointSpend() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle data = new Bundle();
        data.putString("unit", unit);
        // Each nested object writes its own data through its writeToParcel inside this Bundle.
        data.putParcelable("maxPoint", maxPoint);
        data.putParcelable("minPoint", minPoint);

        dest.writeBundle(data);
    }
}
