/*
 * Represents one interest as a first-level and an optional second-level number, and turns it into
 * the text token used in request strings. A second level of 0 means none, so the token is just the
 * first level; otherwise the two are joined with a hyphen. Parcelling writes both ints into a
 * Bundle under "firstLevel" and "secondLevel", and the Parcel constructor reads them back by the
 * same keys.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Basic User Interest register unit.
 */
public class SlideUserInterestUnit implements Parcelable {
    /**
     * Both default to 0, which getRequestFormat treats as no second level.
     */
    private int firstLevel = 0;
    private int secondLevel = 0;

    public SlideUserInterestUnit(int firstLevel, int secondLevel) {
        this.firstLevel = firstLevel;
        this.secondLevel = secondLevel;
    }

    public SlideUserInterestUnit(Parcel in) {
        Bundle bundle = in.readBundle(this.getClass().getClassLoader());
        // Absent keys read as 0, which makes the unit print as just its first level.
        this.firstLevel = bundle.getInt("firstLevel");
        this.secondLevel = bundle.getInt("secondLevel");
    }

    public int getFirstLevel() {
        return firstLevel;
    }

    public void setFirstLevel(int firstLevel) {
        this.firstLevel = firstLevel;
    }

    public int getSecondLevel() {
        return secondLevel;
    }

    public void setSecondLevel(int secondLevel) {
        this.secondLevel = secondLevel;
    }

    public String getRequestFormat() {
        // For example (3, 0) gives "3" and (3, 5) gives "3-5", so 0 is never sent as a real second
        // level.
        if (this.secondLevel == 0) {
            return Integer.toString(this.firstLevel);
        } else {
            return Integer.toString(this.firstLevel) + "-" + Integer.toString(this.secondLevel);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putInt("firstLevel", this.getFirstLevel());
        bundle.putInt("secondLevel", this.getSecondLevel());
        dest.writeBundle(bundle);
    }

    public static final Creator<SlideUserInterestUnit> CREATOR = new Creator<SlideUserInterestUnit>() {
        public SlideUserInterestUnit createFromParcel(final Parcel in) {
            return new SlideUserInterestUnit(in);
        }

        public SlideUserInterestUnit[] newArray(final int size) {
            return new SlideUserInterestUnit[size];
        }
    };

}
