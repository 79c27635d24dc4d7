package jp.co.valvilio.api.globalmall.model.rgm;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import jp.co.valvilio.api.globalmall.model.CartItem;

/**
 * The type Rgm item.
 */
public class RGMItem implements Parcelable, CartItem {

    @SerializedName("i18n_shop_name")
    private String shopName;
    @SerializedName("i18n_item_name")
    private String itemName;
    @SerializedName("i18n_currency_rate")
    private String currencyRate;
    @SerializedName("i18n_sig")
    private String sig;
    @SerializedName("i18n_currency")
    private String currency;
    @SerializedName("i18n_locale")
    private String locale;
    @SerializedName("i18n_country")
    private String country;
    @SerializedName("shop_bid")
    private String shopBid;
    @SerializedName("item_id")
    private String itemId;
    @SerializedName("inventory_id")
    private String inventoryId;
    @SerializedName("inventory_flag")
    private String inventoryFlag;
    @SerializedName("units")
    private String units;
    @SerializedName("choice")
    private ArrayList<String> choice;
    @SerializedName("i18n_choice_name")
    private String choiceName;
    @SerializedName("i18n_choice_name_variant_section")
    private String choiceNameVariantSelection;
    @SerializedName("__event")
    private String event;
    @SerializedName("variant-label-0")
    private String variantLabel0;
    @SerializedName("variant-label-1")
    private String variantLabel1;
    @SerializedName("hideInventory")
    private String hideInventory;
    @SerializedName("quantity-left")
    private String quantityLeft;
    @SerializedName("purchase_limit")
    private String purchaseLimit;
    @SerializedName("optionbox")
    private String optionBox;

    /**
     * Gets shop name.
     *
     * @return the shop name
     */
    public String getShopName() {
        return shopName;
    }

    /**
     * Sets shop name.
     *
     * @param shopName the shop name
     */
    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * Gets item name.
     *
     * @return the item name
     */
    public String getItemName() {
        return itemName;
    }

    /**
     * Sets item name.
     *
     * @param itemName the item name
     */
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * Gets currency rate.
     *
     * @return the currency rate
     */
    public String getCurrencyRate() {
        return currencyRate;
    }

    /**
     * Sets currency rate.
     *
     * @param currencyRate the currency rate
     */
    public void setCurrencyRate(String currencyRate) {
        this.currencyRate = currencyRate;
    }

    /**
     * Gets sig.
     *
     * @return the sig
     */
    public String getSig() {
        return sig;
    }

    /**
     * Sets sig.
     *
     * @param sig the sig
     */
    public void setSig(String sig) {
        this.sig = sig;
    }

    /**
     * Gets currency.
     *
     * @return the currency
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * Sets currency.
     *
     * @param currency the currency
     */
    public void setCurrency(String currency) {
        // Null or empty input is ignored, leaving the previous value in place rather than clearing
        // it; anything else is stored lower-cased, so "USD" is kept as "usd".
        if (!TextUtils.isEmpty((currency))) {
            this.currency = currency.toLowerCase();
        }
    }

    /**
     * Gets locale.
     *
     * @return the locale
     */
    public String getLocale() {
        return locale;
    }

    /**
     * Sets locale.
     *
     * @param locale the locale
     */
    public void setLocale(String locale) {
        this.locale = locale;
    }

    /**
     * Gets country.
     *
     * @return the country
     */
    public String getCountry() {
        return country;
    }

    /**
     * Sets country.
     *
     * @param country the country
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Gets shop bid.
     *
     * @return the shop bid
     */
    public String getShopBid() {
        return shopBid;
    }

    /**
     * Sets shop bid.
     *
     * @param shopBid the shop bid
     */
    public void setShopBid(String shopBid) {
        this.shopBid = shopBid;
    }

    /**
     * Gets item id.
     *
     * @return the item id
     */
    public String getItemId() {
        return itemId;
    }

    /**
     * Sets item id.
     *
     * @param itemId the item id
     */
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * Gets inventory id.
     *
     * @return the inventory id
     */
    public String getInventoryId() {
        return inventoryId;
    }

    /**
     * Sets inventory id.
     *
     * @param inventoryId the inventory id
     */
    public void setInventoryId(String inventoryId) {
        this.inventoryId = inventoryId;
    }

