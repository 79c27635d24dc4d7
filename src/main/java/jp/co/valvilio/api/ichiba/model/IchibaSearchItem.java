/*
 * Holds one item from a market item search result, filled by Gson from the JSON keys in the
 * @SerializedName annotations, built by the no-arg constructor plus setters, or rebuilt from a
 * Parcel. Many values are kept in their raw API form: 0/1 int flags, "/"-joined area strings, date
 * strings and numeric IDs held as strings. Getters turn these into enum types, lists, Date and
 * long/int values, and setters turn them back into the raw form, so each getter/setter pair must
 * agree on the format. Parceling goes through one Bundle keyed by name, so writeToParcel and the
 * Parcel constructor must use the same keys.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import jp.co.valvilio.api.ichiba.model.type.AvailabilityType;
import jp.co.valvilio.api.ichiba.model.type.CreditcardType;
import jp.co.valvilio.api.ichiba.model.type.ItemStatusType;
import jp.co.valvilio.api.ichiba.model.type.PostageType;
import jp.co.valvilio.api.ichiba.model.type.PurchaseType;
import jp.co.valvilio.api.ichiba.model.type.TaxType;
import jp.co.valvilio.api.ichiba.util.IchibaDateUtils;
import jp.co.valvilio.api.utils.ModelUtils;

/**
 * 楽天市場商品検索：商品情報
 */
