/*
 * Detail record for an ad: client and advertiser ids, ad type and view type, filler title and body
 * text, landing page URL, delivery period, genre ids and incentive. Gson fills the fields from
 * JSON keys, and the Parcel constructor and writeToParcel copy the same fields through one Bundle.
 * The two types are kept as int codes and converted to and from the AdType and ViewType enums only
 * in their getters and setters. The two text setters enforce length limits.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.api.slide.model.type.AdType;
import jp.co.valvilio.api.slide.model.type.ViewType;

/**
 * {@code SlideAd} の詳細のオブジェクトです。
 */
public class SlideAdDetail implements Parcelable{
    @SerializedName(value="clientId")
    private long clientId;
    @SerializedName(value="advertiserId")
    private long advertiserId;
    /**
     * Stored as the raw code from JSON; getAdType converts it on each call.
     */
    @SerializedName(value="adType")
    private int adType;
    @SerializedName(value="viewType")
    private int viewType;
    @SerializedName(value="fillerTitle")
    private String fillerTitle;
    @SerializedName(value="fillerBody")
    private String fillerBody;
    /**
     * JSON supplies this as lpUrl, but the Bundle key is landingPageUrl, so changes to either path
     * must keep the two names apart.
     */
    @SerializedName(value="lpUrl")
    private String landingPageUrl;
    @SerializedName(value="period")
    private SlideTimePeriod period;
    /**
     * Starts empty, so a default-constructed detail returns an empty list. Unparceling replaces it
     * with whatever the Bundle holds, which is null if the key is missing.
     */
    @SerializedName(value="adGenreId")
    private ArrayList<SlideAdGenreId> adGenreIds = new ArrayList<SlideAdGenreId>();
    @SerializedName(value="incentive")
    private SlideAdIncentive incentive;

    /**
     * @exclude
     */
    public SlideAdDetail() {
    }

    /**
     * @exclude
     */
    public SlideAdDetail(Parcel in) {
        // The class loader lets the Bundle rebuild the nested genre ids, incentive and period.
        // Keys are looked up by name, so reading them in a different order from writeToParcel does
        // not matter.
        Bundle b = in.readBundle(getClass().getClassLoader());
        clientId = b.getLong("clientId");
        advertiserId = b.getLong("advertiserId");
        adType = b.getInt("adType");
        viewType = b.getInt("viewType");
        fillerTitle = b.getString("fillerTitle");
        fillerBody = b.getString("fillerBody");
        landingPageUrl = b.getString("landingPageUrl");
        // The Bundle key is the singular adGenreId, matching writeToParcel rather than the field
        // name.
        adGenreIds = b.getParcelableArrayList("adGenreId");
        incentive = b.getParcelable("incentive");
        period = b.getParcelable("period");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle b = new Bundle();
        b.putLong("clientId", clientId);
        b.putLong("advertiserId", advertiserId);
        b.putInt("adType", adType);
        b.putInt("viewType", viewType);
        b.putString("fillerTitle", fillerTitle);
        b.putString("fillerBody", fillerBody);
        b.putString("landingPageUrl", landingPageUrl);
        b.putParcelableArrayList("adGenreId", adGenreIds);
        b.putParcelable("incentive", incentive);
        b.putParcelable("period", period);
        dest.writeBundle(b);
    }

    /**
     * クライアント識別子を取得します。
     *
     * @return クライアント識別子
     */
    public long getClientId() {
        return clientId;
    }

    /**
     * クライアント識別子を設定します。
     *
     * @param clientId クライアント識別子
     */
    public void setClientId(int clientId) {
        // Takes an int that widens to the long field, so only ids within int range can be set
        // here; larger ones can still arrive through JSON or a Parcel.
        this.clientId = clientId;
    }

    /**
     * 広告主識別子を取得します。
     *
     * @return 広告主識別子
     */
    public long getAdvertiserId() {
        return advertiserId;
    }

    /**
     * 広告主識別子を設定します。
     *
     * @param advertiserId 広告主識別子
     */
    public void setAdvertiserId(int advertiserId) {
        // Same int-to-long widening as setClientId.
        this.advertiserId = advertiserId;
    }

    /**
     * 広告形式を取得します。
     *
     * @return 広告形式
     */
    public AdType getAdType() {
        // Converts the stored code on each call; what an unknown code gives depends on
        // AdType.fromCode.
        return AdType.fromCode(adType);
    }

