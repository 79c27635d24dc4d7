/*
 * Holds a user's list of interest units and renders them as one comma-separated request string,
 * for example "3,4-2" from units (3, 0) and (4, 2). The same string is what travels through the
 * Parcel: writeToParcel stores getRequestFormat under "interests" and the Parcel constructor
 * rebuilds the list with SlideStringParser.parseUserInterestUnits. The list starts empty but is
 * replaced by reference through the list constructor or setter.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.api.slide.util.SlideStringParser;

import org.jsoup.helper.StringUtil;

/**
 * User interests.
 */
public class SlideUserInterests implements Parcelable {
    private List<SlideUserInterestUnit> interests = new ArrayList<>();

    public SlideUserInterests() {
    }

    public SlideUserInterests(Parcel in) {
        Bundle bundle = in.readBundle(this.getClass().getClassLoader());
        // Rebuilding relies on the parser accepting the comma and hyphen layout written by
        // getRequestFormat, including bare first-level tokens.
        this.setInterests(SlideStringParser.parseUserInterestUnits(bundle.getString("interests")));
    }

    public SlideUserInterests(List<SlideUserInterestUnit> interests) {
        this.interests = interests;
    }

    public List<SlideUserInterestUnit> getInterests() {
        return interests;
    }

    public void setInterests(List<SlideUserInterestUnit> interests) {
        this.interests = interests;
    }

    public String getRequestFormat() {
        List<String> stringInterests = new ArrayList<>();

        // interests must be non-null here, since the loop reads it directly.
        for(SlideUserInterestUnit interest : interests) {
            stringInterests.add(interest.getRequestFormat());
        }

        // No units give an empty string after the join.
        return StringUtil.join(stringInterests, ",");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("interests", this.getRequestFormat());
        dest.writeBundle(bundle);
    }

    public static final Creator<SlideUserInterests> CREATOR = new Creator<SlideUserInterests>() {
        public SlideUserInterests createFromParcel(final Parcel in) {
            return new SlideUserInterests(in);
        }

        public SlideUserInterests[] newArray(final int size) {
            return new SlideUserInterests[size];
        }
    };
}
