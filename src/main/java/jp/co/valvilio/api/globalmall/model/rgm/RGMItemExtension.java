package jp.co.valvilio.api.globalmall.model.rgm;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import jp.co.valvilio.api.globalmall.model.GMBridgeShopItemPricing;
import jp.co.valvilio.api.globalmall.model.GMBridgeShopTax;
import jp.co.valvilio.api.globalmall.model.MultiLang;

/**
 * The type Rgm item extension.
 */
public class RGMItemExtension implements Parcelable {
    private static final String className = RGMItemExtension.class.getSimpleName();
    /**
     * The constant CREATOR.
     */
    public static final Creator<RGMItemExtension> CREATOR = new Creator<RGMItemExtension>() {
        @Override
        public RGMItemExtension createFromParcel(Parcel in) {
            return new RGMItemExtension(in);
        }

        @Override
        public RGMItemExtension[] newArray(int size) {
            return new RGMItemExtension[size];
        }
    };
    @SerializedName("additionalDescriptionHtml")
    private MultiLang additionalDescriptionHtml;
    @SerializedName("pricing")
    private ArrayList<GMBridgeShopItemPricing> pricing;
    @SerializedName("shopTax")
    private GMBridgeShopTax shopTax;
    @SerializedName("rakutenCategory")
    private String rakutenCategory;
    @SerializedName("tags")
    private ArrayList<String> tags;
    @SerializedName("options")
    private ArrayList<RGMItemOptions> options;
    @SerializedName("itemUrl")
    private String itemUrl;
    /**
     * The JSON key differs from the field name, so Gson maps it through this annotation only.
     */
    @SerializedName("i11lshipping")
    private boolean shippingIncluded;
    @SerializedName("isHidden")
    private boolean isHidden;
    @SerializedName("reviewRate")
    private String reviewRate;
    @SerializedName("genreIdList")
    private ArrayList<String> genreIdList;
    @SerializedName("pointStartTime")
    private String pointStartTime;
    @SerializedName("pointEndTime")
    private String pointEndTime;
    @SerializedName("pointRate")
    private int pointRate;
    @SerializedName("hideStock")
    boolean hideStock;
    @SerializedName("includedTax")
    public boolean includedTax;
    @SerializedName("itemType")
    private String itemType;
    @SerializedName("isCartButtonShown")
    boolean cartButtonShown;
    @SerializedName("maxUnits")
    private long maxUnits;
    @SerializedName("inventory")
    private String inventory;
    @SerializedName("signature")
    private String signature;
    @SerializedName("currencyConversion")
    private RGMCurrencyConversion currencyConversion;

    /**
     * Returned by getShopName; it has no setter and is filled only by Gson or from a parcel.
     */
    @SerializedName("i18nShopName")
    private String i18nShopName;

    /**
     * Gets inventory.
     *
     * @return the inventory
     */
    public String getInventory() {
        return inventory;
    }

    /**
     * Sets inventory.
     *
     * @param inventory the inventory
     */
    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    /**
     * Gets additional description html.
     *
     * @return the additional description html
     */
    public MultiLang getAdditionalDescriptionHtml() {
        return additionalDescriptionHtml;
    }

    /**
     * Sets additional description html.
     *
     * @param additionalDescriptionHtml the additional description html
     */
    public void setAdditionalDescriptionHtml(MultiLang additionalDescriptionHtml) {
        this.additionalDescriptionHtml = additionalDescriptionHtml;
    }

    /**
     * Gets pricing.
     *
     * @return the pricing
     */
    public ArrayList<GMBridgeShopItemPricing> getPricing() {
        return pricing;
    }

    /**
     * Sets pricing.
     *
     * @param pricing the pricing
     */
    public void setPricing(ArrayList<GMBridgeShopItemPricing> pricing) {
        this.pricing = pricing;
    }

    /**
     * Gets shop tax.
     *
     * @return the shop tax
     */
    public GMBridgeShopTax getShopTax() {
        return shopTax;
    }

    /**
     * Sets shop tax.
     *
     * @param shopTax the shop tax
     */
    public void setShopTax(GMBridgeShopTax shopTax) {
        this.shopTax = shopTax;
    }

    /**
     * Gets rakuten category.
     *
     * @return the rakuten category
     */
    public String getRakutenCategory() {
        return rakutenCategory;
    }

