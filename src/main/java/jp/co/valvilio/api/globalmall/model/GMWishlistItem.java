package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.Serializable;
import java.util.Iterator;

import jp.co.valvilio.api.globalmall.model.search.GMSearchInflatable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One wishlist entry. Gson fills the fields from the API keys, and the Parcel form stores every
 * field in a Bundle under those same key strings.
 */
public class GMWishlistItem implements Parcelable, Serializable, GMSearchInflatable {

    private static final String TAG = GMWishlistItem.class.getSimpleName();

    @SerializedName("wl_item_id")
    private int wlItemId;

    @SerializedName("mall_id")
    private String mallId;

    @SerializedName("merchant_id")
    private String merchantId;

    @SerializedName("shop_id")
    private String shopId;

    @SerializedName("shop_name")
    private String shopName;

    @SerializedName("shop_url")
    private String shopUrl;

    @SerializedName("item_id")
    private String itemId;

    @SerializedName("item_name")
    private String itemName;

    @SerializedName("item_url")
    private String itemUrl;

    @SerializedName("item_type")
    private int itemType;

    @SerializedName("item_sts")
    private StatusOfStock itemSts;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("enable_flg")
    private int enableFlag;

    @SerializedName("adult_flg")
    private int adultFlag;

    @SerializedName("postage_flag")
    private int postageFlag;

    @SerializedName("price")
    private float price;

    @SerializedName("currency_code")
    private String currencyCode;

    @SerializedName("inventory")
    private int inventory;

    @SerializedName("review_count")
    private int reviewCount;

    @SerializedName("review_ave")
    private float reviewAverage;

    @SerializedName("regist_datetime")
    private String registeredAt;

    @SerializedName("test_flg")
    private int isTest;

    @SerializedName("variant_id")
    private String variantId;

    @SerializedName("variant_base_sku")
    private String variantBaseSku;

    @SerializedName("variant_sku")
    private String variantSku;

    @SerializedName("variant_name")
    private String variantName;

    @SuppressWarnings("SERIAL")
    public GMWishlistItem(Parcel in) {
        // The class loader is passed so the Bundle can deserialize the StatusOfStock enum stored
        // under "item_sts".
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        wlItemId = bundle.getInt("wl_item_id");
        mallId = bundle.getString("mall_id");
        merchantId = bundle.getString("merchant_id");
        shopId = bundle.getString("shop_id");
        shopName = bundle.getString("shop_name");
        shopUrl = bundle.getString("shop_url");
        itemId = bundle.getString("item_id");
        itemName = bundle.getString("item_name");
        itemUrl = bundle.getString("item_url");
        itemType = bundle.getInt("item_type");
        // The cast relies on writeToParcel having stored a StatusOfStock here. When itemSts was
        // null, the result is null too.
        itemSts = (StatusOfStock) bundle.getSerializable("item_sts");
        imageUrl = bundle.getString("image_url");
        enableFlag = bundle.getInt("enable_flg");
        adultFlag = bundle.getInt("adult_flg");
        postageFlag = bundle.getInt("postage_flag");
        price = bundle.getFloat("price");
        currencyCode = bundle.getString("currency_code");
        inventory = bundle.getInt("inventory");
        reviewCount = bundle.getInt("review_count");
        reviewAverage = bundle.getFloat("review_ave");
        registeredAt = bundle.getString("regist_datetime");
        isTest = bundle.getInt("test_flg");
        variantId = bundle.getString("variant_id");
        variantBaseSku = bundle.getString("variant_base_sku");
        variantSku = bundle.getString("variant_sku");
        variantName = bundle.getString("variant_name");
    }

    /**
     * Returns true if this wishlist item is the same as the given oject.
     *
     * @param other The other wishlist item.
     * @return Returns true if this wishlist is the same as the given oject, false otherwise.
     */
    @Override
    public boolean equals(Object other) {
        // Two items are equal when their itemId strings match, whatever the other fields hold.
        // hashCode is not overridden, so equal items may land in different hash buckets.
        boolean banswer = false;
        if (other != null) {
            if (other == this) {
                banswer = true;
            } else if (other instanceof GMWishlistItem) {
                GMWishlistItem mine = (GMWishlistItem)other;
                // Throws NullPointerException when this item's itemId is null and the other object
                // is a different GMWishlistItem.
                banswer = this.itemId.equals(mine.itemId);
            }
        }
        return banswer;
    }