public class IchibaSearchItem implements Parcelable,IchibaItem ,IchibaItemWithAsuraku,
        IchibaItemWithPoints,IchibaItemWithShopId {

    /** 商品名 */
    @SerializedName(value = "itemName")
    private String itemName;
    /** キャッチコピー */
    @SerializedName(value = "catchcopy")
    private String catchcopy;
    /** 商品コード */
    @SerializedName(value = "itemCode")
    private String itemCode;
    /** 商品価格 */
    @SerializedName(value = "itemPrice")
    private int itemPrice;
    /** 商品キャプション */
    @SerializedName(value = "itemCaption")
    private String itemCaption;
    /** 商品URL */
    @SerializedName(value = "itemUrl")
    private String itemUrl;
    /** アフィリエイトURL */
    @SerializedName(value = "affiliateUrl")
    private String affiliateUrl;
    /** 商品画像フラグ */
    @SerializedName(value = "imageFlag")
    private int imageFlag;
    /** 在庫フラグ 0: 品切れ 1: 販売中 */
    @SerializedName(value = "availability")
    private int availability;
    /** 消費税フラグ 0: 税込 1: 税別 */
    @SerializedName(value = "taxFlag")
    private int taxFlag;
    /** 送料フラグ 0: 送料込 1: 送料別 */
    @SerializedName(value = "postageFlag")
    private int postageFlag;
    /** クレジットカードフラグ 0: 利用不可 1: 利用可 */
    @SerializedName(value = "creditCardFlag")
    private int creditCardFlag;
    /** ショップオブザイヤーフラグ 0: なし 1: あり */
    @SerializedName(value = "shopOfTheYearFlag")
    private int shopOfTheYearFlag;
    /** 海外配送フラグ 0: なし 1: あり */
    @SerializedName(value = "shipOverseasFlag")
    private int shipOverseasFlag;
    /** 海外配送対応地域 「/」区切り */
    @SerializedName(value = "shipOverseasArea")
    private String shipOverseasArea;
    /** あす楽フラグ 0: 非対象 1: 対象 */
    @SerializedName(value = "asurakuFlag")
    private int asurakuFlag;
    /** あす楽締め切り時間 */
    @SerializedName(value = "asurakuClosingTime")
    private String asurakuClosingTime;
    /** あす楽配送対象地域 「/」区切り */
    @SerializedName(value = "asurakuArea")
    private String asurakuArea;
    /** アフィリエイト料率 */
    @SerializedName(value = "affiliateRate")
    private double affiliateRate;
    /** アフィリエイト開始日時 */
    @SerializedName(value = "startTime")
    private String startTime;
    /** アフィリエイト終了日時 */
    @SerializedName(value = "endTime")
    private String endTime;
    /** レビュー数 */
    @SerializedName(value = "reviewCount")
    private int reviewCount;
    /** レビュー平均点 */
    @SerializedName(value = "reviewAverage")
    private double reviewAverage;
    /** ポイント倍率(%) */
    @SerializedName(value = "pointRate")
    private int pointRate;
    /** ポイント倍率適用開始 */
    @SerializedName(value = "pointRateStartTime")
    private String pointRateStartTime;
    /** ポイント倍率適用終了 */
    @SerializedName(value = "pointRateEndTime")
    private String pointRateEndTime;
    /** ショップ名 */
    @SerializedName(value = "shopName")
    private String shopName;
    /** ショップコード */
    @SerializedName(value = "shopCode")
    private String shopCode;
    /** ショップのURL */
    @SerializedName(value = "shopUrl")
    private String shopUrl;
    /** ジャンルID */
    @SerializedName(value = "genreId")
    private String genreId;
    /** 商品画像URL（中サイズ） */
    @SerializedName(value = "SKIPTHIS_mediumImageUrls")
    private String[] mediumImageUrls = new String[0];
    /** ギフトフラグ */
    @SerializedName(value = "giftFlag")
    private int giftFlag;
    /** 購入タイプ */
    @SerializedName(value = "purchaseType")
    private int purchaseType;
    /** 予約商品発売日 */
    @SerializedName(value = "releaseDate")
    private String releaseDate;
    /** 商品状態 */
    @SerializedName(value = "itemStatus")
    private int itemStatus;
    /** アイテムID */
    @SerializedName(value = "itemId")
    private String itemId ;
    /** ショップID */
    @SerializedName(value = "shopId")
    private String shopId;
    /** 商品管理番号 */
    @SerializedName(value = "productCode")
    private String productCode;
    /** ショッププラスの開始時間 */
    @SerializedName(value = "shopPointStartTime")
    private String shopPointStartTime;
    /** ショッププラスの終了時間 */
    @SerializedName(value = "shopPointEndTime")
    private String shopPointEndTime;
    /** ショップポイント（全ユーザー） */
    @SerializedName(value = "shopPointAll")
    private int shopPointAll = -1;        // 初期値 -1　
    /** ショップポイント（ダイヤモンドユーザー） */
    @SerializedName(value = "shopPointDiamond")
    private int shopPointDiamond;
    /** ショップポイント（プラチナユーザー） */
    @SerializedName(value = "shopPointPlatinum")
    private int shopPointPlatinum;
    /** ショップポイント（ゴールドユーザー） */
    @SerializedName(value = "shopPointGold")
    private int shopPointGold;
    /** ショップポイント（シルバーユーザー） */
    @SerializedName(value = "shopPointSilver")
    private int shopPointSilver;
    /** ショップポイント（レギュラーユーザー） */
    @SerializedName(value = "shopPointReguler")
    private int shopPointRegular;
    /** 商品に紐付けられているタグID */
    @SerializedName(value = "tagIds")
    private int[] tagIds;

    /**
     * スーパーポイントアッププログラムの対象フラグ
     *
     * 0:非対象、1:対象
     */
    @SerializedName(value = "superDealFlag")
    private int superDealFlag;
    /**
     * ポイント倍率（%）
     */
    @SerializedName(value = "superDealPointRate")
    private int superDealPointRate;
    /**
     * ポイントイベントで設定したポイント倍率
     */
    @SerializedName(value = "superDealEventPointRate")
    private int superDealEventPointRate;
    /**
     * ポイントイベントを含めた ポイント倍率の合計
     */
    @SerializedName(value = "superDealTotalPoint")
    private int superDealTotalPoint;
    /**
     * イベントステータス
     */
    @SerializedName(value = "eventStatus")
    private int eventStatus;

    /**
     * Sets every String to "" and every array to an empty array, so getters that split, index or
     * parse do not start from null; for example getImageUrl sees length 0 and returns null rather
     * than reading a missing array. Gson uses a no-arg constructor when one exists and then
     * overwrites only the keys present in the JSON, so absent keys keep these defaults.
     */
    public IchibaSearchItem() {
        itemName = "";
        catchcopy = "";
        itemCode = "";
        itemPrice = 0;
        itemCaption = "";
        itemUrl = "";
        affiliateUrl = "";
        imageFlag = 0;
        availability = 0;
        taxFlag = 0;
        postageFlag = 0;
        creditCardFlag = 0;
        shopOfTheYearFlag = 0;
        shipOverseasFlag = 0;
        shipOverseasArea = "";
        asurakuFlag = 0;
        asurakuClosingTime = "";
        asurakuArea = "";
        affiliateRate = 0;
        startTime = "";
        endTime = "";
        reviewCount = 0;
        reviewAverage = 0;
        pointRate = 0;
        pointRateStartTime = "";
        pointRateEndTime = "";
        shopName = "";
        shopCode = "";
        shopUrl = "";
        genreId = "";
        mediumImageUrls = new String[0];
        giftFlag = 0;
        purchaseType = 0;
        releaseDate = "";
        itemStatus = 0;
        itemId = "";
        shopId = "";
        productCode = "";
        shopPointStartTime = "";
        shopPointEndTime = "";
        // This overwrites the field initializer's -1, so an item built here, or by Gson when the
        // JSON has no shopPointAll key, starts at 0.
        shopPointAll = 0;
        shopPointDiamond = 0;
        shopPointPlatinum = 0;
        shopPointGold = 0;
        shopPointSilver = 0;
        shopPointRegular = 0;
        // An empty tag array, not null, so callers of getTagIds on a new item get length 0.
        tagIds = new int[0];
        superDealFlag = 0;
        superDealPointRate = 0;
        superDealEventPointRate = 0;
        superDealTotalPoint = 0;
        eventStatus = 0;
    }

    /**
     * Returns 0 because the content holds no file descriptors that would need the
     * CONTENTS_FILE_DESCRIPTOR bit.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, final int flags) {
        // Every value goes into one Bundle, so the order of puts does not matter, but each key
        // must match the key that the Parcel constructor reads. Some keys differ from the field or
        // JSON names (for example "catchCopy" and "shopPointReguler"), and they must stay as they
        // are on both sides.
        Bundle bundle = new Bundle();
        bundle.putString("itemName", itemName);
        bundle.putString("catchCopy", catchcopy);
        bundle.putString("itemCode", itemCode);
        bundle.putInt("itemPrice", itemPrice);
        bundle.putString("itemCaption", itemCaption);
        bundle.putString("itemUrl", itemUrl);
        bundle.putString("affiliateUrl", affiliateUrl);
        bundle.putInt("imageFlag", imageFlag);
        bundle.putInt("availability", availability);
        bundle.putInt("taxFlag", taxFlag);
        bundle.putInt("postageFlag", postageFlag);
        bundle.putInt("creditCardFlag", creditCardFlag);
        bundle.putInt("shopOfTheYearFlag", shopOfTheYearFlag);
        bundle.putInt("shipOverseasFlag", shipOverseasFlag);
        bundle.putString("shipOverseasArea", shipOverseasArea);
        bundle.putInt("asurakuFlag", asurakuFlag);
        bundle.putString("asurakuClosingTime", asurakuClosingTime);
        bundle.putString("asurakuArea", asurakuArea);
        bundle.putDouble("affiliateRate", affiliateRate);
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        bundle.putInt("reviewCount", reviewCount);
        bundle.putDouble("reviewAverage", reviewAverage);
        bundle.putInt("pointRate", pointRate);
        bundle.putString("pointRateStartTime", pointRateStartTime);
        bundle.putString("pointRateEndTime", pointRateEndTime);
        bundle.putString("shopName", shopName);
        bundle.putString("shopCode", shopCode);
        bundle.putString("shopUrl", shopUrl);
        bundle.putString("genreId", genreId);
        // The array is stored as it is; if the field is null, the reader's getStringArray also
        // yields null.
        bundle.putStringArray("mediumImageUrls", mediumImageUrls);
        bundle.putInt("purchaseType", purchaseType);
        bundle.putString("releaseDate", releaseDate);
        bundle.putInt("itemStatus", itemStatus);
        bundle.putString("itemId", itemId);
        bundle.putString("shopId", shopId);
        bundle.putString("productCode", productCode);
        bundle.putString("shopPointStartTime", shopPointStartTime);
        bundle.putString("shopPointEndTime", shopPointEndTime);
        bundle.putInt("shopPointAll", shopPointAll);
        bundle.putInt("shopPointDiamond", shopPointDiamond);
        bundle.putInt("shopPointPlatinum", shopPointPlatinum);
        bundle.putInt("shopPointGold", shopPointGold);
        bundle.putInt("shopPointSilver", shopPointSilver);
        bundle.putInt("shopPointReguler", shopPointRegular);
        bundle.putInt("superDealFlag", superDealFlag);
        bundle.putInt("superDealPointRate", superDealPointRate);
        bundle.putInt("superDealEventPointRate", superDealEventPointRate);
        bundle.putInt("superDealTotalPoint", superDealTotalPoint);
        bundle.putInt("eventStatus", eventStatus);
        bundle.putIntArray("tagIds", tagIds);

        // The whole item is a single Bundle entry in the parcel, and the Parcel constructor reads
        // it back with one readBundle call.
        out.writeBundle(bundle);
    }

    /**
     * Android finds this public static final field by the name CREATOR to rebuild items from a
     * parcel, for example when an item is passed in an Intent extra. newArray lets the framework
     * allocate typed arrays of items.
     */
    public static final Creator<IchibaSearchItem> CREATOR = new Creator() {
        @Override
        public IchibaSearchItem createFromParcel(Parcel in) {
            return new IchibaSearchItem(in);
        }

        @Override
        public IchibaSearchItem[] newArray(int size) {
            return new IchibaSearchItem[size];
        }
    };

    public IchibaSearchItem(Parcel in) {
        // The Bundle is read with this class's loader. For a key that is not present, getInt and
        // getDouble return 0 and getString returns null, so the defaults from the no-arg
        // constructor do not apply here.
        final Bundle bundle = in.readBundle(getClass().getClassLoader());

        itemName = bundle.getString("itemName");
        catchcopy = bundle.getString("catchCopy");
        itemCode = bundle.getString("itemCode");
        itemPrice = bundle.getInt("itemPrice");
        itemCaption = bundle.getString("itemCaption");
        itemUrl = bundle.getString("itemUrl");
        affiliateUrl = bundle.getString("affiliateUrl");
        imageFlag = bundle.getInt("imageFlag");
        availability = bundle.getInt("availability");
        taxFlag = bundle.getInt("taxFlag");
        postageFlag = bundle.getInt("postageFlag");
        creditCardFlag = bundle.getInt("creditCardFlag");
        shopOfTheYearFlag = bundle.getInt("shopOfTheYearFlag");
        shipOverseasFlag = bundle.getInt("shipOverseasFlag");
        shipOverseasArea = bundle.getString("shipOverseasArea");
        asurakuFlag = bundle.getInt("asurakuFlag");
        asurakuClosingTime = bundle.getString("asurakuClosingTime");
        asurakuArea = bundle.getString("asurakuArea");
        affiliateRate = bundle.getDouble("affiliateRate");
        startTime = bundle.getString("startTime");
        endTime = bundle.getString("endTime");
        reviewCount = bundle.getInt("reviewCount");
        reviewAverage = bundle.getDouble("reviewAverage");
        pointRate = bundle.getInt("pointRate");
        pointRateStartTime = bundle.getString("pointRateStartTime");
        pointRateEndTime = bundle.getString("pointRateEndTime");
        shopName = bundle.getString("shopName");
        shopCode = bundle.getString("shopCode");
        shopUrl = bundle.getString("shopUrl");
        genreId = bundle.getString("genreId");
        mediumImageUrls = bundle.getStringArray("mediumImageUrls");
        purchaseType = bundle.getInt("purchaseType");
        releaseDate = bundle.getString("releaseDate");
        itemStatus = bundle.getInt("itemStatus");
        itemId = bundle.getString("itemId");
        shopId = bundle.getString("shopId");
        productCode = bundle.getString("productCode");
        shopPointStartTime = bundle.getString("shopPointStartTime");
        shopPointEndTime = bundle.getString("shopPointEndTime");
        shopPointAll = bundle.getInt("shopPointAll");
        shopPointDiamond = bundle.getInt("shopPointDiamond");
        shopPointPlatinum = bundle.getInt("shopPointPlatinum");
        shopPointGold = bundle.getInt("shopPointGold");
        shopPointSilver = bundle.getInt("shopPointSilver");
        shopPointRegular = bundle.getInt("shopPointReguler");
        superDealFlag= bundle.getInt("superDealFlag");
        superDealPointRate= bundle.getInt("superDealPointRate");
        superDealEventPointRate= bundle.getInt("superDealEventPointRate");
        superDealTotalPoint= bundle.getInt("superDealTotalPoint");
        eventStatus= bundle.getInt("eventStatus");
        tagIds = bundle.getIntArray("tagIds");
    }

    @Override
    public long getItemId() {
        // The ID is stored as a string and converted on each call by ModelUtils.parseLong, so the
        // interface can expose it as a long.
        return ModelUtils.parseLong(itemId);
    }

    @Override
    public String getItemName() {
        return itemName;
    }

    @Override
    public int getItemPrice() {
        return itemPrice;
    }

    @Override
    public String getItemUrl() {
        return itemUrl;
    }

    @Override
    public PostageType getPostage() {
        // Only 0 means postage included; any other value, such as 1, maps to EXCLUDED.
        // setPostageFlag writes the same mapping in reverse.
        return postageFlag == 0 ? PostageType.INCLUDED : PostageType.EXCLUDED;
    }

    @Override
    public CreditcardType getCreditCard() {
        // Only exactly 1 maps to AVAILABLE; 0 or any other value is UNAVAILABLE.
        return creditCardFlag == 1 ? CreditcardType.AVAILABLE : CreditcardType.UNAVAILABLE;
    }

    @Override
    public AvailabilityType getAvailability() {
        // Only exactly 1 means in stock; 0 or any other value gives OUT_OF_STOCK.
        return availability == 1 ? AvailabilityType.AVAILABLE : AvailabilityType.OUT_OF_STOCK;
    }

    @Override
    public double getReviewAverage() {
        return reviewAverage;
    }

    @Override
    public int getReviewCount() {
        return reviewCount;
    }

    @Override
    public String getShopName() {
        return shopName;
    }

    @Override
    public String getShopUrl() {
        return shopUrl;
    }

    @Override
    public TaxType getTaxType() {
        // Works like getPostage: 0 gives INCLUDED (tax included) and any other value gives
        // EXCLUDED.
        return taxFlag == 0 ? TaxType.INCLUDED : TaxType.EXCLUDED;
    }

    @Override
    public String getImageUrl() {
        // Returns the first medium image URL, or null when the array is empty; for
        // ["a.jpg","b.jpg"] it returns "a.jpg".
        return mediumImageUrls.length != 0 ? mediumImageUrls[0] : null;
    }

    @Override
    public String getShopCode() {
        return shopCode;
    }

    @Override
    public String getItemCode() {
        return itemCode;
    }

    /**
     * 商品キャプション
     */
    public String getItemCaption() {
        return itemCaption;
    }

    /**
     * キャッチコピー
     */
    public String getCatchcopy() {
        return catchcopy;
    }

    /**
     * アフィリエイトURL
     */
    public String getAffiliateUrl() {
        return affiliateUrl;
    }

    /**
     * 商品画像フラグ
     */
    public int getImageFlag() {
        return imageFlag;
    }

    /**
     * 商品画像URL（中サイズ）
     */
    public String[] getMediumImageUrls() {
        return mediumImageUrls;
    }

    /**
     * 海外配送対応地域
     */
    public List<String> getShipOverseasArea() {
        // Splits the stored "/"-joined string: "US/KR" gives ["US","KR"]. An empty or null string
        // gives a new mutable ArrayList. Otherwise Arrays.asList returns a fixed-size list, so add
        // or remove on it throws UnsupportedOperationException. String.split drops trailing empty
        // parts, so "US/" gives ["US"].
        return TextUtils.isEmpty(shipOverseasArea)?
                new ArrayList<String>(): Arrays.asList(shipOverseasArea.split("/"));
    }

    @Override
    public Date getAsurakuClosingTime() {
        // The stored time string is parsed on every call by IchibaDateUtils.parseTime, the
        // counterpart of formatTime in setAsurakuClosingTime.
        return IchibaDateUtils.parseTime(asurakuClosingTime);
    }

    /**
     * あす楽配送対象地域
     */
    @Override
    public List<String> getAsurakuArea() {
        // Same split as getShipOverseasArea: "/"-separated areas, an empty mutable list for an
        // empty string, and otherwise a fixed-size list.
        return TextUtils.isEmpty(asurakuArea)?
                new ArrayList<String>(): Arrays.asList(asurakuArea.split("/"));
    }

    /**
     * アフィリエイト料率
     */
    public double getAffiliateRate() {
        return affiliateRate;
    }

    /**
     * アフィリエイト開始日時
     */
    public Date getStartTime() {
        // The string is parsed on each call with parseDateTime, which matches the formatDateTime
        // used by setStartTime, so a value set through the setter can be read back here.
        return IchibaDateUtils.parseDateTime(startTime);
    }

    @Override
    public long getShopId() {
        // The shop ID is held as a string and turned into a long here; setShopId stores it with
        // String.valueOf.
        return ModelUtils.parseLong(shopId);
    }


    /**
     * アフィリエイト終了日時
     */
    public Date getEndTime() {
        return IchibaDateUtils.parseDateTime(endTime);
    }

    @Override
    public int getPointRate() {
        return pointRate;
    }

    @Override
    public Date getPointRateStartTime() {
        return IchibaDateUtils.parseDateTime(pointRateStartTime);
    }

    @Override
    public Date getPointRateEndTime() {
        return IchibaDateUtils.parseDateTime(pointRateEndTime);
    }

    /**
     * ジャンルID
     */
    public int getGenreId() {

        // The genre ID string is converted by ModelUtils.parseInt, with 0 passed as the fallback
        // value.
        return ModelUtils.parseInt(genreId, 0);
    }

    /**
     * 購入タイプ
     */
    public PurchaseType getPurchaseType()
    {
        // The stored int code is turned into the enum by PurchaseType.fromValue; setPurchaseType
        // stores getValue() of the enum.
        return PurchaseType.fromValue(purchaseType);
    }

    /**
     * 予約商品発売日
     */
    public String getReleaseDate() {
        // Returns the raw stored string, unlike the other date fields; setReleaseDate stores it
        // with IchibaDateUtils.formatDate.
        return releaseDate;
    }

    /**
     * 商品状態
     */
    public ItemStatusType getItemStatus() {
        // Maps the stored int with ItemStatusType.fromValue, but setItemStatus takes the raw int,
        // so callers pass the code directly.
        return ItemStatusType.fromValue(itemStatus);
    }

    /**
     * 商品管理番号
     */
    public String getProductCode() {
        return productCode;
    }

    /**
     * ショッププラスの開始時間
     */
    public Date getShopPointStartTime() {
        // Parsed with parseDateTime, matching setShopPointStartTime's formatDateTime.
        return IchibaDateUtils.parseDateTime(shopPointStartTime);
    }


    /**
     * ショッププラスの終了時間
     */
    public Date getShopPointEndTime() {
        return  IchibaDateUtils.parseDateTime(shopPointEndTime);
    }

    /**
     * ショップポイント（全ユーザー）
     */
    public int getShopPointAll() {
        return shopPointAll;
    }

    /**
     * 	ショップポイント（ダイヤモンドユーザー）
     */
    public int getShopPointDiamond() {
        return shopPointDiamond;
    }

    /**
     * ショップポイント（プラチナユーザー）
     */
    public int getShopPointPlatinum() {
        return shopPointPlatinum;
    }

    /**
     * ショップポイント（ゴールドユーザー）
     */
    public int getShopPointGold() {
        return shopPointGold;
    }

    /**
     * ショップポイント（シルバーユーザー）
     */
    public int getShopPointSilver() {
        return shopPointSilver;
    }

    /**
     * ショップポイント（レギュラーユーザー）
     */
    public int getShopPointRegular() {
        return shopPointRegular;
    }

    /**
     * 商品に紐付けられているタグID
     */
    public int[] getTagIds() {
        // Returns the stored array itself, so changes made by the caller change this item.
        return tagIds;
    }

    /**
     * ポイント倍率（%）
     */
    public int getSuperDealPointRate() {
        return superDealPointRate;
    }

    /**
     * ポイントイベントで設定したポイント倍率
     */
    public int getSuperDealEventPointRate() {
        return superDealEventPointRate;
    }
    /**
     * ポイントイベントを含めた ポイント倍率の合計
     */
    public int getSuperDealTotalPoint() {
        return superDealTotalPoint;
    }

    /**
     * イベントステータス
     */
    public int getEventStatus() {
        return eventStatus;
    }

    public void setItemCaption(String itemCaption) {
        this.itemCaption = itemCaption;
    }

    public void setImageFlag(int imageFlag) {
        this.imageFlag = imageFlag;
    }

    public void setMediumImageUrls(String[] mediumImageUrls) {
        this.mediumImageUrls = mediumImageUrls;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setCatchcopy(String catchcopy) {
        this.catchcopy = catchcopy;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setItemPrice(int itemPrice) {
        this.itemPrice = itemPrice;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public void setAffiliateUrl(String affiliateUrl) {
        this.affiliateUrl = affiliateUrl;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    public void setReviewAverage(double reviewAverage) {
        this.reviewAverage = reviewAverage;
    }

    /**
     * AVAILABLE stores 1, and any other value, including null, stores 0, which getAvailability
     * reads as OUT_OF_STOCK.
     */
    public void setAvailability(AvailabilityType availability) {
        this.availability =
                availability == AvailabilityType.AVAILABLE ? 1 : 0;
    }

    public void setShipOverseasFlag(boolean shipOverseasFlag) {
        this.shipOverseasFlag = shipOverseasFlag ? 1 : 0;
    }

    public void setTaxFlag(TaxType taxFlag) {
        // INCLUDED stores 0 and anything else, including null, stores 1, so getTaxType returns
        // EXCLUDED for a null argument.
        this.taxFlag = taxFlag == TaxType.INCLUDED ? 0 : 1;
    }

    public void setPostageFlag(PostageType postageFlag) {
        // INCLUDED stores 0 and anything else stores 1, mirroring getPostage.
        this.postageFlag = postageFlag == PostageType.INCLUDED ? 0 : 1;

    }

    public void setCreditCardFlag(CreditcardType creditCardFlag) {
        // AVAILABLE stores 1 and anything else stores 0, mirroring getCreditCard.
        this.creditCardFlag =
                creditCardFlag == CreditcardType.AVAILABLE ? 1 : 0;
    }

    public void setShopOfTheYearFlag(boolean shopOfTheYearFlag) {
        this.shopOfTheYearFlag = shopOfTheYearFlag ? 1 : 0;
    }

    public void setShipOverseasArea(List<String> shipOverseasArea) {

        // The field is reset first, so a null or empty list leaves "" and getShipOverseasArea then
        // returns an empty list.
        this.shipOverseasArea = "";
        if (shipOverseasArea != null && !shipOverseasArea.isEmpty()) {
            for(String area : shipOverseasArea) {
                // A "/" is added before every area except the first: ["US","KR"] becomes "US/KR".
                // An area that contains "/" would come back from the getter as several entries.
                this.shipOverseasArea +=
                        (this.shipOverseasArea.length() == 0?"":"/")+ area;
            }
        }
    }

    public void setAsurakuFlag(boolean asurakuFlag) {
        this.asurakuFlag = asurakuFlag ? 1 : 0;
    }


    public void setAsurakuClosingTime(Date asurakuClosingTime) {
        // The time is formatted with formatTime so that getAsurakuClosingTime's parseTime can read
        // it back.
        this.asurakuClosingTime = IchibaDateUtils.formatTime(asurakuClosingTime);
    }

    public void setAsurakuArea(List<String> asurakuArea) {
        // Same joining as setShipOverseasArea: reset to "", then "/"-join, so ["A","B"] becomes
        // "A/B" and null becomes "".
        this.asurakuArea = "";
        if (asurakuArea != null && !asurakuArea.isEmpty()) {
            for(String area : asurakuArea) {
                this.asurakuArea +=
                        (this.asurakuArea.length() == 0?"":"/")+ area;
            }
        }
    }

    public void setAffiliateRate(double affiliateRate) {
        this.affiliateRate = affiliateRate;
    }

    public void setStartTime(Date startTime) {
        // The date is formatted as a string with formatDateTime; getStartTime parses it back with
        // parseDateTime.
        this.startTime = IchibaDateUtils.formatDateTime(startTime);
    }

    public void setEndTime(Date endTime) {
        this.endTime = IchibaDateUtils.formatDateTime(endTime);
    }

    public void setPointRate(int pointRate) {
        this.pointRate = pointRate;
    }

    public void setShopPointSilver(int shopPointSilver) {
        this.shopPointSilver = shopPointSilver;
    }

    public void setShopPointAll(int shopPointAll) {
        this.shopPointAll = shopPointAll;
    }

    public void setShopPointDiamond(int shopPointDiamond) {
        this.shopPointDiamond = shopPointDiamond;
    }

    public void setShopPointPlatinum(int shopPointPlatinum) {
        this.shopPointPlatinum = shopPointPlatinum;
    }

    public void setShopPointGold(int shopPointGold) {
        this.shopPointGold = shopPointGold;
    }

    public void setShopPointRegular(int shopPointRegular) {
        this.shopPointRegular = shopPointRegular;
    }

    public void setTagIds(int[] tagIds) {
        this.tagIds = tagIds;
    }

    public void setPurchaseType(PurchaseType purchaseType) {
        // The enum's int value is stored; a null argument throws NullPointerException.
        this.purchaseType = purchaseType.getValue();
    }

    public void setReleaseDate(Date releaseDate) {
        // The date is formatted with formatDate, not formatDateTime, so it keeps the date-only
        // form returned by getReleaseDate.
        this.releaseDate = IchibaDateUtils.formatDate(releaseDate);
    }

    public void setItemStatus(int itemStatus) {
        this.itemStatus = itemStatus;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setShopId(long shopId) {
        // The long is stored as a decimal string, so 1234 becomes "1234", which getShopId parses
        // back.
        this.shopId = String.valueOf(shopId);
    }

    public void setShopPointEndTime(Date shopPointEndTime) {
        this.shopPointEndTime = IchibaDateUtils.formatDateTime(shopPointEndTime);
    }

    public void setShopPointStartTime(Date shopPointStartTime) {
        this.shopPointStartTime = IchibaDateUtils.formatDateTime(shopPointStartTime);
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setPointRateStartTime(Date pointRateStartTime) {
        this.pointRateStartTime = IchibaDateUtils.formatDateTime(pointRateStartTime);
    }

    public void setPointRateEndTime(Date pointRateEndTime) {
        this.pointRateEndTime = IchibaDateUtils.formatDateTime(pointRateEndTime);
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setGiftFlag(boolean giftFlag) {
        // true stores 1 and false stores 0.
        this.giftFlag = giftFlag == true ? 1 : 0;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public void setGenreId(int genreId) {
        // The int is stored as a decimal string, so 100 becomes "100", which getGenreId parses
        // back.
        this.genreId = String.valueOf(genreId);
    }

    public void setSuperDealFlag(boolean superDealFlag) {
        // true stores 1 and false stores 0, the 0:非対象 / 1:対象 coding of this flag.
        this.superDealFlag = superDealFlag == true ? 1 : 0;
    }

    public void setSuperDealPointRate(int superDealPointRate) {
        this.superDealPointRate = superDealPointRate;
    }

    public void setSuperDealEventPointRate(int superDealEventPointRate) {
        this.superDealEventPointRate = superDealEventPointRate;
    }

    public void setSuperDealTotalPoint(int superDealTotalPoint) {
        this.superDealTotalPoint = superDealTotalPoint;
    }

    public void setEventStatus(int eventStatus) {
        this.eventStatus = eventStatus;
    }
}
