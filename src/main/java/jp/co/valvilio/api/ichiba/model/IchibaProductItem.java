/*
 * Models one product from a product search response: its identity, names, URLs, stock counts,
 * price ranges, review figures, ranking data, genre, and a list of name/value details. Gson fills
 * the fields from the SerializedName keys. The object then moves between Android components as a
 * Parcelable by packing every field into one Bundle under a key equal to the field name. The
 * Parcel constructor and writeToParcel list the same keys with matching types, so a field that is
 * added, renamed or retyped must change in both places, or it comes back as 0, 0.0 or null after
 * unparceling.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品検索APIを呼び出した時のレスポンスの項目に対応したモデルです。
 */
public class IchibaProductItem implements Parcelable {

    /** 商品のIDです。 */
    @SerializedName(value = "productId")
    private String productId;

    /** 商品の名称です。 */
    @SerializedName(value = "productName")
    private String productName;

    /** 商品の商品番号です。 */
    @SerializedName(value = "productNo")
    private String productNo;

    /** 商品のブランド名です。 */
    @SerializedName(value = "brandName")
    private String brandName;

    /** 商品の製品番号です。 */
    @SerializedName(value = "productCode")
    private String productCode;

    /** 商品のパソコン用URLです。 */
    @SerializedName(value = "productUrlPC")
    private String productUrlPC;

    /** 商品の携帯用URLです。 */
    @SerializedName(value = "productUrlMobile")
    private String productUrlMobile;

    /** 商品のアフィリエイトURLです。 */
    @SerializedName(value = "affiliateUrl")
    private String affiliateUrl;

    /** 商品のサムネイル画像のURLです。 */
    @SerializedName(value = "smallImageUrl")
    private String smallImageUrl;

    /** 商品のミディアム画像のURLです。 */
    @SerializedName(value = "mediumImageUrl")
    private String mediumImageUrl;

    /** 商品の説明文です。 */
    @SerializedName(value = "productCaption")
    private String productCaption;

    /** 商品の発売日です。 */
    @SerializedName(value = "releaseDate")
    private String releaseDate;

    /** 商品の品番です。 */
    @SerializedName(value = "makerCode")
    private String makerCode;

    /** 商品のメーカー名です。 */
    @SerializedName(value = "makerName")
    private String makerName;

    /** 商品のメーカー名カナです。 */
    @SerializedName(value = "makerNameKana")
    private String makerNameKana;

    /** 商品のフォーマットされたメーカー名です。 */
    @SerializedName(value = "makerNameFormal")
    private String makerNameFormal;

    /** 商品のメーカーのPCページのURLです。 */
    @SerializedName(value = "makerPageUrlPC")
    private String makerPageUrlPC;

    /** 商品のメーカーのモバイルページのURLです。 */
    @SerializedName(value = "makerPageUrlMobile")
    private String makerPageUrlMobile;

    /** 商品の在庫アイテムの合計です。 */
    @SerializedName(value = "itemCount")
    private long itemCount;

    /** 商品の販売している在庫アイテムの合計です。 */
    @SerializedName(value = "salesItemCount")
    private long salesItemCount;

    /** 商品の中古を除いた在庫アイテムの合計です。 */
    @SerializedName(value = "usedExcludeCount")
    private long usedExcludeCount;

    /** 商品の中古を除いた販売している在庫アイテムの合計です。 */
    @SerializedName(value = "usedExcludeSalesItemCount")
    private long usedExcludeSalesItemCount;

    /** 商品の最大価格です。 */
    @SerializedName(value = "maxPrice")
    private long maxPrice;

    /** 商品の最大販売価格です。 */
    @SerializedName(value = "salesMaxPrice")
    private long salesMaxPrice;

    /** 商品の中古を除いた最大価格です。 */
    @SerializedName(value = "usedExcludeMaxPrice")
    private long usedExcludeMaxPrice;

    /** 商品の中古を除いた最大販売価格です。 */
    @SerializedName(value = "usedExcludeSalesMaxPrice")
    private long usedExcludeSalesMaxPrice;

    /** 商品の最小価格です。 */
    @SerializedName(value = "minPrice")
    private long minPrice;

    /** 商品の最小販売価格です。 */
    @SerializedName(value = "salesMinPrice")
    private long salesMinPrice;

