/*
 * Models one purchase-history entry: item identity, price, order number, review key, an adult flag
 * and image URLs. Gson fills the fields from JSON keys, some of which differ from the field names
 * (price, bId, image_url). The Parcel Bundle uses the field names as keys, so the two sets of keys
 * are independent. The adult flag is held as a raw int and is reached only through AdultType
 * conversions, and getImageUrl picks the first image URL.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.ichiba.model.type.AdultType;

/**
 * 購入履歴APIのレスポンスの項目に対応したモデルです。
 */
public class IchibaPurchaseHistoryItem implements Parcelable {

    /** 商品のIDです。 */
    @SerializedName(value = "itemId")
    int itemId;

    /** 商品のカタログ番号です。 */
    @SerializedName(value = "itemCode")
    String itemCode;

    /** 商品の名称です。 */
    @SerializedName(value = "itemName")
    String itemName;

    /** 商品のURLです。 */
    @SerializedName(value = "itemUrl")
    String itemUrl;

    /** 商品のジャンルIDです。 */
    @SerializedName(value = "genreId")
    int genreId;

    /** 商品価格です。 */
    @SerializedName(value = "price")
    int itemPrice;

    /** 購入時の注文の番号です。 */
    @SerializedName(value = "bId")
    int basketId;

    /** 商品レビューの確認キーです。 */
    @SerializedName(value = "itemReviewConfkey")
    String itemReviewConfkey;

    /** アダルト向け商品か否かを表します。 */
    @SerializedName(value = "adultFlag")
    int adultFlag;

    /** 商品の画像のURLです。 */
    @SerializedName(value = "image_url")
    String[] imageUrls = {};

    /**
     * imageUrls starts as an empty array, so getImageUrl on a fresh item returns null instead of
     * reading an element.
     */
    public IchibaPurchaseHistoryItem() {
    }

    public IchibaPurchaseHistoryItem(final Parcel in) {
        final Bundle b = in.readBundle(this.getClass().getClassLoader());
        this.itemId = b.getInt("itemId");
        this.itemCode = b.getString("itemCode");
        this.itemName = b.getString("itemName");
        this.itemUrl = b.getString("itemUrl");
        this.genreId = b.getInt("genreId");
        // Bundle keys follow the field names, not the JSON names: price is read as itemPrice and
        // bId as basketId, matching writeToParcel.
        this.itemPrice = b.getInt("itemPrice");
        this.basketId = b.getInt("basketId");
        this.itemReviewConfkey = b.getString("itemReviewConfkey");
        // The flag stays a plain int in the Bundle; it becomes an AdultType only in getAdultType.
        this.adultFlag = b.getInt("adultFlag");
        // A Bundle without this key yields null here rather than the empty-array default.
        this.imageUrls = b.getStringArray("imageUrls");
    }

    /**
     * Android looks this field up by name when unparceling; createFromParcel goes through the
     * Bundle constructor above.
     */
    public static final Creator<IchibaPurchaseHistoryItem> CREATOR = new Creator<IchibaPurchaseHistoryItem>() {
        @Override
        public IchibaPurchaseHistoryItem createFromParcel(final Parcel source) {
            return new IchibaPurchaseHistoryItem(source);
        }

        @Override
        public IchibaPurchaseHistoryItem[] newArray(final int size) {
            return new IchibaPurchaseHistoryItem[size];
        }
    };

    /**
     * 商品のIDを取得します。
     *
     * @return 商品のID
     */
    public int getItemId() {
        return this.itemId;
    }

    /**
     * 商品のカタログ番号を取得します。
     *
     * @return 商品のカタログ番号
     */
    public String getItemCode() {
        return this.itemCode;
    }

    /**
     * 商品の名称を取得します。
     *
     * @return 商品の名称
     */
    public String getItemName() {
        return this.itemName;
    }