    /**
     * Gets inventory flag.
     *
     * @return the inventory flag
     */
    public String getInventoryFlag() {
        return inventoryFlag;
    }

    /**
     * Sets inventory flag.
     *
     * @param inventoryFlag the inventory flag
     */
    public void setInventoryFlag(String inventoryFlag) {
        this.inventoryFlag = inventoryFlag;
    }

    /**
     * Gets units.
     *
     * @return the units
     */
    public String getUnits() {
        return units;
    }

    /**
     * Sets units.
     *
     * @param units the units
     */
    public void setUnits(String units) {
        this.units = units;
    }

    /**
     * Gets choice.
     *
     * @return the choice
     */
    public ArrayList<String> getChoice() {
        return choice;
    }

    /**
     * Sets choice.
     *
     * @param choice the choice
     */
    public void setChoice(ArrayList<String> choice) {
        this.choice = choice;
    }

    /**
     * Gets choice name.
     *
     * @return the choice name
     */
    public String getChoiceName() {
        return choiceName;
    }

    /**
     * Sets choice name.
     *
     * @param choiceName the choice name
     */
    public void setChoiceName(String choiceName) {
        this.choiceName = choiceName;
    }

    /**
     * Gets choice name variant selection.
     *
     * @return the choice name variant selection
     */
    public String getChoiceNameVariantSelection() {
        return choiceNameVariantSelection;
    }

    /**
     * Sets choice name variant selection.
     *
     * @param choiceNameVariantSelection the choice name variant selection
     */
    public void setChoiceNameVariantSelection(String choiceNameVariantSelection) {
        this.choiceNameVariantSelection = choiceNameVariantSelection;
    }

    /**
     * Gets event.
     *
     * @return the event
     */
    public String getEvent() {
        return event;
    }

    /**
     * Sets event.
     *
     * @param event the event
     */
    public void setEvent(String event) {
        this.event = event;
    }

    /**
     * Gets variant label 0.
     *
     * @return the variant label 0
     */
    public String getVariantLabel0() {
        return variantLabel0;
    }

    /**
     * Sets variant label 0.
     *
     * @param variantLabel0 the variant label 0
     */
    public void setVariantLabel0(String variantLabel0) {
        this.variantLabel0 = variantLabel0;
    }

    /**
     * Gets variant label 1.
     *
     * @return the variant label 1
     */
    public String getVariantLabel1() {
        return variantLabel1;
    }

    /**
     * Sets variant label 1.
     *
     * @param variantLabel1 the variant label 1
     */
    public void setVariantLabel1(String variantLabel1) {
        this.variantLabel1 = variantLabel1;
    }

    /**
     * Gets hide inventory.
     *
     * @return the hide inventory
     */
    public String getHideInventory() {
        return hideInventory;
    }

    /**
     * Sets hide inventory.
     *
     * @param hideInventory the hide inventory
     */
    public void setHideInventory(String hideInventory) {
        this.hideInventory = hideInventory;
    }

    /**
     * Gets quantity left.
     *
     * @return the quantity left
     */
    public String getQuantityLeft() {
        return quantityLeft;
    }

    /**
     * Sets quantity left.
     *
     * @param quantityLeft the quantity left
     */
    public void setQuantityLeft(String quantityLeft) {
        this.quantityLeft = quantityLeft;
    }

    /**
     * Gets purchase limit.
     *
     * @return the purchase limit
     */
    public String getPurchaseLimit() {
        return purchaseLimit;
    }

    /**
     * Sets purchase limit.
     *
     * @param purchaseLimit the purchase limit
     */
    public void setPurchaseLimit(String purchaseLimit) {
        this.purchaseLimit = purchaseLimit;
    }

    /**
     * Gets option box.
     *
     * @return the option box
     */
    public String getOptionBox() {
        return optionBox;
    }

    /**
     * Sets option box.
     *
     * @param optionbox the optionbox
     */
    public void setOptionBox(String optionbox) {
        this.optionBox = optionbox;
    }


    /**
     * The constant CREATOR.
     */
    public static final Creator<RGMItem> CREATOR = new Creator<RGMItem>() {
        @Override
        public RGMItem createFromParcel(Parcel source) {
            return new RGMItem(source);
        }

        @Override
        public RGMItem[] newArray(int size) {
            return new RGMItem[size];
        }
    };