    /** 商品の中古を除いた最小価格です。 */
    @SerializedName(value = "usedExcludeMinPrice")
    private long usedExcludeMinPrice;

    /** 商品の中古を除いた最小販売価格です。 */
    @SerializedName(value = "usedExcludeSalesMinPrice")
    private long usedExcludeSalesMinPrice;

    /** 同じ商品の平均価格です。 */
    @SerializedName(value = "averagePrice")
    private long averagePrice;

    /** 商品のレビュー件数です。 */
    @SerializedName(value = "reviewCount")
    private long reviewCount;

    /** 商品の平均評価スコアです。 */
    @SerializedName(value = "reviewAverage")
    private float reviewAverage;

    /** 商品のレビュー画面へのPCURLです。 */
    @SerializedName(value = "reviewUrlPC")
    private String reviewUrlPC;

    /** 商品のレビュー画面へのモバイルURLです。 */
    @SerializedName(value = "reviewUrlMobile")
    private String reviewUrlMobile;

    /** 商品のランクです。 */
    @SerializedName(value = "rank")
    private long rank;

    /** 商品の順位付け対象ジャンルIDです。 */
    @SerializedName(value = "rankTargetGenreId")
    private int rankTargetGenreId;

    /** 商品の順位付け対象商品点数です。 */
    @SerializedName(value = "rankTargetProductCount")
    private long rankTargetProductCount;

    /** 商品のジャンルIDです。 */
    @SerializedName(value = "genreId")
    private int genreId;

    /** 商品のジャンル名です。 */
    @SerializedName(value = "genreName")
    private String genreName;

    /** 商品情報のリストです。 */
    @SerializedName(value = "productDetails")
    private List<IchibaProductDetail> productDetails;

    /**
     * Fields start at Java defaults (null, 0, 0.0f) until Gson or the setters fill them. Gson can
     * use this no-argument constructor when it builds an item from JSON.
     */
    public IchibaProductItem() {
    }

    public IchibaProductItem(final Parcel in) {
        // The loader of this class is given to readBundle so the Bundle can create the
        // IchibaProductDetail objects nested under productDetails. Each get call below must use
        // the same key and value type as the matching put in writeToParcel. A missing key, or one
        // stored with another type, yields the default (null or 0) rather than an error.
        final Bundle b = in.readBundle(this.getClass().getClassLoader());
        // Strings are read first, but order is irrelevant because every value is looked up by key.
        this.productId = b.getString("productId");
        this.productName = b.getString("productName");
        this.productNo = b.getString("productNo");
        this.brandName = b.getString("brandName");
        this.productCode = b.getString("productCode");
        this.productUrlPC = b.getString("productUrlPC");
        this.productUrlMobile = b.getString("productUrlMobile");
        this.affiliateUrl = b.getString("affiliateUrl");
        this.smallImageUrl = b.getString("smallImageUrl");
        this.mediumImageUrl = b.getString("mediumImageUrl");
        this.productCaption = b.getString("productCaption");
        // releaseDate stays the string that was received, with no date parsing, unlike the start
        // and end times in IchibaPointInvest.
        this.releaseDate = b.getString("releaseDate");
        this.makerCode = b.getString("makerCode");
        this.makerName = b.getString("makerName");
        this.makerNameKana = b.getString("makerNameKana");
        this.makerNameFormal = b.getString("makerNameFormal");
        this.makerPageUrlPC = b.getString("makerPageUrlPC");
        this.makerPageUrlMobile = b.getString("makerPageUrlMobile");
        // Counts and prices are longs and travel through getLong and putLong, so values beyond the
        // int range survive parceling unchanged.
        this.itemCount = b.getLong("itemCount");
        this.salesItemCount = b.getLong("salesItemCount");
        this.usedExcludeCount = b.getLong("usedExcludeCount");
        this.usedExcludeSalesItemCount = b.getLong("usedExcludeSalesItemCount");
        this.maxPrice = b.getLong("maxPrice");
        this.salesMaxPrice = b.getLong("salesMaxPrice");
        this.usedExcludeMaxPrice = b.getLong("usedExcludeMaxPrice");
        this.usedExcludeSalesMaxPrice = b.getLong("usedExcludeSalesMaxPrice");
        this.minPrice = b.getLong("minPrice");
        this.salesMinPrice = b.getLong("salesMinPrice");
        this.usedExcludeMinPrice = b.getLong("usedExcludeMinPrice");
        this.usedExcludeSalesMinPrice = b.getLong("usedExcludeSalesMinPrice");
        this.averagePrice = b.getLong("averagePrice");
        this.reviewCount = b.getLong("reviewCount");
        // reviewAverage is the only float field, so getFloat here must pair with putFloat in
        // writeToParcel; a getDouble or getLong on this key would return the default 0.
        this.reviewAverage = b.getFloat("reviewAverage");
        this.reviewUrlPC = b.getString("reviewUrlPC");
        this.reviewUrlMobile = b.getString("reviewUrlMobile");
        this.rank = b.getLong("rank");
        // The two genre IDs are ints, while rank and rankTargetProductCount are longs; each Bundle
        // call follows the field's declared type.
        this.rankTargetGenreId = b.getInt("rankTargetGenreId");
        this.rankTargetProductCount = b.getLong("rankTargetProductCount");
        this.genreId = b.getInt("genreId");
        this.genreName = b.getString("genreName");
        // The list held after this line is the ArrayList that the Bundle built, not the list the
        // writer held. It is null when the writer stored null.
        this.productDetails = b.getParcelableArrayList("productDetails");
    }

