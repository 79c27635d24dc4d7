/*
 * Wraps a single ad favorite status, which Gson reads from the JSON key "results" and which is
 * parceled in a Bundle under that same key.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * お気に入りステータスの結果です。
 */
public class SlideAdFavoriteResult implements Parcelable {

    /**
     * The only payload; it is null when the JSON has no results or before setFavoriteStatus is
     * called.
     */
    @SerializedName(value = "results")
    private SlideAdFavoriteStatus favoriteStatus;

    /**
     * @exclude
     */
    public SlideAdFavoriteResult() {
    }

    /**
     * @exclude
     */
    public SlideAdFavoriteResult(Parcel in) {
        // The class loader lets the Bundle rebuild the nested status object, and a missing key
        // gives null.
        Bundle b = in.readBundle(getClass().getClassLoader());
        favoriteStatus = b.getParcelable("results");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle b = new Bundle();
        // A null status is written as null and reads back as null.
        b.putParcelable("results", favoriteStatus);
        dest.writeBundle(b);
    }

    /**
     * お気に入りステータスを取得します。
     *
     * @return お気に入りステータス
     */
    public SlideAdFavoriteStatus getFavoriteStatus() {
        return favoriteStatus;
    }

    /**
     * お気に入りステータスを設定します。
     *
     * @param stat お気に入りステータス
     */
    public void setFavoriteStatus(SlideAdFavoriteStatus stat) {
        // Keeps the reference as given, so later changes to that status object show through
        // getFavoriteStatus.
        this.favoriteStatus = stat;
    }

    public static final Parcelable.Creator<SlideAdFavoriteResult> CREATOR
            = new Parcelable.Creator<SlideAdFavoriteResult>() {
        public SlideAdFavoriteResult createFromParcel(Parcel in) {
            return new SlideAdFavoriteResult(in);
        }

        public SlideAdFavoriteResult[] newArray(int size) {
            return new SlideAdFavoriteResult[size];
        }
    };

}