    /**
     * Gets the wishlist item id of this wishlist item.
     *
     * @return The wishlist item id.
     */
    public int getWlItemId() {
        return this.wlItemId;
    }

    /**
     * Gets the mall id of this wishlist item.
     *
     * @return The mall id of the item in this wishlist.
     */
    public String getMallId() {
        return mallId;
    }

    @Override
    public String getMerchantId() {
        return merchantId;
    }

    @Override
    public String getShopId() {
        return shopId;
    }

    /**
     * Gets the shop name of this wishlist item.
     *
     * @return The shop name of the item in this wishlist.
     */
    public String getShopName() {
        return shopName;
    }

    /**
     * Gets the shop URL of this wishlist item.
     *
     * @return The shop URL of the item in this wishlist.
     */
    public String getShopUrl() {
        return shopUrl;
    }

    @Override
    public String getItemId() {
        return itemId;
    }

    /**
     * Gets the item name of this wishlist item.
     *
     * @return The item name of this wishlist.
     */
    public String getItemName() {
        return itemName;
    }

    /**
     * Gets the item URL of this wishlist item.
     *
     * @return The item URL of this wishlist.
     */
    public String getItemUrl() {
        return itemUrl;
    }

    /**
     * Gets the item type of this wishlist item.
     *
     * @return The item type of this wishlist.
     */
    public int getItemType() {
        return this.itemType;
    }

    /**
     * Gets the status of stock of this wishlist item.
     *
     * @return The status of stock of this wishlist.
     */
    public StatusOfStock getItemSts() {
        return this.itemSts;
    }

    /**
     * Gets the image url of this wishlist item.
     *
     * @return The image url of this wishlist.
     */
    public String getItemImageUrl() {
        return this.imageUrl;
    }

    /**
     * Gets the enable flag of this wishlist item.
     *
     * @return The enable flag of this wishlist.
     */
    public int getEnableFlag() {
        return this.enableFlag;
    }

    /**
     * Gets the adult flag of this wishlist item.
     *
     * @return The adult flag of this wishlist.
     */
    public int getAdultFlag() {
        return this.adultFlag;
    }

    /**
     * Gets the postage flag of this wishlist item.
     *
     * @return The postage flag of this wishlist.
     */
    public int getPostageFlag() {
        return this.postageFlag;
    }

    /**
     * Gets the price of this wishlist item.
     *
     * @return The price of this wishlist.
     */
    public float getPrice() {
        return this.price;
    }

    /**
     * Gets the currency code of this wishlist item.
     *
     * @return The currency code of this wishlist.
     */
    public String getCurrencyCode() {
        return this.currencyCode;
    }

    /**
     * Gets the inventory of this wishlist item.
     *
     * @return The inventory of this wishlist.
     */
    public int getInventory() {
        return this.inventory;
    }

    /**
     * Gets the review count of this wishlist item.
     *
     * @return The review count of this wishlist.
     */
    public int getReviewCount() {
        return this.reviewCount;
    }

    /**
     * Gets the review average of this wishlist item.
     *
     * @return The review average of this wishlist.
     */
    public float getReviewAverage() {
        return this.reviewAverage;
    }

    /**
     * Gets the registered at of this wishlist item.
     *
     * @return The registered at of this wishlist.
     */
    public String getRegisteredAt() {
        return this.registeredAt;
    }

    /**
     * Gets the test flag of this wishlist item.
     *
     * @return The test flag of this wishlist.
     */
    public int getIsTest() {
        return this.isTest;
    }

    /**
     * Gets the variant id of this wishlist item.
     *
     * @return The variant id of this wishlist.
     */
    public String getVariantId() {
        return this.variantId;
    }

    /**
     * Gets the variant base sku of this wishlist item.
     *
     * @return The variant base sku of this wishlist.
     */
    public String getVariantBaseSku() {
        return this.variantBaseSku;
    }