    @Override
    public int describeContents() {
        // Returning 0 states that the parceled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // All fields go into one Bundle that is written as a single Parcel entry, so the reader
        // depends only on readBundle and the key names, not on the order of the puts.
        final Bundle bundle = new Bundle();
        bundle.putString("productId", this.productId);
        bundle.putString("productName", this.productName);
        bundle.putString("productNo", this.productNo);
        bundle.putString("brandName", this.brandName);
        bundle.putString("productCode", this.productCode);
        bundle.putString("productUrlPC", this.productUrlPC);
        bundle.putString("productUrlMobile", this.productUrlMobile);
        bundle.putString("affiliateUrl", this.affiliateUrl);
        bundle.putString("smallImageUrl", this.smallImageUrl);
        bundle.putString("mediumImageUrl", this.mediumImageUrl);
        bundle.putString("productCaption", this.productCaption);
        bundle.putString("releaseDate", this.releaseDate);
        bundle.putString("makerCode", this.makerCode);
        bundle.putString("makerName", this.makerName);
        bundle.putString("makerNameKana", this.makerNameKana);
        bundle.putString("makerNameFormal", this.makerNameFormal);
        bundle.putString("makerPageUrlPC", this.makerPageUrlPC);
        bundle.putString("makerPageUrlMobile", this.makerPageUrlMobile);
        bundle.putLong("itemCount", this.itemCount);
        bundle.putLong("salesItemCount", this.salesItemCount);
        bundle.putLong("usedExcludeCount", this.usedExcludeCount);
        bundle.putLong("usedExcludeSalesItemCount", this.usedExcludeSalesItemCount);
        bundle.putLong("maxPrice", this.maxPrice);
        bundle.putLong("salesMaxPrice", this.salesMaxPrice);
        bundle.putLong("usedExcludeMaxPrice", this.usedExcludeMaxPrice);
        bundle.putLong("usedExcludeSalesMaxPrice", this.usedExcludeSalesMaxPrice);
        bundle.putLong("minPrice", this.minPrice);
        bundle.putLong("salesMinPrice", this.salesMinPrice);
        bundle.putLong("usedExcludeMinPrice", this.usedExcludeMinPrice);
        bundle.putLong("usedExcludeSalesMinPrice", this.usedExcludeSalesMinPrice);
        bundle.putLong("averagePrice", this.averagePrice);
        bundle.putLong("reviewCount", this.reviewCount);
        // Written with putFloat to match the getFloat read in the Parcel constructor.
        bundle.putFloat("reviewAverage", this.reviewAverage);
        bundle.putString("reviewUrlPC", this.reviewUrlPC);
        bundle.putString("reviewUrlMobile", this.reviewUrlMobile);
        bundle.putLong("rank", this.rank);
        bundle.putInt("rankTargetGenreId", this.rankTargetGenreId);
        bundle.putLong("rankTargetProductCount", this.rankTargetProductCount);
        bundle.putInt("genreId", this.genreId);
        bundle.putString("genreName", this.genreName);
        // This copies productDetails into a new ArrayList, so the caller's list may be of any List
        // type. A null productDetails is written as null.
        bundle.putParcelableArrayList("productDetails",
                this.productDetails == null ? null : new ArrayList(this.productDetails));
        out.writeBundle(bundle);
    }