    /**
     * Instantiates a new Rgm item.
     */
    public RGMItem() {
    }

    /**
     * Instantiates a new Rgm item.
     *
     * @param source the source
     */
    public RGMItem(Parcel source) {
        // Bundle keys reuse the JSON names from the SerializedName annotations, including the
        // spelling "variant_section"; the read and write lists must stay in step key for key.
        Bundle bundle = source.readBundle(getClass().getClassLoader());
        this.shopName = bundle.getString("i18n_shop_name");
        this.itemName = bundle.getString("i18n_item_name");
        this.currencyRate = bundle.getString("i18n_currency_rate");
        this.sig = bundle.getString("i18n_sig");
        // This read bypasses setCurrency, so the stored value keeps whatever case was written, and
        // empty or null values are accepted here.
        this.currency = bundle.getString("i18n_currency");
        this.locale = bundle.getString("i18n_locale");
        this.country = bundle.getString("i18n_country");
        this.shopBid = bundle.getString("shop_bid");
        this.itemId = bundle.getString("item_id");
        this.inventoryId = bundle.getString("inventory_id");
        this.inventoryFlag = bundle.getString("inventory_flag");
        this.units = bundle.getString("units");
        // A missing "choice" key yields null, not an empty list, so callers must check before
        // iterating.
        this.choice = bundle.getStringArrayList("choice");
        this.choiceName = bundle.getString("i18n_choice_name");
        this.choiceNameVariantSelection = bundle.getString("i18n_choice_name_variant_section");
        this.event = bundle.getString("__event");
        this.variantLabel0 = bundle.getString("variant-label-0");
        this.variantLabel1 = bundle.getString("variant-label-1");
        this.hideInventory = bundle.getString("hideInventory");
        this.quantityLeft = bundle.getString("quantity-left");
        this.purchaseLimit = bundle.getString("purchase_limit");
        this.optionBox = bundle.getString("optionbox");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes exactly the keys the Parcel constructor reads; a field added to the class must be
        // added to both lists or it is lost when the item crosses a parcel.
        Bundle bundle = new Bundle();
        bundle.putString("i18n_shop_name", this.shopName);
        bundle.putString("i18n_item_name", this.itemName);
        bundle.putString("i18n_currency_rate", this.currencyRate);
        bundle.putString("i18n_sig", this.sig);
        bundle.putString("i18n_currency", this.currency);
        bundle.putString("i18n_locale", this.locale);
        bundle.putString("i18n_country", this.country);
        bundle.putString("shop_bid", this.shopBid);
        bundle.putString("item_id", this.itemId);
        bundle.putString("inventory_id", this.inventoryId);
        bundle.putString("inventory_flag", this.inventoryFlag);
        bundle.putString("units", this.units);
        // The list is stored as a string list; a null list is written as null and restored as
        // null.
        bundle.putStringArrayList("choice", this.choice);
        bundle.putString("i18n_choice_name", this.choiceName);
        bundle.putString("i18n_choice_name_variant_section", this.choiceNameVariantSelection);
        bundle.putString("__event", this.event);
        bundle.putString("variant-label-0", this.variantLabel0);
        bundle.putString("variant-label-1", this.variantLabel1);
        bundle.putString("hideInventory", this.hideInventory);
        bundle.putString("quantity-left", this.quantityLeft);
        bundle.putString("purchase_limit", this.purchaseLimit);
        bundle.putString("optionbox", this.optionBox);

        dest.writeBundle(bundle);
    }

    @Override
    public boolean equals(Object o) {
        // Equality is decided by comparing the Gson serializations of both items, so two items are
        // equal only when every serialized field matches, including their order and null handling
        // in the output.
        if (o == null) {
            return false;
        }

        if (o == this) {
            return true;
        }

        // Objects that are not RGMItem instances stay unequal.
        boolean result = false;

        if (o instanceof RGMItem) {
            RGMItem item = (RGMItem) o;

            // hashCode hashes the same serialization, so equal items land in the same hash
            // bucket.
            Gson gson = new Gson();
            if (gson.toJsonTree(this).toString().equals(gson.toJsonTree(item, RGMItem.class).toString())) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        return new Gson().toJsonTree(this).toString().hashCode();
    }
}
