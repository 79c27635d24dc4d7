/*
 * Favorite flag for one ad, pairing the ad id with a boolean. Gson reads both from the JSON keys
 * adId and favorite, and the Parcel path stores them in a Bundle under the same keys.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 広告のお気に入りステータスです。
 */
public class SlideAdFavoriteStatus implements Parcelable {

    @SerializedName(value = "adId")
    private long adId;

    /**
     * Defaults to false, so isFavorite returns false for a new instance or when the JSON omits the
     * key.
     */
    @SerializedName(value = "favorite")
    private boolean favorite;

    /**
     * @exclude
     */
    public SlideAdFavoriteStatus(){

    }

    /**
     * @exclude
     */
    public SlideAdFavoriteStatus(Parcel in) {
        // Missing keys read as 0 and false, which match the defaults of a new instance.
        Bundle b = in.readBundle(getClass().getClassLoader());
        adId = b.getLong("adId");
        favorite = b.getBoolean("favorite");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both values are primitives written unconditionally, so the Bundle always holds both
        // keys.
        Bundle b = new Bundle();
        b.putLong("adId", adId);
        b.putBoolean("favorite", favorite);
        dest.writeBundle(b);
    }

    /**
     * 広告識別子を取得します。
     * 
     * @return 広告識別子
     */
    public long getAdId(){
        return adId;
    }

    /**
     * 広告識別子を設定します。
     * 
     * @param adId 広告識別子
     */
    public void setAdId(long adId) {
        this.adId = adId;
    }

    /**
     * お気に入りステータスを設定します。
     * 
     * @param favorite お気に入りステータス
     */
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * お気に入りステータスを取得します。
     * 
     * @return お気に入りステータス
     */
    public boolean isFavorite() {
        return favorite;
    }

    public static final Parcelable.Creator<SlideAdFavoriteStatus> CREATOR
            = new Parcelable.Creator<SlideAdFavoriteStatus>() {
        public SlideAdFavoriteStatus createFromParcel(Parcel in) {
            return new SlideAdFavoriteStatus(in);
        }

        public SlideAdFavoriteStatus[] newArray(int size) {
            return new SlideAdFavoriteStatus[size];
        }
    };


}