    /**
     * 商品のIDを取得します。
     *
     * @return 商品のID
     */
    public String getProductId() {
        // Returns the stored reference. Every getter in this class hands back its field as it is,
        // with no copy, null check or formatting.
        return this.productId;
    }

    /**
     * 商品のIDを設定します。
     *
     * @param productId 商品のID
     */
    public void setProductId(final String productId) {
        // Setters assign without validation, so null strings and zero or negative numbers are kept
        // and later parceled exactly as given.
        this.productId = productId;
    }

    /**
     * 商品の名称を取得します。
     *
     * @return 商品の名称
     */
    public String getProductName() {
        return this.productName;
    }

    /**
     * 商品の名称を設定します。
     *
     * @param productName 商品の名称
     */
    public void setProductName(final String productName) {
        this.productName = productName;
    }

    /**
     * 商品の商品番号を取得します。
     *
     * @return 商品の商品番号
     */
    public String getProductNo() {
        // productNo, productCode and makerCode are three separate string fields; none is derived
        // from another.
        return this.productNo;
    }

    /**
     * 商品の商品番号を設定します。
     *
     * @param productNo 商品の商品番号
     */
    public void setProductNo(final String productNo) {
        this.productNo = productNo;
    }

    /**
     * 商品のブランド名を取得します。
     *
     * @return 商品のブランド名
     */
    public String getBrandName() {
        return this.brandName;
    }

    /**
     * 商品のブランド名を設定します。
     *
     * @param brandName 商品のブランド名
     */
    public void setBrandName(final String brandName) {
        this.brandName = brandName;
    }

    /**
     * 商品の製品番号を取得します。
     *
     * @return 商品の製品番号
     */
    public String getProductCode() {
        return this.productCode;
    }

    /**
     * 商品の製品番号を設定します。
     *
     * @param productCode 商品の製品番号
     */
    public void setProductCode(final String productCode) {
        this.productCode = productCode;
    }

    /**
     * 商品のPC用URLを取得します。
     *
     * @return 商品のPC用URL
     */
    public String getProductUrlPC() {
        // Stored as a plain string; nothing in this class checks that it is a well-formed URL or
        // picks between the PC and mobile forms.
        return this.productUrlPC;
    }

    /**
     * 商品のPC用URLを設定します。
     *
     * @param productUrlPC 商品のPC用URL
     */
    public void setProductUrlPC(final String productUrlPC) {
        this.productUrlPC = productUrlPC;
    }

    /**
     * 商品の携帯用URLを取得します。
     *
     * @return 商品の携帯用URL
     */
    public String getProductUrlMobile() {
        return this.productUrlMobile;
    }

    /**
     * 商品の携帯用URLを設定します。
     *
     * @param productUrlMobile 商品の携帯用URL
     */
    public void setProductUrlMobile(final String productUrlMobile) {
        this.productUrlMobile = productUrlMobile;
    }

    /**
     * 商品のアフィリエイトURLを取得します。
     *
     * @return 商品のアフィリエイトURL
     */
    public String getAffiliateUrl() {
        // Returned as received; the class does not build or change this link from productUrlPC or
        // productUrlMobile.
        return this.affiliateUrl;
    }

    /**
     * 商品のアフィリエイトURLを設定します。
     *
     * @param affiliateUrl 商品のアフィリエイトURL
     */
    public void setAffiliateUrl(final String affiliateUrl) {
        this.affiliateUrl = affiliateUrl;
    }

    /**
     * 商品のサムネイル画像のURLを取得します。
     *
     * @return 商品のサムネイル画像のURL
     */
    public String getSmallImageUrl() {
        // The small and medium image URLs are independent fields, so one can be null while the
        // other is set.
        return this.smallImageUrl;
    }

    /**
     * 商品のサムネイル画像のURLを設定します。
     *
     * @param smallImageUrl 商品のサムネイル画像のURL
     */
    public void setSmallImageUrl(final String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
    }