    /**
     * 商品のURLを取得します。
     *
     * @return 商品のURL
     */
    public String getItemUrl() {
        return this.itemUrl;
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
     * 商品の価格を取得します。
     *
     * @return 商品の価格
     */
    public int getItemPrice() {
        return this.itemPrice;
    }

    /**
     * 購入時の注文の番号を取得します。
     *
     * @return 購入時の注文の番号
     */
    public int getBasketId() {
        return this.basketId;
    }

    /**
     * 商品レビューの確認キーを取得します。
     *
     * @return 商品レビューの確認キー
     */
    public String getItemReviewConfkey() {
        return this.itemReviewConfkey;
    }

    /**
     * アダルト向け商品か否かの種別を取得します。
     *
     * @return アダルト向け商品か否かの種別
     */
    public AdultType getAdultType() {
        // Converts the stored int on each call through AdultType.fromValue, which decides what an
        // unrecognized value maps to.
        return AdultType.fromValue(this.adultFlag);
    }

    /**
     * 商品の画像のURLの一覧を取得します。
     *
     * @return 商品の画像のURLの一覧
     */
    public String[] getImageUrls() {
        // Returns the array itself, so writing to its elements changes this item.
        return this.imageUrls;
    }

    /**
     * 商品のIDを設定します。
     *
     * @param itemId 商品のID
     */
    public void setItemId(final int itemId) {
        this.itemId = itemId;
    }

    /**
     * 商品のカタログ番号を設定します。
     *
     * @param itemCode 商品のカタログ番号
     */
    public void setItemCode(final String itemCode) {
        this.itemCode = itemCode;
    }

    /**
     * 商品の名称を設定します。
     *
     * @param itemName 商品の名称
     */
    public void setItemName(final String itemName) {
        this.itemName = itemName;
    }

    /**
     * 商品のURLを設定します。
     *
     * @param itemUrl 商品のURL
     */
    public void setItemUrl(final String itemUrl) {
        this.itemUrl = itemUrl;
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
     * 商品の価格を設定します。
     *
     * @param itemPrice 商品の価格
     */
    public void setItemPrice(final int itemPrice) {
        this.itemPrice = itemPrice;
    }

    /**
     * 購入時の注文の番号を設定します。
     *
     * @param basketId 購入時の注文の番号
     */
    public void setBasketId(final int basketId) {
        this.basketId = basketId;
    }

    /**
     * 商品レビューの確認キーを設定します。
     *
     * @param itemReviewConfkey 商品レビューの確認キー
     */
    public void setItemReviewConfkey(final String itemReviewConfkey) {
        this.itemReviewConfkey = itemReviewConfkey;
    }

    /**
     * アダルト向け商品か否かの種別を設定します。
     *
     * @param adultType アダルト向け商品か否かの種別
     */
    public void setAdultType(final AdultType adultType) {
        // Only the int from getValue() is kept, so getAdultType later returns whatever fromValue
        // maps that int to. A null adultType throws NullPointerException here.
        this.adultFlag = adultType.getValue();
    }

    /**
     * 商品の画像のURLの一覧を設定します。
     *
     * @param imageUrls 商品の画像のURLの一覧
     */
    public void setImageUrls(final String[] imageUrls) {
        // Stores the array by reference, and getImageUrl reads it on each call, so later edits to
        // the caller's array show through.
        this.imageUrls = imageUrls;
    }

    /**
     * 先頭の画像のURLを取得します。画像がない場合はnullを返します。
     *
     * @return 先頭の画像のURL
     */
    public String getImageUrl() {
        // Only element 0 is read: with two URLs the first is returned, and with an empty array the
        // result is null, so callers must handle a missing image.
        if (this.imageUrls.length != 0) {
            return this.imageUrls[0];
        } else {
            return null;
        }
    }

    @Override
    public int describeContents() {
        // 0 states that no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // Writes the same ten keys the Parcel constructor reads; the key names, not the order of
        // the calls, tie the two together.
        final Bundle bundle = new Bundle();
        bundle.putInt("itemId", this.itemId);
        bundle.putString("itemCode", this.itemCode);
        bundle.putString("itemName", this.itemName);
        bundle.putString("itemUrl", this.itemUrl);
        bundle.putInt("genreId", this.genreId);
        bundle.putInt("itemPrice", this.itemPrice);
        bundle.putInt("basketId", this.basketId);
        bundle.putString("itemReviewConfkey", this.itemReviewConfkey);
        bundle.putInt("adultFlag", this.adultFlag);
        // The array reference is handed to the Bundle, and a null array is written as null.
        bundle.putStringArray("imageUrls", this.imageUrls);
        out.writeBundle(bundle);
    }
}
