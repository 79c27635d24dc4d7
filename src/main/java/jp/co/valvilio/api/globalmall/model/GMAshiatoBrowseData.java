/*
 * Holds one browsed-item record that Gson maps from JSON. Each field's JSON key is given by
 * SerializedName. The object also round-trips through a Parcel as a single Bundle that reuses
 * those same key strings. Every field is text except restricted, so prices, counts and flags stay
 * as the server sent them. The Parcel constructor and writeToParcel must use the same keys, or a
 * field silently comes back null or false.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GMAshiatoBrowseData implements Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor, which reads back the Bundle written by
     * writeToParcel.
     */
    public static final Parcelable.Creator<GMAshiatoBrowseData> CREATOR = new Parcelable.Creator<GMAshiatoBrowseData>() {
        @Override
        public GMAshiatoBrowseData createFromParcel(Parcel in) {
            return new GMAshiatoBrowseData(in);
        }

        @Override
        public GMAshiatoBrowseData[] newArray(int size) {
            return new GMAshiatoBrowseData[size];
        }
    };

    /**
     * Kept as a string, so parsing it into a number is left to the caller.
     */
    @SerializedName("reviewave")
    private String reviewAverage;

    @SerializedName("mngnumber")
    private String mngNumber;

    @SerializedName("taxflag")
    private String taxFlag;

    @SerializedName("itemid")
    private String itemId;

    @SerializedName("shopname")
    private String shopName;

    @SerializedName("genreidlist")
    private String genreIdList;

    @SerializedName("shopid")
    private String shopId;

    @SerializedName("itemname")
    private String itemName;

    /**
     * This key string is reused as-is in the Bundle read and write, so changing it means editing
     * the annotation and both Bundle calls.
     */
    @SerializedName("itemrrlfull")
    private String itemUrlFull;

    @SerializedName("imageurl")
    private String imageUrl;

    @SerializedName("itemtype")
    private String itemType;

    /**
     * A count stored as text; nothing here checks that it is numeric.
     */
    @SerializedName("reviewnum")
    private String reviewCount;

    /**
     * Flag fields hold the server's raw string; this class gives them no meaning.
     */
    @SerializedName("image64flg")
    private String image64Flag;

    @SerializedName("shopurl")
    private String shopUrl;

    @SerializedName("url")
    private String url;

    @SerializedName("itemstatus")
    private String itemStatus;

    /**
     * The explicit value= form maps the same way as the single-argument form used elsewhere.
     */
    @SerializedName(value = "postageflg")
    private String postageFlag;

    @SerializedName("mobileflg")
    private String mobileFlag;

    /**
     * The price stays a string with no currency handling here.
     */
    @SerializedName("itemprice")
    private String itemPrice;

    @SerializedName("image128flg")
    private String image128Flag;

    @SerializedName("imagepath")
    private String imagePath;

    /**
     * Each URL field is stored separately; none is derived from another in this class.
     */
    @SerializedName("itemurl")
    private String itemUrl;

    @SerializedName("imageurl64")
    private String imageUrl64;

    @SerializedName("delurl")
    private String deleteUrl;

    @SerializedName("imageurl128")
    private String imageUrl128;

    /**
     * The only primitive field. It is false when the JSON has no such key or the Bundle lacks it,
     * and it is read directly because it is public.
     */
    @SerializedName("restricted")
    public boolean restricted;

    /**
     * Exposed only through a getter, so it is filled by Gson or by the Parcel constructor.
     */
    @SerializedName("historydate")
    private String historyDate;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getReviewAverage() {
        return reviewAverage;
    }

    public void setReviewAverage(String reviewAverage) {
        this.reviewAverage = reviewAverage;
    }

    public String getMngNumber() {
        return mngNumber;
    }

    public void setMngNumber(String mngNumber) {
        this.mngNumber = mngNumber;
    }

    public String getTaxFlag() {
        return taxFlag;
    }

    public void setTaxFlag(String taxFlag) {
        this.taxFlag = taxFlag;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getGenreIdList() {
        return genreIdList;
    }

    public void setGenreIdList(String genreIdList) {
        this.genreIdList = genreIdList;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemUrlFull() {
        return itemUrlFull;
    }

    public void setItemUrlFull(String itemUrlFull) {
        this.itemUrlFull = itemUrlFull;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getPostageFlag() {
        return postageFlag;
    }

    public void setPostageFlag(String postageFlag) {
        this.postageFlag = postageFlag;
    }

    public String getMobileFlag() {
        return mobileFlag;
    }

    public void setMobileFlag(String mobileFlag) {
        this.mobileFlag = mobileFlag;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getImage128Flag() {
        return image128Flag;
    }

    public void setImage128Flag(String image128Flag) {
        this.image128Flag = image128Flag;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public String getImageUrl64() {
        return imageUrl64;
    }

    public void setImageUrl64(String imageUrl64) {
        this.imageUrl64 = imageUrl64;
    }

    public String getDeleteUrl() {
        return deleteUrl;
    }

    public void setDeleteUrl(String deleteUrl) {
        this.deleteUrl = deleteUrl;
    }

    public String getImageUrl128() {
        return imageUrl128;
    }

    public void setImageUrl128(String imageUrl128) {
        this.imageUrl128 = imageUrl128;
    }

    public String getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(String reviewCount) {
        this.reviewCount = reviewCount;
    }

    public String getImage64Flag() {
        return image64Flag;
    }

    public void setImage64Flag(String image64Flag) {
        this.image64Flag = image64Flag;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    public void setRestricted(boolean restricted) {
        this.restricted = restricted;
    }

    public String getHistoryDate() {
        return historyDate;
    }

    /**
     * Used by Gson, and leaves every string null and restricted false until mapped or set.
     */
    public GMAshiatoBrowseData() {}

    /**
     * Keys missing from the Bundle give null strings and false for restricted rather than an
     * exception.
     */
    public GMAshiatoBrowseData(Parcel parcel) {
        // Passes this class's loader so the Bundle can be unpacked when the Parcel is read.
        Bundle bundle = parcel.readBundle(getClass().getClassLoader());

        reviewAverage = bundle.getString("reviewave");
        mngNumber = bundle.getString("mngnumber");
        taxFlag = bundle.getString("taxflag");
        itemId = bundle.getString("itemid");
        shopName = bundle.getString("shopname");
        genreIdList = bundle.getString("genreidlist");
        shopId = bundle.getString("shopid");
        itemName = bundle.getString("itemname");
        itemUrlFull = bundle.getString("itemrrlfull");
        imageUrl = bundle.getString("imageurl");
        itemType = bundle.getString("itemtype");
        reviewCount = bundle.getString("reviewnum");
        image64Flag = bundle.getString("image64flg");
        shopUrl = bundle.getString("shopurl");
        url = bundle.getString("url");
        itemStatus = bundle.getString("itemstatus");
        postageFlag = bundle.getString("postageflg");
        mobileFlag = bundle.getString("mobileflg");
        itemPrice = bundle.getString("itemprice");
        image128Flag = bundle.getString("image128flg");
        imagePath = bundle.getString("imagepath");
        itemUrl = bundle.getString("itemurl");
        imageUrl64 = bundle.getString("imageurl64");
        deleteUrl = bundle.getString("delurl");
        imageUrl128 = bundle.getString("imageurl128");
        // getBoolean returns false when the key is absent.
        restricted = bundle.getBoolean("restricted");
        historyDate = bundle.getString("historydate");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Everything goes into one keyed Bundle, so the order of the puts does not matter, unlike
        // the positional format in CategoryHolder.
        Bundle bundle = new Bundle();

        bundle.putString("reviewave", reviewAverage);
        bundle.putString("mngnumber", mngNumber);
        bundle.putString("taxflag", taxFlag);
        bundle.putString("itemid", itemId);
        bundle.putString("shopname", shopName);
        bundle.putString("genreidlist", genreIdList);
        bundle.putString("shopid", shopId);
        bundle.putString("itemname", itemName);
        bundle.putString("itemrrlfull", itemUrlFull);
        bundle.putString("imageurl", imageUrl);
        bundle.putString("itemtype", itemType);
        bundle.putString("reviewnum", reviewCount);
        bundle.putString("image64flg", image64Flag);
        bundle.putString("shopurl", shopUrl);
        bundle.putString("url", url);
        bundle.putString("itemstatus", itemStatus);
        bundle.putString("postageflg", postageFlag);
        bundle.putString("mobileflg", mobileFlag);
        bundle.putString("itemprice", itemPrice);
        bundle.putString("image128flg", image128Flag);
        bundle.putString("imagepath", imagePath);
        bundle.putString("itemurl", itemUrl);
        bundle.putString("imageurl64", imageUrl64);
        bundle.putString("delurl", deleteUrl);
        bundle.putString("imageurl128", imageUrl128);
        bundle.putBoolean("restricted", restricted);
        bundle.putString("historydate", historyDate);

        // The single writeBundle must match the single readBundle in the Parcel constructor.
        out.writeBundle(bundle);
    }
}