    /**
     * Gets the variant sku of this wishlist item.
     *
     * @return The variant sku of this wishlist.
     */
    public String getVariantSku() {
        return this.variantSku;
    }

    /**
     * Gets the variant name of this wishlist item.
     *
     * @return The variant name of this wishlist.
     */
    public String getVariantName() {
        return this.variantName;
    }

    /**
     * Gets the variant name of this wishlist item parsed from its JSON form, with the values
     * joined by commas.
     *
     * @return The parsed variant name, or an empty string if it is empty or invalid.
     */
    public String getParsedVariantName() {

        // Null and "" both return an empty string without trying to parse.
        if (TextUtils.isEmpty(this.variantName)){
            return "";
        }


        String parsedVariantName = "";
        StringBuilder stringBuilder;

        try {
            // variantName is expected to be a JSON object, for example {"a":"Red","b":"L"}, which
            // becomes "Red,L".
            JSONObject jsonObject = JSONObjectInstrumentation.init(this.variantName);
            Iterator<?> keys = jsonObject.keys();

            stringBuilder = new StringBuilder();

            // Values are appended in the order keys() returns them, so the output order follows
            // the JSONObject's own key order.
            while( keys.hasNext() ){
                String key = (String)keys.next();

                // getString throws JSONException when a key has no value; the catch then returns
                // an empty string, and any partly built text is discarded.
                stringBuilder.append(jsonObject.getString(key));
                stringBuilder.append(",");
            }

            // Drops the trailing comma. An empty object leaves the builder empty, and the method
            // returns an empty string.
            if(stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));
            }

            parsedVariantName = stringBuilder.toString();

        } catch (JSONException e) {
            // A parse failure only prints the stack trace, and the method returns "".
            e.printStackTrace();
        }

        return parsedVariantName;
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's marshaled
     * representation
     *
     * @return 0
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The key strings here must match the ones read in the Parcel constructor, or the fields
        // come back with default values.
        Bundle bundle = new Bundle();
        bundle.putInt("wl_item_id", wlItemId);
        bundle.putString("mall_id", mallId);
        bundle.putString("merchant_id", merchantId);
        bundle.putString("shop_id", shopId);
        bundle.putString("shop_name", shopName);
        bundle.putString("shop_url", shopUrl);
        bundle.putString("item_id", itemId);
        bundle.putString("item_name", itemName);
        bundle.putString("item_url", itemUrl);
        bundle.putInt("item_type", itemType);
        // The enum goes in as a Serializable, which is why the reader needs a class loader.
        bundle.putSerializable("item_sts", itemSts);
        bundle.putString("image_url", imageUrl);
        bundle.putInt("enable_flg", enableFlag);
        bundle.putInt("adult_flg", adultFlag);
        bundle.putInt("postage_flag", postageFlag);
        bundle.putFloat("price", price);
        bundle.putString("currency_code", currencyCode);
        bundle.putInt("inventory", inventory);
        bundle.putInt("review_count", reviewCount);
        bundle.putFloat("review_ave", reviewAverage);
        bundle.putString("regist_datetime", registeredAt);
        bundle.putInt("test_flg", isTest);
        bundle.putString("variant_id", variantId);
        bundle.putString("variant_base_sku", variantBaseSku);
        bundle.putString("variant_sku", variantSku);
        bundle.putString("variant_name", variantName);
        dest.writeBundle(bundle);
    }

    /**
     * Define CREATOR.
     */
    public static final Parcelable.Creator<GMWishlistItem> CREATOR
            = new Parcelable.Creator<GMWishlistItem>() {
        public GMWishlistItem createFromParcel(Parcel in) {
            return new GMWishlistItem(in);
        }

        public GMWishlistItem[] newArray(int size) {
            return new GMWishlistItem[size];
        }
    };

    /**
     * Stock state values. The constructor stores a numeric code for each constant, but nothing in
     * this file reads it.
     */
    public enum StatusOfStock {
        UNAVAILABLE(0),AVAILABLE(1),
        UNAVAILABLE_OUT_OF_STOCK(2),AVAILABLE_OUT_OF_STOCK(3);

        private int code;
        StatusOfStock(int code) {
            this.code = code;
        }
    }

}