    /**
     * 広告形式を設定します。
     *
     * @param adType 広告形式
     */
    public void setAdType(AdType adType) {
        // Stores only the enum's code; a null argument throws NullPointerException.
        this.adType = adType.code;
    }

    /**
     * 
     * 広告の表示形式を取得します。
     *
     * @return 広告の表示形式
     */
    public ViewType getViewType() {
        return ViewType.fromCode(viewType);
    }

    /**
     * 広告の表示形式を設定します。
     *
     * @param viewType 広告の表示形式
     */
    public void setViewType(ViewType viewType) {
        this.viewType = viewType.code;
    }

   /**
    * ランディングページURLを取得します。
    *
    * @return ランディングページURL
    */
    public String getLandingPageUrl() {
        return landingPageUrl;
    }

    /**
     * 広告のクリエイティブに表示される {@code title} を取得します。
     *
     * @return 広告のクリエイティブに表示される {@code title}
     */
    public String getFillerTitle() {
        return fillerTitle;
    }

    /**
     * 広告のクリエイティブに表示される {@code title} を設定します。
     *
     * @param fillerTitle 広告のクリエイティブに表示される {@code title}
     */
    public void setFillerTitle(String fillerTitle) {
        // The limit is 255 characters, so a 256-character title throws and the old title stays. A
        // null title throws NullPointerException from length().
        if (fillerTitle.length() > 255) {
            throw new IllegalArgumentException("fillerTitle exceeds maximum length");
        }
        this.fillerTitle = fillerTitle;
    }

    /**
     * 広告のクリエイティブに表示される {@code dispCreTxt} を取得します。
     *
     * @return 広告のクリエイティブに表示される {@code dispCreTxt}
     */
    public String getFillerBody() {
        return fillerBody;
    }

    /**
     * 広告のクリエイティブに表示される {@code dispCreTxt} を設定します。
     *
     * @param fillerBody 広告のクリエイティブに表示される {@code dispCreTxt}
     */
    public void setFillerBody(String fillerBody) {
        // The limit is 1024 characters, checked the same way as the title.
        if (fillerBody.length() > 1024) {
            throw new IllegalArgumentException("fillerBody exceeds maximum length");
        }
        this.fillerBody = fillerBody;
    }

    /**
     * ランディングページURLを設定します。
     *
     * @param landingPageUrl ランディングページURL
     */
    public void setLandingPageUrl(String landingPageUrl) {
        this.landingPageUrl = landingPageUrl;
    }

    /**
     * 広告配信期間の情報を取得します。
     *
     * @return 広告配信期間の情報
     */
    public SlideTimePeriod getPeriod() {
        return period;
    }

    /**
     * 広告配信期間の情報を設定します。
     *
     * @param period 広告配信期間の情報
     */
    public void setPeriod(SlideTimePeriod period) {
        this.period = period;
    }

    /**
     * 広告のカテゴリ識別子を取得します。
     *
     * @return 広告のカテゴリ識別子
     */
    public List<SlideAdGenreId> getAdGenreId() {
        // Returns the live list, so callers can add or remove genres on this object directly.
        return adGenreIds;
    }

    /**
     * 広告のカテゴリ識別子を設定します。
     *
     * @param adGenreIds 広告のカテゴリ識別子
     */
    public void setAdGenreId(List<SlideAdGenreId> adGenreIds) {
        // Copies the input so later changes to the caller's list do not reach this detail; null
        // throws NullPointerException.
        this.adGenreIds = new ArrayList<SlideAdGenreId>(adGenreIds);
    }

    /**
     * 広告フリーチケット情報を取得します。
     *
     * @return 広告フリーチケット情報
     */
    public SlideAdIncentive getIncentive() {
        return incentive;
    }

    /**
     * 広告フリーチケット情報を設定します。
     *
     * @param incentive 広告フリーチケット情報
     */
    public void setIncentive(SlideAdIncentive incentive) {
        this.incentive = incentive;
    }

    public static final Parcelable.Creator<SlideAdDetail> CREATOR
            = new Parcelable.Creator<SlideAdDetail>() {
        public SlideAdDetail createFromParcel(Parcel in) {
            return new SlideAdDetail(in);
        }

        public SlideAdDetail[] newArray(int size) {
            return new SlideAdDetail[size];
        }
    };
}