    /**
     * 商品のミディアム画像のURLを取得します。
     *
     * @return 商品のミディアム画像のURL
     */
    public String getMediumImageUrl() {
        return this.mediumImageUrl;
    }

    /**
     * 商品のミディアム画像のURLを設定します。
     *
     * @param mediumImageUrl 商品のミディアム画像のURL
     */
    public void setMediumImageUrl(final String mediumImageUrl) {
        this.mediumImageUrl = mediumImageUrl;
    }

    /**
     * 商品の説明文を取得します。
     *
     * @return 商品の説明文
     */
    public String getProductCaption() {
        return this.productCaption;
    }

    /**
     * 商品の説明文を設定します。
     *
     * @param productCaption 商品の説明文
     */
    public void setProductCaption(final String productCaption) {
        this.productCaption = productCaption;
    }

    /**
     * 商品の発売日を取得します。
     *
     * @return 商品の発売日
     */
    public String getReleaseDate() {
        // Returns the raw string; a caller that needs a Date must parse it, since no
        // IchibaDateUtils call is made here.
        return this.releaseDate;
    }

    /**
     * 商品の発売日を設定します。
     *
     * @param releaseDate 商品の発売日
     */
    public void setReleaseDate(final String releaseDate) {
        this.releaseDate = releaseDate;
    }

    /**
     * 商品の品番を取得します。
     *
     * @return 商品の品番
     */
    public String getMakerCode() {
        return this.makerCode;
    }

    /**
     * 商品の品番を設定します。
     *
     * @param makerCode 商品の品番
     */
    public void setMakerCode(final String makerCode) {
        this.makerCode = makerCode;
    }

    /**
     * 商品のメーカー名を取得します。
     *
     * @return 商品のメーカー名
     */
    public String getMakerName() {
        // makerName, makerNameKana and makerNameFormal are independent fields, and no getter
        // derives one from another.
        return this.makerName;
    }

    /**
     * 商品のメーカー名を設定します。
     *
     * @param makerName 商品のメーカー名
     */
    public void setMakerName(final String makerName) {
        this.makerName = makerName;
    }

    /**
     * 商品のメーカーのカナ名を取得します。
     *
     * @return 商品のメーカーのカナ名
     */
    public String getMakerNameKana() {
        return this.makerNameKana;
    }

    /**
     * 商品のメーカーのカナ名を設定します。
     *
     * @param makerNameKana 商品のメーカーのカナ名
     */
    public void setMakerNameKana(final String makerNameKana) {
        this.makerNameKana = makerNameKana;
    }

    /**
     * フォーマットされた商品のメーカー名を取得します。
     *
     * @return フォーマットされた商品のメーカー名
     */
    public String getMakerNameFormal() {
        return this.makerNameFormal;
    }

    /**
     * フォーマットされた商品のメーカー名を設定します。
     *
     * @param makerNameFormal フォーマットされた商品のメーカー名
     */
    public void setMakerNameFormal(final String makerNameFormal) {
        this.makerNameFormal = makerNameFormal;
    }

    /**
     * 商品のメーカーのPCページのURLを取得します。
     *
     * @return 商品のメーカーのPCページのURL
     */
    public String getMakerPageUrlPC() {
        // The PC and mobile maker page URLs are stored separately, and either may be null.
        return this.makerPageUrlPC;
    }

    /**
     * 商品のメーカーのPCページのURLを設定します。
     *
     * @param makerPageUrlPC 商品のメーカーのPCページのURL
     */
    public void setMakerPageUrlPC(final String makerPageUrlPC) {
        this.makerPageUrlPC = makerPageUrlPC;
    }

    /**
     * 商品のメーカーのモバイルページのURLを取得します。
     *
     * @return 商品のメーカーのモバイルページのURL
     */
    public String getMakerPageUrlMobile() {
        return this.makerPageUrlMobile;
    }

    /**
     * 商品のメーカーのモバイルページのURLを設定します。
     *
     * @param makerPageUrlMobile 商品のメーカーのモバイルページのURL
     */
    public void setMakerPageUrlMobile(final String makerPageUrlMobile) {
        this.makerPageUrlMobile = makerPageUrlMobile;
    }

    /**
     * 商品の在庫アイテムの合計を取得します。
     *
     * @return 商品の在庫アイテムの合計
     */
    public long getItemCount() {
        // Counts are independent values from the response; nothing checks, for example, that
        // salesItemCount is at most itemCount.
        return this.itemCount;
    }