    /**
     * Sets rakuten category.
     *
     * @param rakutenCategory the rakuten category
     */
    public void setRakutenCategory(String rakutenCategory) {
        this.rakutenCategory = rakutenCategory;
    }

    /**
     * Gets tags.
     *
     * @return the tags
     */
    public ArrayList<String> getTags() {
        return tags;
    }

    /**
     * Sets tags.
     *
     * @param tags the tags
     */
    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    /**
     * Gets options.
     *
     * @return the options
     */
    public ArrayList<RGMItemOptions> getOptions() {
        return options;
    }

    /**
     * Sets options.
     *
     * @param options the options
     */
    public void setOptions(ArrayList<RGMItemOptions> options) {
        this.options = options;
    }

    /**
     * Gets item url.
     *
     * @return the item url
     */
    public String getItemUrl() {
        return itemUrl;
    }

    /**
     * Sets item url.
     *
     * @param itemUrl the item url
     */
    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    /**
     * Sets i 11 lshipping.
     *
     * @param shippingIncluded the shipping included
     */
    public void setI11lshipping(boolean shippingIncluded) {
        this.shippingIncluded = shippingIncluded;
    }

    /**
     * Sets is hidden.
     *
     * @param hidden the hidden
     */
    public void setIsHidden(boolean hidden) {
        isHidden = hidden;
    }

    /**
     * Gets review rate.
     *
     * @return the review rate
     */
    public String getReviewRate() {
        return reviewRate;
    }

    /**
     * Sets review rate.
     *
     * @param reviewRate the review rate
     */
    public void setReviewRate(String reviewRate) {
        this.reviewRate = reviewRate;
    }

    /**
     * Gets genre id list.
     *
     * @return the genre id list
     */
    public ArrayList<String> getGenreIdList() {
        return genreIdList;
    }

    /**
     * Sets genre id list.
     *
     * @param genreIdList the genre id list
     */
    public void setGenreIdList(ArrayList<String> genreIdList) {
        this.genreIdList = genreIdList;
    }

    /**
     * Gets point start time.
     *
     * @return the point start time
     */
    public String getPointStartTime() {
        return pointStartTime;
    }

    /**
     * Sets point start time.
     *
     * @param pointStartTime the point start time
     */
    public void setPointStartTime(String pointStartTime) {
        this.pointStartTime = pointStartTime;
    }

    /**
     * Gets point end time.
     *
     * @return the point end time
     */
    public String getPointEndTime() {
        return pointEndTime;
    }

    /**
     * Sets point end time.
     *
     * @param pointEndTime the point end time
     */
    public void setPointEndTime(String pointEndTime) {
        this.pointEndTime = pointEndTime;
    }

    /**
     * Gets point rate.
     *
     * @return the point rate
     */
    public int getPointRate() {
        return pointRate;
    }

    /**
     * Sets point rate.
     *
     * @param pointRate the point rate
     */
    public void setPointRate(int pointRate) {
        this.pointRate = pointRate;
    }

    /**
     * Sets hide stock.
     *
     * @param hideStock the hide stock
     */
    public void setHideStock(boolean hideStock) {
        this.hideStock = hideStock;
    }

    /**
     * Sets included tax.
     *
     * @param includedTax the included tax
     */
    public void setIncludedTax(boolean includedTax) {
        this.includedTax = includedTax;
    }

    /**
     * Gets item type.
     *
     * @return the item type
     */
    public String getItemType() {
        return itemType;
    }

    /**
     * Sets item type.
     *
     * @param itemType the item type
     */
    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    /**
     * Sets is cart button shown.
     *
     * @param isCartButtonShow the is cart button show
     */
    public void setIsCartButtonShown(boolean isCartButtonShow) {
        this.cartButtonShown = isCartButtonShow;
    }

    /**
     * Gets max units.
     *
     * @return the max units
     */
    public long getMaxUnits() {
        return maxUnits;
    }

    /**
     * Sets max units.
     *
     * @param maxUnits the max units
     */
    public void setMaxUnits(long maxUnits) {
        this.maxUnits = maxUnits;
    }

    /**
     * Gets signature.
     *
     * @return the signature
     */
    public String getSignature() {
        return signature;
    }

    /**
     * Sets signature.
     *
     * @param signature the signature
     */
    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Gets currency conversion.
     *
     * @return the currency conversion
     */
    public RGMCurrencyConversion getCurrencyConversion() {
        return currencyConversion;
    }

