/*
 * Represents an event's start and end time. The times are kept as strings under the JSON keys
 * "sdate" and "edate", and are converted to and from Date through SlideDateUtils on each get and
 * set. Parceling moves the stored strings as they are, with no date conversion.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import jp.co.valvilio.api.slide.util.SlideDateUtils;

public class SlideTimePeriod implements Parcelable {

    /**
     * イベント開始時間
     */
    @SerializedName(value = "sdate")
    private String startDate;

    /**
     * イベント終了時間
     */
    @SerializedName(value = "edate")
    private String endDate;

    public SlideTimePeriod() {
        // Both times start as empty strings rather than null.
        this.endDate = "";
        this.startDate = "";
    }

    public Date getStartDate() {
        // Parses the stored string on every call; the result depends entirely on
        // SlideDateUtils.parse.
        return SlideDateUtils.parse(startDate);
    }

    public Date getEndDate() {
        return SlideDateUtils.parse(endDate);
    }

    public void setEndDate(Date endDate) {
        // Stored as formatted text; getEndDate parses it back.
        this.endDate = SlideDateUtils.format(endDate);
    }

    public void setStartDate(Date startDate) {
        this.startDate = SlideDateUtils.format(startDate);
    }

    /*
     * Parcelable
     */

    public SlideTimePeriod(Parcel in) {

        Bundle bundle = in.readBundle(getClass().getClassLoader());
        // The Bundle keys match the JSON names; a missing key gives null, which replaces the
        // empty-string defaults.
        startDate = bundle.getString("sdate");
        endDate = bundle.getString("edate");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flag) {

        Bundle bundle = new Bundle();
        // The raw strings are written, so a value round-trips without being parsed or reformatted.
        bundle.putString("sdate", startDate);
        bundle.putString("edate", endDate);
        out.writeBundle(bundle);
    }

    public static final Parcelable.Creator<SlideTimePeriod> CREATOR = new Creator<SlideTimePeriod>() {
        @Override
        public SlideTimePeriod[] newArray(int size) {
            return new SlideTimePeriod[size];
        }

        @Override
        public SlideTimePeriod createFromParcel(Parcel in) {
            return new SlideTimePeriod(in);
        }
    };
}
