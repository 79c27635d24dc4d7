/*
 * An ad entry that holds its id, a viewing-rank threshold and three nested parts: detail, banner
 * image set and status. Gson fills the fields from JSON keys equal to the field names. The same
 * names serve as Bundle keys when the ad is parceled, which is why the nested parts are themselves
 * Parcelable.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 広告のオブジェクトです。
 */
public class SlideAd implements Parcelable {
 
    @SerializedName(value="adId")
    private long adId;
 
    @SerializedName(value="viewingRank")
    private int viewingRank;
 
    @SerializedName(value="detail")
    private SlideAdDetail detail;
 
    /**
     * Although named like a URL, this holds a SlideAdImageSet object rather than a single string.
     */
    @SerializedName(value="imageUrl")
    private SlideAdImageSet imageUrl;
 
    @SerializedName(value="status")
    private SlideAdStatus status;
 

    /**
     * @exclude
     */
    public SlideAd() {}

    /**
     * @exclude
     */
    public SlideAd(Parcel in) {
        // Passing the class loader lets the Bundle rebuild the nested detail, image set and status
        // objects. A missing key leaves 0 for the numbers and null for the objects.
        Bundle b = in.readBundle(getClass().getClassLoader());
        adId = b.getLong("adId");
        viewingRank = b.getInt("viewingRank");
        detail = b.getParcelable("detail");
        imageUrl = b.getParcelable("imageUrl");
        status = b.getParcelable("status");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle b = new Bundle();
        b.putLong("adId", adId);
        b.putInt("viewingRank", viewingRank);
        // Nested parts are written as parcelables, so a null part is stored as null and reads back
        // as null.
        b.putParcelable("detail", detail);
        b.putParcelable("imageUrl", imageUrl);
        b.putParcelable("status", status);
        dest.writeBundle(b);
    }

    /**
     * 広告識別子を取得します。
     *
     * @return 広告識別子
     */
    public long getAdId() {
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
     * 既読状態となる閾値を取得します。 (例) 3の場合、広告が3件以上表示されたときに既読となります。
     *
     * @return 既読状態となる閾値
     */
    public int getViewingRank() {
        return viewingRank;
    }

    /**
     * 既読状態となる閾値を設定します。 (例) 3の場合、広告が3件以上表示されたときに既読となります。
     * 
     * @param viewingRank 既読状態となる閾値
     */
    public void setViewingRank(int viewingRank) {
        this.viewingRank = viewingRank;
    }

    /**
     * 詳細を取得します。
     *
     * @return 詳細
     */
    public SlideAdDetail getDetail() {
        return detail;
    }

    /**
     * 詳細を設定します。
     * 
     * @param detail 詳細
     */
    public void setDetail(SlideAdDetail detail) {
        // Setters keep the reference they are given, so a caller that still holds the same detail
        // object can change it later.
        this.detail = detail;
    }

    /**
     * バナー画像のURLを取得します。
     *
     * @return バナー画像のURL
     */
    public SlideAdImageSet getImageUrl() {
        return imageUrl;
    }

    /**
     * バナー画像のURLを設定します。
     * 
     * @param imageUrl バナー画像のURL
     */
    public void setImageUrl(SlideAdImageSet imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * ステータスを取得します。
     *
     * @return ステータス
     */
    public SlideAdStatus getStatus() {
        return status;
    }
    /**
     * ステータスを設定します。
     * 
     * @param status ステータス
     */
    public void setStatus(SlideAdStatus status) {
        this.status = status;
    }

    public static final Parcelable.Creator<SlideAd> CREATOR
            = new Parcelable.Creator<SlideAd>() {
        public SlideAd createFromParcel(Parcel in) {
            return new SlideAd(in);
        }

        public SlideAd[] newArray(int size) {
            return new SlideAd[size];
        }
    };
 


}
