/*
 * Holds one entry of an item ranking, filled by Gson from the annotated keys, passed between
 * components as a Parcelable, and read through the shared item interfaces. Fields keep the raw API
 * form: flags as ints, areas as slash-joined strings, times as strings and the genre as a string.
 * Getters convert on each call, turning flags into enum types, areas into lists, times into Date
 * through IchibaDateUtils and the item code into a numeric id; the typed setters apply the reverse
 * mapping so a value that is set reads back the same. Parceling writes all fields into one Bundle
 * under keys that the Parcel constructor reads back.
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
import jp.co.valvilio.api.ichiba.model.type.PostageType;
import jp.co.valvilio.api.ichiba.model.type.TaxType;
import jp.co.valvilio.api.ichiba.util.IchibaDateUtils;
import jp.co.valvilio.api.utils.ModelUtils;

public class IchibaRankingItem implements Parcelable, IchibaItem, IchibaItemWithAsuraku, IchibaItemWithPoints {
    /**
     * The no-arg constructor does not touch this field, so it stays 0 until Gson or setRank sets
     * it.
     */
    @SerializedName(value = "rank")
    private int rank;

    @SerializedName(value = "itemName")
    private String itemName;

    @SerializedName(value = "catchcopy")
    private String catchcopy;

    @SerializedName(value = "itemCode")
    private String itemCode;

    @SerializedName(value = "itemPrice")
    private int itemPrice;

    @SerializedName(value = "itemCaption")
    private String itemCaption;

    @SerializedName(value = "itemUrl")
    private String itemUrl;

    @SerializedName(value = "affiliateUrl")
    private String affiliateUrl;

    @SerializedName(value = "imageFlag")
    private int imageFlag;

    @SerializedName(value = "availability")
    private int availability;

    @SerializedName(value = "taxFlag")
    private int taxFlag;

    @SerializedName(value = "postageFlag")
    private int postageFlag;

    @SerializedName(value = "creditCardFlag")
    private int creditCardFlag;

    @SerializedName(value = "shopOfTheYearFlag")
    private int shopOfTheYearFlag;

    @SerializedName(value = "shipOverseasFlag")
    private int shipOverseasFlag;

    @SerializedName(value = "shipOverseasArea")
    private String shipOverseasArea;

    @SerializedName(value = "asurakuFlag")
    private int asurakuFlag;

    @SerializedName(value = "asurakuClosingTime")
    private String asurakuClosingTime;

    @SerializedName(value = "asurakuArea")
    private String asurakuArea;

    @SerializedName(value = "affiliateRate")
    private double affiliateRate;

    @SerializedName(value = "startTime")
    private String startTime;

    @SerializedName(value = "endTime")
    private String endTime;

    @SerializedName(value = "reviewCount")
    private int reviewCount;

    @SerializedName(value = "reviewAverage")
    private double reviewAverage;

    @SerializedName(value = "pointRate")
    private int pointRate;

    @SerializedName(value = "pointRateStartTime")
    private String pointRateStartTime;

    @SerializedName(value = "pointRateEndTime")
    private String pointRateEndTime;

    @SerializedName(value = "shopName")
    private String shopName;

    @SerializedName(value = "shopCode")
    private String shopCode;

    @SerializedName(value = "shopUrl")
    private String shopUrl;

    @SerializedName(value = "genreId")
    private String genreId;

    /**
     * Gson fills this only from the key written in the annotation; without that key the array
     * stays empty as the no-arg constructor leaves it, and getImageUrl returns null.
     */
    @SerializedName(value = "SKIPTHIS_mediumImageUrls")
    private String[] mediumImageUrls;

    public IchibaRankingItem() {
        // Starts every string as "", every number as 0 and the image array as empty, so string
        // getters return "" rather than null on a fresh instance and getImageUrl always has an
        // array to check.
        this.itemCaption = this.itemUrl = this.itemName = this.itemCode = this.catchcopy = "";
        this.affiliateUrl = this.asurakuArea = this.asurakuClosingTime = this.endTime = this.startTime = "";
        this.genreId = this.shipOverseasArea = this.shopName = this.shopCode = this.shopUrl = this.pointRateStartTime = this.pointRateEndTime = "";
        this.itemPrice = this.imageFlag = this.taxFlag = this.postageFlag = this.creditCardFlag = 0;
        this.asurakuFlag = this.shipOverseasFlag = this.shopOfTheYearFlag = this.reviewCount = this.pointRate = 0;
        this.availability = 0;
        this.affiliateRate = 0;
        this.reviewAverage = 0;
        this.mediumImageUrls = new String[0];
    }

    public IchibaRankingItem(Parcel in) {
        // Reads the single Bundle written by writeToParcel. These keys belong to the Parcel and
        // need not match the JSON keys, as catchCopy shows, but they must match writeToParcel one
        // for one.
        Bundle data = in.readBundle(getClass().getClassLoader());
        this.rank = data.getInt("rank");
        this.itemName = data.getString("itemName");
        this.catchcopy = data.getString("catchCopy");
        this.itemCode = data.getString("itemCode");
        this.itemPrice = data.getInt("itemPrice");
        this.itemCaption = data.getString("itemCaption");
        this.itemUrl = data.getString("itemUrl");
        this.affiliateUrl = data.getString("affiliateUrl");
        this.imageFlag = data.getInt("imageFlag");
        this.availability = data.getInt("availability");
        this.taxFlag = data.getInt("taxFlag");
        this.postageFlag = data.getInt("postageFlag");
        this.creditCardFlag = data.getInt("creditCardFlag");
        this.shopOfTheYearFlag = data.getInt("shopOfTheYearFlag");
        this.shipOverseasFlag = data.getInt("shipOverseasFlag");
        this.shipOverseasArea = data.getString("shipOverseasArea");
        this.asurakuFlag = data.getInt("asurakuFlag");
        this.asurakuClosingTime = data.getString("asurakuClosingTime");
        this.asurakuArea = data.getString("asurakuArea");
        this.affiliateRate = data.getDouble("affiliateRate");
        this.startTime = data.getString("startTime");
        this.endTime = data.getString("endTime");
        this.reviewCount = data.getInt("reviewCount");
        this.reviewAverage = data.getDouble("reviewAverage");
        this.pointRate = data.getInt("pointRate");
        this.pointRateStartTime = data.getString("pointRateStartTime");
        this.pointRateEndTime = data.getString("pointRateEndTime");
        this.shopName = data.getString("shopName");
        this.shopCode = data.getString("shopCode");
        this.shopUrl = data.getString("shopUrl");
        this.genreId = data.getString("genreId");
        this.mediumImageUrls = data.getStringArray("mediumImageUrls");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle data = new Bundle();
        // Every field is written, including rank, so an instance read back from the Parcel holds
        // the same values. A new field needs a matching put here and a matching get in the Parcel
        // constructor.
        data.putInt("rank", rank);
        data.putString("itemName", itemName);
        data.putString("catchCopy", catchcopy);
        data.putString("itemCode", itemCode);
        data.putInt("itemPrice", itemPrice);
        data.putString("itemCaption", itemCaption);
        data.putString("itemUrl", itemUrl);
        data.putString("affiliateUrl", affiliateUrl);
        data.putInt("imageFlag", imageFlag);
        data.putInt("availability", availability);
        data.putInt("taxFlag", taxFlag);
        data.putInt("postageFlag", postageFlag);
        data.putInt("creditCardFlag", creditCardFlag);
        data.putInt("shopOfTheYearFlag", shopOfTheYearFlag);
        data.putInt("shipOverseasFlag", shipOverseasFlag);
        data.putString("shipOverseasArea", shipOverseasArea);
        data.putInt("asurakuFlag", asurakuFlag);
        data.putString("asurakuClosingTime", asurakuClosingTime);
        data.putString("asurakuArea", asurakuArea);
        data.putDouble("affiliateRate", affiliateRate);
        data.putString("startTime", startTime);
        data.putString("endTime", endTime);
        data.putInt("reviewCount", reviewCount);
        data.putDouble("reviewAverage", reviewAverage);
        data.putInt("pointRate", pointRate);
        data.putString("pointRateStartTime", pointRateStartTime);
        data.putString("pointRateEndTime", pointRateEndTime);
        data.putString("shopName", shopName);
        data.putString("shopCode", shopCode);
        data.putString("shopUrl", shopUrl);
        data.putString("genreId", genreId);
        data.putStringArray("mediumImageUrls", mediumImageUrls);
        out.writeBundle(data);
    }

    @Override
    public long getItemId() {
        // A null or empty code skips parsing and yields 0. With a limit of 2, everything after the
        // first ':' is parsed, so "shop:10001234" gives 10001234 while "a:b:c" passes "b:c". A
        // code with no ':' splits into one element, so result[1] throws and the catch returns 0,
        // as it does for any exception thrown while parsing.
        if (!TextUtils.isEmpty(itemCode)) {
            try {
                // the item id is the part after the first ':' of the item code
                String[] result = itemCode.split(":", 2);
                return ModelUtils.parseLong(result[1]);
            } catch (Exception e) {
            }
        }

        return 0;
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
        // 0 means postage included; every other value, not just 1, reads as excluded.
        return postageFlag == 0 ? PostageType.INCLUDED : PostageType.EXCLUDED;
    }

    @Override
    public CreditcardType getCreditCard() {
        // Only 1 reads as available; 0 and any other value read as unavailable.
        return creditCardFlag == 1 ? CreditcardType.AVAILABLE : CreditcardType.UNAVAILABLE;
    }

    @Override
    public AvailabilityType getAvailability() {
        // Only 1 reads as available; any other value reads as out of stock.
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
        // Same rule as postage: 0 is tax included and any other value is excluded.
        return this.taxFlag == 0 ? TaxType.INCLUDED : TaxType.EXCLUDED;
    }

    @Override
    public String getImageUrl() {
        // First medium image URL, or null when the array is empty.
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

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getItemCaption() {
        return itemCaption;
    }

    public String getCatchcopy() {
        return catchcopy;
    }

    public String getAffiliateUrl() {
        return affiliateUrl;
    }

    public int getImageFlag() {
        return imageFlag;
    }

    public String[] getMediumImageUrls() {
        return mediumImageUrls;
    }

    public List<String> getShipOverseasArea() {
        // Null or "" gives a new empty list. Otherwise the string is split on '/', so "A/B" gives
        // [A, B]. String.split drops trailing empty parts, so "A/" gives [A]. The returned list is
        // fixed-size, so adding to it throws UnsupportedOperationException.
        if (TextUtils.isEmpty(shipOverseasArea)) {
            return new ArrayList<String>();
        }

        return Arrays.asList(shipOverseasArea.split("/"));
    }

    @Override
    public Date getAsurakuClosingTime() {
        // Uses the closing-time parser, paired with formatClosingTime in the setter, not the
        // date-time pair used for start and end times.
        return IchibaDateUtils.parseClosingTime(asurakuClosingTime);
    }

    @Override
    public List<String> getAsurakuArea() {
        // Same splitting as getShipOverseasArea: empty gives a new mutable list, otherwise a
        // fixed-size list of the '/' parts.
        if (TextUtils.isEmpty(asurakuArea)) {
            return new ArrayList<String>();
        }

        return Arrays.asList(asurakuArea.split("/"));
    }

    public double getAffiliateRate() {
        return affiliateRate;
    }

    /**
     * Start, end and point-rate times all share parseDateTime, matching formatDateTime in their
     * setters.
     */
    public Date getStartTime() {
        return IchibaDateUtils.parseDateTime(startTime);
    }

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

    public int getGenreId() {
        // The genre is kept as the JSON string and parsed on each call. setGenreId stores the
        // decimal text, so 100 becomes "100" and parses back to 100 here.
        return ModelUtils.parseInt(genreId, 0);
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

    public void setAvailability(AvailabilityType availability) {
        // AVAILABLE stores 1 and every other value, null included, stores 0; these are the only
        // two values getAvailability tells apart.
        this.availability = availability == AvailabilityType.AVAILABLE ? 1 : 0;
    }

    public void setShipOverseasFlag(boolean shipOverseasFlag) {
        this.shipOverseasFlag = shipOverseasFlag ? 1 : 0;
    }

    public void setTaxFlag(TaxType taxFlag) {
        // INCLUDED stores 0 and anything else, null included, stores 1, the inverse of getTaxType.
        this.taxFlag = taxFlag == TaxType.INCLUDED ? 0 : 1;
    }

    public void setPostageFlag(PostageType postageFlag) {
        // Same mapping as the tax flag: INCLUDED is 0 and anything else is 1.
        this.postageFlag = postageFlag == PostageType.INCLUDED ? 0 : 1;
    }

    public void setCreditCardFlag(CreditcardType creditCardFlag) {
        // AVAILABLE is 1 and anything else is 0, matching getCreditCard.
        this.creditCardFlag = creditCardFlag == CreditcardType.AVAILABLE ? 1 : 0;
    }

    public void setShopOfTheYearFlag(boolean shopOfTheYearFlag) {
        this.shopOfTheYearFlag = shopOfTheYearFlag ? 1 : 0;
    }

    public void setShipOverseasArea(List<String> shipOverseasArea) {
        // Clears the field first, so a null or empty list leaves "" and getShipOverseasArea then
        // returns an empty list.
        this.shipOverseasArea = "";
        if (shipOverseasArea == null || shipOverseasArea.isEmpty()) {
            return;
        }
        for (String area : shipOverseasArea) {
            // Adds '/' only once the joined text is non-empty, so ["A","B"] gives "A/B", but an
            // empty first entry leaves no separator, so ["","B"] gives "B". An entry that itself
            // contains '/' reads back as separate entries.
            this.shipOverseasArea += (this.shipOverseasArea.length() == 0 ? "" : "/") + area;
        }
    }

    public void setAsurakuFlag(boolean asurakuFlag) {
        this.asurakuFlag = asurakuFlag ? 1 : 0;
    }

    public void setAsurakuClosingTime(Date asurakuClosingTime) {
        // Stored as formatted text so that getAsurakuClosingTime can parse it back with the
        // matching parser.
        this.asurakuClosingTime = IchibaDateUtils.formatClosingTime(asurakuClosingTime);
    }

    public void setAsurakuArea(List<String> asurakuArea) {
        // Same joining as setShipOverseasArea: the field is cleared first, then entries are joined
        // with '/' once text exists.
        this.asurakuArea = "";
        if (asurakuArea == null || asurakuArea.isEmpty()) {
            return;
        }
        for (String area : asurakuArea) {
            this.asurakuArea += (this.asurakuArea.length() == 0 ? "" : "/") + area;
        }
    }

    public void setAffiliateRate(double affiliateRate) {
        this.affiliateRate = affiliateRate;
    }

    public void setStartTime(Date startTime) {
        // Formatted with the same helper whose parser getStartTime uses.
        this.startTime = IchibaDateUtils.formatDateTime(startTime);
    }

    public void setEndTime(Date endTime) {
        this.endTime = IchibaDateUtils.formatDateTime(endTime);
    }

    public void setPointRate(int pointRate) {
        this.pointRate = pointRate;
    }

    public void setPointRateStartTime(Date pointRateStartTime) {
        // Point-rate times use the same format pair as the start and end times.
        this.pointRateStartTime = IchibaDateUtils.formatDateTime(pointRateStartTime);
    }

    public void setPointRateEndTime(Date pointRateEndTime) {
        this.pointRateEndTime = IchibaDateUtils.formatDateTime(pointRateEndTime);
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public void setGenreId(int genreId) {
        this.genreId = String.valueOf(genreId);
    }

    public static final Parcelable.Creator<IchibaRankingItem> CREATOR = new Parcelable.Creator<IchibaRankingItem>() {
        // Required by Parcelable: createFromParcel routes into the Parcel constructor and newArray
        // sizes typed arrays.
        @Override
        public IchibaRankingItem createFromParcel(Parcel source) {
            return new IchibaRankingItem(source);
        }

        @Override
        public IchibaRankingItem[] newArray(int size) {
            return new IchibaRankingItem[size];
        }
    };
}