    /**
     * 商品の在庫アイテムの合計を設定します。
     *
     * @param itemCount 商品の在庫アイテムの合計
     */
    public void setItemCount(final long itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * 商品の販売している在庫アイテムの合計を取得します。
     *
     * @return 商品の販売している在庫アイテムの合計
     */
    public long getSalesItemCount() {
        return this.salesItemCount;
    }

    /**
     * 商品の販売している在庫アイテムの合計を設定します。
     *
     * @param salesItemCount 商品の販売している在庫アイテムの合計
     */
    public void setSalesItemCount(final long salesItemCount) {
        this.salesItemCount = salesItemCount;
    }

    /**
     * 商品の中古を除いた在庫アイテムの合計を取得します。
     *
     * @return 商品の中古を除いた在庫アイテムの合計
     */
    public long getUsedExcludeCount() {
        // The usedExclude counters are kept apart from itemCount and salesItemCount, and none of
        // the four is computed from the others.
        return this.usedExcludeCount;
    }

    /**
     * 商品の中古を除いた在庫アイテムの合計を設定します。
     *
     * @param usedExcludeCount 商品の中古を除いた在庫アイテムの合計
     */
    public void setUsedExcludeCount(final long usedExcludeCount) {
        this.usedExcludeCount = usedExcludeCount;
    }

    /**
     * 商品の中古を除いた販売している在庫アイテムの合計を取得します。
     *
     * @return 商品の中古を除いた販売している在庫アイテムの合計
     */
    public long getUsedExcludeSalesItemCount() {
        return this.usedExcludeSalesItemCount;
    }

    /**
     * 商品の中古を除いた販売している在庫アイテムの合計を設定します。
     *
     * @param usedExcludeSalesItemCount 商品の中古を除いた販売している在庫アイテムの合計
     */
    public void setUsedExcludeSalesItemCount(final long usedExcludeSalesItemCount) {
        this.usedExcludeSalesItemCount = usedExcludeSalesItemCount;
    }

    /**
     * 商品の最大価格を取得します。
     *
     * @return 商品の最大価格
     */
    public long getMaxPrice() {
        // Price bounds are not cross-checked, so a maxPrice below minPrice is stored and returned
        // unchanged.
        return this.maxPrice;
    }

    /**
     * 商品の最大価格を設定します。
     *
     * @param maxPrice 商品の最大価格
     */
    public void setMaxPrice(final long maxPrice) {
        this.maxPrice = maxPrice;
    }

    /**
     * 商品の中古を除いた最大価格を取得します。
     *
     * @return 商品の中古を除いた最大価格
     */
    public long getUsedExcludeMaxPrice() {
        return this.usedExcludeMaxPrice;
    }

    /**
     * 商品の中古を除いた最大価格を設定します。
     *
     * @param usedExcludeMaxPrice 商品の中古を除いた最大価格
     */
    public void setUsedExcludeMaxPrice(final long usedExcludeMaxPrice) {
        this.usedExcludeMaxPrice = usedExcludeMaxPrice;
    }

    /**
     * 商品の中古を除いた最大販売価格を取得します。
     *
     * @return 商品の中古を除いた最大販売価格
     */
    public long getUsedExcludeSalesMaxPrice() {
        // Each of the four maximum-price variants has its own field and Bundle key, so setting one
        // leaves the others as they were.
        return this.usedExcludeSalesMaxPrice;
    }

    /**
     * 商品の中古を除いた最大販売価格を設定します。
     *
     * @param usedExcludeSalesMaxPrice 商品の中古を除いた最大販売価格
     */
    public void setUsedExcludeSalesMaxPrice(final long usedExcludeSalesMaxPrice) {
        this.usedExcludeSalesMaxPrice = usedExcludeSalesMaxPrice;
    }

    /**
     * 商品の最大販売価格を取得します。
     *
     * @return 商品の最大販売価格
     */
    public long getSalesMaxPrice() {
        return this.salesMaxPrice;
    }

    /**
     * 商品の最大販売価格を設定します。
     *
     * @param salesMaxPrice 商品の最大販売価格
     */
    public void setSalesMaxPrice(final long salesMaxPrice) {
        this.salesMaxPrice = salesMaxPrice;
    }

    /**
     * 商品の最小価格を取得します。
     *
     * @return 商品の最小価格
     */
    public long getMinPrice() {
        // minPrice is 0 when absent from the JSON or the Bundle, which this class cannot tell
        // apart from a real price of 0.
        return this.minPrice;
    }

    /**
     * 商品の最小価格を設定します。
     *
     * @param minPrice 商品の最小価格
     */
    public void setMinPrice(final long minPrice) {
        this.minPrice = minPrice;
    }

    /**
     * 商品の中古を除いた最小価格を取得します。
     *
     * @return 商品の中古を除いた最小価格
     */
    public long getUsedExcludeMinPrice() {
        return this.usedExcludeMinPrice;
    }

    /**
     * 商品の中古を除いた最小価格を設定します。
     *
     * @param usedExcludeMinPrice 商品の中古を除いた最小価格
     */
    public void setUsedExcludeMinPrice(final long usedExcludeMinPrice) {
        this.usedExcludeMinPrice = usedExcludeMinPrice;
    }

    /**
     * 商品の最小販売価格を取得します。
     *
     * @return 商品の最小販売価格
     */
    public long getSalesMinPrice() {
        // The sales and used-exclude minimums follow the same rule: a 0 result can mean either a
        // missing value or an actual 0.
        return this.salesMinPrice;
    }

    /**
     * 商品の最小販売価格を設定します。
     *
     * @param salesMinPrice 商品の最小販売価格
     */
    public void setSalesMinPrice(final long salesMinPrice) {
        this.salesMinPrice = salesMinPrice;
    }

    /**
     * 商品の中古を除いた最小販売価格を取得します。
     *
     * @return 商品の中古を除いた最小販売価格
     */
    public long getUsedExcludeSalesMinPrice() {
        return this.usedExcludeSalesMinPrice;
    }

    /**
     * 商品の中古を除いた最小販売価格を設定します。
     *
     * @param usedExcludeSalesMinPrice 商品の中古を除いた最小販売価格
     */
    public void setUsedExcludeSalesMinPrice(final long usedExcludeSalesMinPrice) {
        this.usedExcludeSalesMinPrice = usedExcludeSalesMinPrice;
    }

    /**
     * 同じ商品の平均価格を取得します。
     *
     * @return 同じ商品の平均価格
     */
    public long getAveragePrice() {
        // Held as a whole-number long like the other prices, and not computed from the minimum and
        // maximum.
        return this.averagePrice;
    }

    /**
     * 同じ商品の平均価格を設定します。
     *
     * @param averagePrice 同じ商品の平均価格
     */
    public void setAveragePrice(final long averagePrice) {
        this.averagePrice = averagePrice;
    }

    /**
     * 商品のレビュー件数を取得します。
     *
     * @return 商品のレビュー件数
     */
    public long getReviewCount() {
        // reviewCount and reviewAverage are set separately, so a count of 0 still returns whatever
        // reviewAverage holds.
        return this.reviewCount;
    }

    /**
     * 商品のレビュー件数を設定します。
     *
     * @param reviewCount 商品のレビュー件数
     */
    public void setReviewCount(final long reviewCount) {
        this.reviewCount = reviewCount;
    }

    /**
     * 商品の平均評価スコアを取得します。
     *
     * @return 商品の平均評価スコア
     */
    public float getReviewAverage() {
        // The float passes through putFloat and getFloat unchanged, so a parcel round trip keeps
        // the exact value.
        return this.reviewAverage;
    }

    /**
     * 商品の平均評価スコアを設定します。
     *
     * @param reviewAverage 商品の平均評価スコア
     */
    public void setReviewAverage(final float reviewAverage) {
        this.reviewAverage = reviewAverage;
    }

    /**
     * 商品のレビュー画面へのPCURLを取得します。
     *
     * @return 商品のレビュー画面へのPCURL
     */
    public String getReviewUrlPC() {
        // The review URLs are stored as given; either the PC or the mobile one may be null
        // independently.
        return this.reviewUrlPC;
    }

    /**
     * 商品のレビュー画面へのPCURLを設定します。
     *
     * @param reviewUrlPC 商品のレビュー画面へのPCURL
     */
    public void setReviewUrlPC(final String reviewUrlPC) {
        this.reviewUrlPC = reviewUrlPC;
    }

    /**
     * 商品のレビュー画面へのモバイルURLを取得します。
     *
     * @return 商品のレビュー画面へのモバイルURL
     */
    public String getReviewUrlMobile() {
        return this.reviewUrlMobile;
    }

    /**
     * 商品のレビュー画面へのモバイルURLを設定します。
     *
     * @param reviewUrlMobile 商品のレビュー画面へのモバイルURL
     */
    public void setReviewUrlMobile(final String reviewUrlMobile) {
        this.reviewUrlMobile = reviewUrlMobile;
    }

    /**
     * 商品のランクを取得します。
     *
     * @return 商品のランク
     */
    public long getRank() {
        // rank is 0 when the response or the Bundle lacks it, so a 0 here cannot be told apart
        // from an absent rank.
        return this.rank;
    }

    /**
     * 商品のランクを設定します。
     *
     * @param rank 商品のランク
     */
    public void setRank(final long rank) {
        this.rank = rank;
    }

    /**
     * 商品の順位付け対象ジャンルIDを取得します。
     *
     * @return 商品の順位付け対象ジャンルID
     */
    public int getRankTargetGenreId() {
        // rankTargetGenreId and genreId are separate ints; the ranking genre can differ from the
        // item's own genre, and nothing here compares them.
        return this.rankTargetGenreId;
    }

    /**
     * 商品の順位付け対象ジャンルIDを設定します。
     *
     * @param rankTargetGenreId 商品の順位付け対象ジャンルID
     */
    public void setRankTargetGenreId(final int rankTargetGenreId) {
        this.rankTargetGenreId = rankTargetGenreId;
    }

    /**
     * 商品の順位付け対象商品点数を取得します。
     *
     * @return 商品の順位付け対象商品点数
     */
    public long getRankTargetProductCount() {
        // A long, read and written with getLong and putLong like the other counts.
        return this.rankTargetProductCount;
    }

    /**
     * 商品の順位付け対象商品点数を設定します。
     *
     * @param rankTargetProductCount 商品の順位付け対象商品点数
     */
    public void setRankTargetProductCount(final long rankTargetProductCount) {
        this.rankTargetProductCount = rankTargetProductCount;
    }

    /**
     * 商品のジャンルIDを取得します。
     *
     * @return 商品のジャンルID
     */
    public int getGenreId() {
        return this.genreId;
    }

    /**
     * 商品のジャンルIDを設定します。
     *
     * @param genreId 商品のジャンルID
     */
    public void setGenreId(final int genreId) {
        this.genreId = genreId;
    }

    /**
     * 商品のジャンル名を取得します
     *
     * @return 商品のジャンル名
     */
    public String getGenreName() {
        // genreName is stored apart from genreId; nothing here keeps the two consistent.
        return this.genreName;
    }

    /**
     * 商品のジャンル名を設定します
     *
     * @param genreName 商品のジャンル名
     */
    public void setGenreName(final String genreName) {
        this.genreName = genreName;
    }

    /**
     * 商品情報のリストを取得します。
     *
     * @return 商品情報のリスト
     */
    public List<IchibaProductDetail> getProductDetails() {
        // Returns the held list itself, so changes made through it alter this item. After
        // unparceling, it is the ArrayList that the Bundle built.
        return this.productDetails;
    }

    /**
     * 商品情報のリストを設定します。
     *
     * @param productDetails 商品情報のリスト
     */
    public void setProductDetails(final List<IchibaProductDetail> productDetails) {
        // Stores the caller's list by reference. Any List type is accepted because writeToParcel
        // turns it into an ArrayList only when parceling.
        this.productDetails = productDetails;
    }

    /**
     * Android finds this field by the name CREATOR when it unparcels an IchibaProductItem,
     * including each entry of the items list in IchibaPaginatedResult.
     */
    public static final Creator<IchibaProductItem> CREATOR = new Creator<IchibaProductItem>() {
        @Override
        public IchibaProductItem createFromParcel(final Parcel source) {
            return new IchibaProductItem(source);
        }

        @Override
        public IchibaProductItem[] newArray(final int size) {
            // Only allocates the array; Parcel fills its slots.
            return new IchibaProductItem[size];
        }
    };
}