    /**
     * Sets currency conversion.
     *
     * @param currencyConversion the currency conversion
     */
    public void setCurrencyConversion(RGMCurrencyConversion currencyConversion) {
        this.currencyConversion = currencyConversion;
    }

    /**
     * Gets shop name.
     *
     * @return the i18n shop name
     */
    public String getShopName() {
        return i18nShopName;
    }

    /**
     * Instantiates a new Rgm item extension.
     */
    public RGMItemExtension() {

    }

    /**
     * Instantiates a new Rgm item extension.
     *
     * @param source the source
     */
    protected RGMItemExtension(Parcel source) {
        // The Bundle's class loader is needed here because MultiLang, the pricing list, shop tax,
        // options and currency conversion are nested Parcelables that must be rebuilt from this
        // class's loader.
        Bundle bundle = source.readBundle(getClass().getClassLoader());
        this.additionalDescriptionHtml = bundle.getParcelable("additionalDescriptionHtml");
        this.pricing = bundle.getParcelableArrayList("pricing");
        this.shopTax = bundle.getParcelable("shopTax");
        this.rakutenCategory = bundle.getString("rakutenCategory");
        this.tags = bundle.getStringArrayList("tags");
        this.options = bundle.getParcelableArrayList("options");
        this.itemUrl = bundle.getString("itemUrl");
        // Booleans, ints and longs read from a missing key fall back to false, 0 and 0L, so an
        // absent value is indistinguishable from an explicit false or zero.
        this.shippingIncluded = bundle.getBoolean("i11lshipping");
        this.isHidden = bundle.getBoolean("isHidden");
        this.reviewRate = bundle.getString("reviewRate");
        this.genreIdList = bundle.getStringArrayList("genreIdList");
        this.pointStartTime = bundle.getString("pointStartTime");
        this.pointEndTime = bundle.getString("pointEndTime");
        this.pointRate = bundle.getInt("pointRate");
        this.hideStock = bundle.getBoolean("hideStock");
        this.includedTax = bundle.getBoolean("includedTax");
        this.itemType = bundle.getString("itemType");
        this.cartButtonShown = bundle.getBoolean("isCartButtonShown");
        this.maxUnits = bundle.getLong("maxUnits");
        this.inventory = bundle.getString("inventory");
        this.signature = bundle.getString("signature");
        this.currencyConversion = bundle.getParcelable("currencyConversion");
        this.i18nShopName = bundle.getString("i18nShopName");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each key must match the one used in the Parcel constructor; the flag is stored under its
        // JSON name "i11lshipping" even though the field is shippingIncluded.
        Bundle bundle = new Bundle();
        bundle.putParcelable("additionalDescriptionHtml", this.additionalDescriptionHtml);
        // Nested lists and objects are written as Parcelables, so every element type must itself
        // implement Parcelable with a matching CREATOR.
        bundle.putParcelableArrayList("pricing", this.pricing);
        bundle.putParcelable("shopTax", this.shopTax);
        bundle.putString("rakutenCategory", this.rakutenCategory);
        bundle.putStringArrayList("tags", this.tags);
        bundle.putParcelableArrayList("options", this.options);
        bundle.putString("itemUrl", this.itemUrl);
        bundle.putBoolean("i11lshipping", this.shippingIncluded);
        bundle.putBoolean("isHidden", this.isHidden);
        bundle.putString("reviewRate", this.reviewRate);
        bundle.putStringArrayList("genreIdList", this.genreIdList);
        bundle.putString("pointStartTime", this.pointStartTime);
        bundle.putString("pointEndTime", this.pointEndTime);
        bundle.putInt("pointRate", this.pointRate);
        bundle.putBoolean("hideStock", this.hideStock);
        bundle.putBoolean("includedTax", this.includedTax);
        bundle.putString("itemType", this.itemType);
        bundle.putBoolean("isCartButtonShown", this.cartButtonShown);
        bundle.putLong("maxUnits", this.maxUnits);
        bundle.putString("inventory", this.inventory);
        bundle.putString("signature", this.signature);
        // A null currency conversion is stored as null and restored as null.
        bundle.putParcelable("currencyConversion", this.currencyConversion);
        bundle.putString("i18nShopName", this.i18nShopName);

        dest.writeBundle(bundle);
    }
}
