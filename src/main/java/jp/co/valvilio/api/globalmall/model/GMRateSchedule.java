/*
 * Holds a rate schedule as an array of destinations. Gson reads the array from "destinations", and
 * the schedule moves between Android components as a Parcelable through a one-entry Bundle.
 * Equality compares the arrays element by element.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

import jp.co.valvilio.api.utils.ModelUtils;

public class GMRateSchedule implements Parcelable {
    public static final Creator<GMRateSchedule> CREATOR = new Creator<GMRateSchedule>() {
        @Override
        public GMRateSchedule createFromParcel(Parcel source) {
            return new GMRateSchedule(source);
        }

        @Override
        public GMRateSchedule[] newArray(int size) {
            return new GMRateSchedule[size];
        }
    };

    @SerializedName("destinations")
    private GMDestination[] destinations;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // The check uses instanceof, so an instance of a subclass can equal a plain
        // GMRateSchedule. Two null arrays count as equal.
        if (o == null) {
            return false;
        }

        if (o == this) {
            return true;
        }

        if (!(o instanceof GMRateSchedule)) {
            return false;
        }

        GMRateSchedule omRateSchedule = (GMRateSchedule) o;

        // The destination arrays are compared element by element. hashCode is not overridden.
        return Arrays.equals(destinations, omRateSchedule.destinations);

    }

    public GMDestination[] getDestinations() {
        return destinations;
    }

    public void setDestinations(GMDestination[] destinations) {
        this.destinations = destinations;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle args = new Bundle();
        // A null array is stored as null.
        args.putParcelableArray("destinations", destinations);
        dest.writeBundle(args);
    }

    public GMRateSchedule(Parcel src) {
        Bundle args = src.readBundle(getClass().getClassLoader());
        // getParcelableArray returns a Parcelable[], which cannot be cast to GMDestination[].
        // ModelUtils.copyParcelableArray is therefore given GMDestination.class to produce the
        // GMDestination[] this field holds.
        destinations = ModelUtils.copyParcelableArray(GMDestination.class, args.getParcelableArray("destinations"));
    }
}
