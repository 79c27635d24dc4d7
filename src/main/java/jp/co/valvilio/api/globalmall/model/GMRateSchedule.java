package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.utils.ModelUtils;

/**
 * Shipping rate schedule for a list of destinations.
 */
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

        // Only the array lengths are compared, so two schedules with different destinations of the
        // same count are equal. Throws if either array is null. hashCode is not overridden.
        return destinations.length == omRateSchedule.destinations.length;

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
        args.putParcelableArray("destinations", destinations);
        dest.writeBundle(args);
    }

    public GMRateSchedule(Parcel src) {
        Bundle args = src.readBundle(getClass().getClassLoader());
        // getParcelableArray returns a Parcelable[], which cannot be cast straight to
        // GMDestination[], so it is converted to a typed array first.
        destinations = (GMDestination[]) ModelUtils.copyParcelableArray(GMDestination.class, args.getParcelableArray("destinations"));
    }
}
