/*
 * Holds an order value and a month value, both as strings, that Gson fills from JSON keys of the
 * same names and that Android can pass between components as a Parcelable. writeToParcel packs
 * both fields into one Bundle under fixed keys, and the Parcel constructor, reached through
 * CREATOR, reads the same keys back, so the two key sets must stay in step. Equality is decided by
 * comparing the Gson JSON text of both objects.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class GMPointSpendMinMaxPoint implements Parcelable {
    @SerializedName("order")
    private String order;
    @SerializedName("month")
    private String month;

    public String getMonth() {
        return month;
    }

    public String getOrder() {
        return order;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setOrder(String order) {
        this.order = order;
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("order", order);
        bundle.putString("month", month);
        dest.writeBundle(bundle);
    }
    public static final Parcelable.Creator<GMPointSpendMinMaxPoint> CREATOR =
            new Parcelable.Creator<GMPointSpendMinMaxPoint>() {
                public GMPointSpendMinMaxPoint createFromParcel(Parcel in) {
                    return new GMPointSpendMinMaxPoint(in);
                }

                public GMPointSpendMinMaxPoint[] newArray(int size) {
                    return new GMPointSpendMinMaxPoint[size];
                }
            };

    public GMPointSpendMinMaxPoint(Parcel in) {
        // A null string written by writeToParcel comes back as null, because Bundle.getString
        // returns null for a null or missing entry.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        order = bundle.getString("order");
        month = bundle.getString("month");
    }
    public GMPointSpendMinMaxPoint() {

    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (!(o instanceof GMPointSpendMinMaxPoint)) {
            return false;
        }
        GMPointSpendMinMaxPoint other = (GMPointSpendMinMaxPoint) o;
        Gson gson = new Gson();
        // Two instances whose order and month strings match, including both being null, serialize
        // to the same JSON and compare equal.
        return gson.toJson(this).equals(gson.toJson(other, GMPointSpendMinMaxPoint.class));
    }
}
