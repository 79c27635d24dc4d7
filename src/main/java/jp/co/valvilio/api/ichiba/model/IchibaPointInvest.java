/*
 * Holds a point multiplier with a start and an end time, read from JSON by Gson and moved as a
 * Parcelable. The times stay in the fields as strings, the form they arrive in, and are converted
 * only at the accessors: the getters parse through IchibaDateUtils.parseDate and the setters
 * format through IchibaDateUtils.formatDate. Parceling copies the raw strings, so no conversion
 * happens in either direction there.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import jp.co.valvilio.api.ichiba.util.IchibaDateUtils;

/**
 * ポイント投資を表すモデルです。
 */
public class IchibaPointInvest implements Parcelable {

    /** ポイント倍率です。 */
    @SerializedName(value = "rate")
    private int rate;

    /** 開始時間です。 */
    @SerializedName(value = "start")
    private String start;

    /** 終了時間です。 */
    @SerializedName(value = "end")
    private String end;

    public IchibaPointInvest() {
    }

    public IchibaPointInvest(final Parcel in) {
        final Bundle b = in.readBundle(this.getClass().getClassLoader());
        // The strings are read back exactly as they were stored, with no date parsing on this
        // path.
        this.rate = b.getInt("rate");
        this.start = b.getString("start");
        this.end = b.getString("end");
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        final Bundle bundle = new Bundle();
        bundle.putInt("rate", this.rate);
        bundle.putString("start", this.start);
        bundle.putString("end", this.end);
        out.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IchibaPointInvest> CREATOR = new Creator<IchibaPointInvest>() {
        @Override
        public IchibaPointInvest createFromParcel(final Parcel source) {
            return new IchibaPointInvest(source);
        }

        @Override
        public IchibaPointInvest[] newArray(final int size) {
            return new IchibaPointInvest[size];
        }
    };

    /**
     * ポイント倍率を取得します。
     *
     * @return ポイント倍率
     */
    public int getRate() {
        return this.rate;
    }

    /**
     * ポイント倍率を設定します。
     *
     * @param rate ポイント倍率
     */
    public void setRate(final int rate) {
        this.rate = rate;
    }

    /**
     * ポイント投資が開始された日時を取得します。
     *
     * @return ポイント投資が開始された日時
     */
    public Date getStart() {
        // Parses on each call and keeps no parsed Date, so repeated calls repeat the parse.
        return IchibaDateUtils.parseDate(this.start);
    }

    /**
     * ポイント投資が開始される日時を設定します。
     *
     * @param start ポイント投資が開始される日時
     */
    public void setStart(final Date start) {
        // The Date is turned back into the string form that the getters parse.
        final String s = IchibaDateUtils.formatDate(start);
        // If formatDate returns null, an empty string is stored instead, so this setter never
        // writes null into the field.
        this.start = (s == null) ? "" : s;
    }

    /**
     * ポイント投資が終了した日時を取得します。
     *
     * @return ポイント投資が終了した日時
     */
    public Date getEnd() {
        return IchibaDateUtils.parseDate(this.end);
    }

    /**
     * ポイント投資が終了する日時を設定します。
     *
     * @param end ポイント投資が終了する日時
     */
    public void setEnd(final Date end) {
        final String s = IchibaDateUtils.formatDate(end);
        // Same null-to-empty rule as setStart, so end also never becomes null through its setter.
        this.end = (s == null) ? "" : s;
    }
}
