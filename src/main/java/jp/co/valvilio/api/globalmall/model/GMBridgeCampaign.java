/*
 * Gathers campaign data from several API response types into one mutable model and carries it
 * through JSON (a hand-written Gson TypeAdapter), Android Parcels (packed in a Bundle), equality
 * and hashing, a sort order, a live-time check and a cart price calculation. The BaseCampaign
 * constructor copies the common fields, then adds extra ones according to the runtime subtype of
 * its argument. Each channel covers a different set of fields. odcRule and exclusions travel
 * through the Parcel, but the JSON adapter neither writes nor reads them, and equals and hashCode
 * ignore them. A campaign read from JSON or a Parcel comes back with no BaseCampaign source behind
 * it.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.valvilio.rakutenapi.model.addon.AddonRules;
import com.valvilio.rakutenapi.model.campaign.BaseCampaign;
import com.valvilio.rakutenapi.model.campaign.CampaignParameters;
import com.valvilio.rakutenapi.model.campaign.CampaignRule;
import com.valvilio.rakutenapi.model.campaign.campaignfind.CampaignFindResponse;
import com.valvilio.rakutenapi.model.campaign.campaignget.CampaignGetV2Response;
import com.valvilio.rakutenapi.model.cart.CartItem;
import com.valvilio.rakutenapi.model.common.Exclusion;
import com.valvilio.rakutenapi.model.common.OdcRule;
import com.valvilio.rakutenapi.model.shopitem.ShopItemResponse;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import com.valvilio.rakutenapi.model.campaign.CampaignType;
import java.text.SimpleDateFormat;
import java.util.Locale;
import jp.co.valvilio.api.common.gson.GsonUtils;
import jp.co.valvilio.api.utils.ModelUtils;

/**
 * Every field may be null. The no-argument constructor leaves them all unset, and most getters
 * return the stored object itself rather than a copy.
 */
public class GMBridgeCampaign implements Parcelable  {
    /**
     * Each serialized name equals its constant's name, so Gson reads and writes these values
     * exactly as the constants are spelled.
     */
    public enum Status {
        @SerializedName("CURRENT_ACTIVE")
        CURRENT_ACTIVE,
        @SerializedName("FUTURE_ACTIVE")
        FUTURE_ACTIVE,
        @SerializedName("COMPLETED")
        COMPLETED,
        @SerializedName("DRAFT")
        DRAFT
    }

    /**
     * As with Status, the serialized names match the constant names one for one.
     */
    public enum BundleType {
        @SerializedName("SINGLE_GROUP")
        SINGLE_GROUP,
        @SerializedName("MULTIPLE_GROUP")
        MULTIPLE_GROUP
    }

    // If the liveEndTime of two campaigns are the same, order them by name
    public static final Comparator<GMBridgeCampaign> BY_END_TIME_AND_NAME = (c1, c2) -> {
        // byLiveEndTime stays 0 whenever either end time is null or empty, so a campaign without
        // an end time ties with any other on time and falls through to the name check. The
        // comparison is plain string order, which follows time order only for zero-padded,
        // fixed-width text such as the pattern isLiveAt parses.
        int byLiveEndTime = 0;
        if (!TextUtils.isEmpty(c1.getLiveEndTime()) && !TextUtils.isEmpty(c2.getLiveEndTime())) {
            byLiveEndTime = c1.getLiveEndTime().compareTo(c2.getLiveEndTime());
        }
        // A name counts as empty when the MultiLang object is missing or its value is null or
        // empty. The isEmpty check already covers null, and the explicit null test keeps the later
        // compareTo from seeing a null value.
        boolean day1Empty = (c1.getName() == null) || (c1.getName().value == null) || TextUtils.isEmpty(c1.getName().value);
        boolean day2Empty = (c2.getName() == null) || (c2.getName().value == null) || TextUtils.isEmpty(c2.getName().value);
        // Names only break ties when both are present. Otherwise the time result is returned,
        // which may be 0. Example: equal end times with names "B" and "A" give a positive result,
        // so "A" sorts first. String.compareTo is case-sensitive, so "Z" sorts before "a".
        if (byLiveEndTime == 0 && !day1Empty && !day2Empty) {
            // If the end time is the same, order alphabetically by name
            return c1.getName().value.compareTo(c2.getName().value);
        }
        return byLiveEndTime;
    };

    /**
     * The JSON writer emits this key even when the value is null, leaving null handling to the
     * JsonWriter. Every other field is written only when non-null.
     */
    @SerializedName("campaignId")
    private String campaignId;

    @SerializedName("name")
    private MultiLang name;

    @SerializedName("campaignType")
    private CampaignType campaignType;

    /**
     * The time fields are kept as raw strings. Only liveStartTime and liveEndTime are parsed, and
     * only inside isLiveAt.
     */
    @SerializedName("inactiveTime")
    private String inactiveTime;

    @SerializedName("liveStartTime")
    private String liveStartTime;

    /**
     * BY_END_TIME_AND_NAME compares this as text, and isLiveAt parses it as the exclusive upper
     * bound of the live window.
     */
    @SerializedName("liveEndTime")
    private String liveEndTime;

    /**
     * Stored and serialized as text. No code in this class parses or checks it.
     */
    @SerializedName("minimumSpend")
    private String minimumSpend;

    /**
     * The campaign-level discount used by isFullPercentOff. calculatePrices ignores it and takes
     * the discount of the first campaign rule instead.
     */
    @SerializedName("discount")
    private GMBridgeDiscount discount;

    /**
     * Declared as a List. The BaseCampaign constructor may store the response's own list here, and
     * the Parcel path always gives back an ArrayList.
     */
    @SerializedName("itemIds")
    private List<String> itemIds;

    @SerializedName("shopShippingMethodIds")
    private String[] shopShippingMethodIds;

    @SerializedName("shippingMethodIds")
    private String[] shippingMethodIds;

    @SerializedName("parameters")
    private GMBridgeCampaignParameters parameters;

    /**
     * The BaseCampaign constructor always sets this to null. Only the setter, JSON or a Parcel can
     * give it a value.
     */
    @SerializedName("deleteTime")
    private String deleteTime;

    @SerializedName("campaignUrl")
    private String campaignUrl;

    @SerializedName("productPageTag")
    private MultiLang productPageTag;

    @SerializedName("searchResultTag")
    private MultiLang searchResultTag;

    @SerializedName("description")
    private MultiLang description;

    @SerializedName("shopIds")
    private ArrayList<String> shopIds;

    @SerializedName("shopItem")
    private GMShopItem shopItem;

    /**
     * calculatePrices reads only the first rule and expects the list to be non-null.
     */
    @SerializedName("campaignRules")
    private ArrayList<GMCampaignRule> campaignRules;

    @SerializedName("tagIds")
    private ArrayList<String> tagIds;

    @SerializedName("addonRules")
    private AddonRules addonRules;

    /**
     * Set from response subtypes and carried through Parcels. The JSON adapter, equals and
     * hashCode all ignore it.
     */
    @SerializedName("odcRule")
    private OdcRule odcRule;

    /**
     * Only the find and shop-item response subtypes fill this. Like odcRule, it survives Parcels
     * but not JSON, and equality and hashing skip it.
     */
    @SerializedName("exclusions")
    private ArrayList<Exclusion> exclusions;

    /**
     * Leaves every field null. TYPE_ADAPTER.read starts from this and fills fields as keys arrive.
     */
    public GMBridgeCampaign() {
    }

    @Nullable
    public CampaignType getCampaignType() {
        return campaignType;
    }

    public String getInactiveTime() {
        return inactiveTime;
    }

    /**
     * True only for a PERCENT_OFF discount whose value string is exactly "100", so "100.0" does
     * not match. Call it only when discount is non-null, since discount is dereferenced directly.
     */
    public final boolean isFullPercentOff() {
        return (discount.getDiscountType() == GMBridgeDiscount.Type.PERCENT_OFF && TextUtils.equals(discount.getValue(), "100"));
    }


    /**
     * Calculates the campaign prices of the given items.
     * @param itemsInShop : List of items in the current shop
     * @return Pair.first is the total before discount, pair.second is the total after discount.
     */
    public Pair<Double, Double> calculatePrices(List<CartItem> itemsInShop) {
        // Both totals start at zero, and the early return hands back (0, 0) unchanged.
        Double beforeDiscPrice = 0d;
        Double afterDiscPrice = 0d;
        // No items or no rules yields zero totals. getCampaignRules() must be non-null here,
        // because the list is dereferenced before any other check.
        if (itemsInShop == null || itemsInShop.isEmpty() || getCampaignRules().isEmpty()) {
            return new Pair<>(beforeDiscPrice, afterDiscPrice);
        }


        // Pricing follows the first rule only. Any further rules and the campaign's own discount
        // field play no part.
        GMBridgeDiscount discount = getCampaignRules().get(0).getDiscount();

        // buyQuantity is the group size. It must not be zero, because the next steps divide by it.
        int buyQuantity = getCampaignRules().get(0).getMinimumPurchaseQuantity();
        int totalNormalQuantity = 0;
        for (CartItem item : itemsInShop) {
            totalNormalQuantity += item.getQuantities();
        }
        // repeat counts complete groups across all items. Example: buyQuantity 3 with item
        // quantities 2 and 5 gives a total of 7, repeat 2, and 6 units eligible for the discount.
        int repeat = totalNormalQuantity / buyQuantity;
        int buyQuantityRemaining = repeat * buyQuantity; //item allowed to get discount
        // Items are walked in list order, so earlier items use up the eligible units first and the
        // later ones get what is left.
        for (int i = 0; i < itemsInShop.size(); i++) {
            int quantity = itemsInShop.get(i).getQuantities();
            // The price comes from a string. A value Double.parseDouble cannot read throws
            // NumberFormatException out of this method.
            double realUnitPrice = Double.parseDouble(itemsInShop.get(i).getPrice());

            double itemPrice = quantity * realUnitPrice;
            beforeDiscPrice += itemPrice;
            // This is the discounted unit price, rounded to a whole number. Example: unit price
            // 1000 with value "15" gives round(1000 * 0.85) = 850. It is only added to the total
            // for PERCENT_OFF discounts.
            long actualPrice = Math.round(realUnitPrice * (1 - Double.parseDouble(discount.getValue()) / 100d));
            // The whole quantity fits in the eligible units. PERCENT_OFF adds the discounted price
            // for every unit. GROUPPRICE_AFTERDISCOUNT adds nothing here, because the group price
            // is added after the loop. Other types also add nothing in this branch.
            if (quantity <= buyQuantityRemaining) {
                //discount all quantity
                if (discount.getDiscountType() == GMBridgeDiscount.Type.PERCENT_OFF) {
                    afterDiscPrice += (actualPrice * quantity);
                }
            } else {
                //discount only remaining part of quantity
                int remaining = quantity - buyQuantityRemaining;
                if (discount.getDiscountType() == GMBridgeDiscount.Type.PERCENT_OFF) {
                    afterDiscPrice += (actualPrice * buyQuantityRemaining);
                    itemPrice = realUnitPrice * remaining;
                } else if (discount.getDiscountType() == GMBridgeDiscount.Type.GROUPPRICE_AFTERDISCOUNT) {
                    itemPrice = realUnitPrice * remaining;
                }
                // For discount types other than the two handled above, itemPrice still holds the
                // full quantity times the unit price, so the whole item is added undiscounted.
                afterDiscPrice += itemPrice;
            }
            // Eligible units shrink by this item's full quantity and are clamped at zero, so once
            // they run out every later item takes the else branch with all of its units
            // undiscounted.
            buyQuantityRemaining -= quantity;
            if (buyQuantityRemaining < 0) {
                buyQuantityRemaining = 0;
            }
        }

        // A group-price discount adds its fixed value once per complete group. Example:
        // buyQuantity 3, value "1000", items of quantity 2 at 600 and quantity 2 at 700. repeat is
        // 1, the loop adds 700 for the one leftover unit, and this adds 1000, giving 1700 against
        // a before-discount total of 2600.
        if (discount.getDiscountType() == GMBridgeDiscount.Type.GROUPPRICE_AFTERDISCOUNT) {
            afterDiscPrice += repeat * Double.parseDouble(discount.getValue());
        }
        return new Pair<>(beforeDiscPrice, afterDiscPrice);
    }
    public String getDeleteTime() {
        return deleteTime;
    }

    public GMBridgeDiscount getDiscount() {
        return discount;
    }

    /**
     * Non-null only after the BaseCampaign constructor saw a find or shop-item response with
     * exclusions, or after a Parcel round trip.
     */
    @Nullable
    public List<Exclusion> getExclusions() {
        return exclusions;
    }

    /**
     * Returns the stored list itself, which may be null. Changes made through it change this
     * campaign.
     */
    public ArrayList<GMCampaignRule> getCampaignRules() {
        return campaignRules;
    }

    public List<String> getItemIds() {
        return itemIds;
    }

    public String[] getShopShippingMethodIds() { return shopShippingMethodIds; }

    public String[] getShippingMethodIds() { return shippingMethodIds; }

    public String getLiveEndTime() {
        return liveEndTime;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public String getMinimumSpend() {
        return minimumSpend;
    }

    public MultiLang getName() {
        return name;
    }

    public String getCampaignId() {
        return campaignId;
    }

    /**
     * It could be null, always check for null before using it.
     *
     * @return OdcRule of the campaign. Could be null.
     */
    @Nullable
    public OdcRule getOdcRule() {
        return odcRule;
    }

    public GMBridgeCampaignParameters getParameters() {
        return parameters;
    }

    public String getCampaignUrl() {
        return campaignUrl;
    }

    public MultiLang getProductPageTag() {
        return productPageTag;
    }

    public MultiLang getSearchResultTag() {
        return searchResultTag;
    }

    public MultiLang getDescription() {
        return description;
    }

    public ArrayList<String> getShopIds(){
        return shopIds;
    }

    public GMShopItem getShopItem() {return shopItem;}

    public ArrayList<String> getTagIds(){ return tagIds; }

    /**
     * False for both a null list and an empty one.
     */
    public boolean hasItemIds() {
        return itemIds != null && !itemIds.isEmpty();
    }

    public boolean isShopAddon() {
        return campaignType == CampaignType.SHOP_ADDON;
    }

    public boolean isItemReward() {
        return campaignType == CampaignType.ITEM_REWARD;
    }

    public boolean isShopBundle() {
        return campaignType == CampaignType.SHOP_BUNDLE;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setCampaignRules(ArrayList<GMCampaignRule> campaignRules) {
        this.campaignRules = campaignRules;
    }

    public void setCampaignType(CampaignType campaignType) {
        this.campaignType = campaignType;
    }

    public void setCampaignUrl(String campaignUrl) {
        this.campaignUrl = campaignUrl;
    }

    public void setDeleteTime(String deleteTime) {
        this.deleteTime = deleteTime;
    }

    public void setDiscount(GMBridgeDiscount discount) {
        this.discount = discount;
    }

    public void setInactiveTime(String inactiveTime) {
        this.inactiveTime = inactiveTime;
    }

    public void setItemIds(List<String> itemIds) {
        this.itemIds = itemIds;
    }

    public void setLiveEndTime(String liveEndTime) {
        this.liveEndTime = liveEndTime;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public void setMinimumSpend(String minimumSpend) {
        this.minimumSpend = minimumSpend;
    }

    public void setName(MultiLang name) {
        this.name = name;
    }

    public void setParameters(GMBridgeCampaignParameters parameters) {
        this.parameters = parameters;
    }

    public void setProductPageTag(MultiLang productPageTag) {
        this.productPageTag = productPageTag;
    }

    public void setSearchResultTag(MultiLang searchResultTag) {
        this.searchResultTag = searchResultTag;
    }

    public void setShopIds(ArrayList<String> shopIds) {
        this.shopIds = shopIds;
    }

    public void setDescription(MultiLang description) {
        this.description = description;
    }

    public void setShopItem(GMShopItem shopItem) {
        this.shopItem = shopItem;
    }

    public void setTagIds(ArrayList<String> tagIds) { this.tagIds = tagIds; }

    public void setShippingMethodIds(String[] shippingMethodIds) {
        this.shippingMethodIds = shippingMethodIds;
    }

    public void setShopShippingMethodIds(String[] shopShippingMethodIds) {
        this.shopShippingMethodIds = shopShippingMethodIds;
    }

    public AddonRules getAddonRules() { return addonRules; }

    public void setAddonRules(AddonRules addonRules) { this.addonRules = addonRules; }

    /**
     * Serializes field by field instead of by reflection. Nested model types go to the shared Gson
     * instance with explicit types, so the nested objects keep Gson's own handling.
     */
    public static final TypeAdapter<GMBridgeCampaign> TYPE_ADAPTER = new TypeAdapter<GMBridgeCampaign>() {
            // One Gson instance from GsonUtils is reused for every nested value this adapter reads
            // or writes.
            public final Gson gson = GsonUtils.getDefault();
            // TypeToken keeps the generic element type, so Gson reads these lists as
            // ArrayList<String> and ArrayList<GMCampaignRule> rather than raw lists.
            public final Type stringListType = new TypeToken<ArrayList<String>>() {}.getType();
            public final Type campaignRuleListType = new TypeToken<ArrayList<GMCampaignRule>>() {}.getType();
            public final Type addonRulesListType = new TypeToken<ArrayList<AddonRules>>() {}.getType();

            @Override
            public void write(JsonWriter writer, GMBridgeCampaign campaign) throws IOException {
                // A null campaign is written as a JSON null. read has no matching branch for this,
                // and expects an object.
                if (campaign == null) {
                    writer.nullValue();
                    return;
                }
                writer.beginObject();
                writer.name("campaignId").value(campaign.getCampaignId());
                MultiLang name = campaign.getName();
                if (name != null) {
                    writer.name("name");
                    gson.toJson(name, MultiLang.class, writer);
                }
                MultiLang productPageTag = campaign.getProductPageTag();
                if (productPageTag != null) {
                    writer.name("productPageTag");
                    gson.toJson(productPageTag, MultiLang.class, writer);
                }
                MultiLang searchResultTag = campaign.getSearchResultTag();
                if (searchResultTag != null) {
                    writer.name("searchResultTag");
                    gson.toJson(searchResultTag, MultiLang.class, writer);
                }
                MultiLang description = campaign.getDescription();
                if (description != null) {
                    writer.name("description");
                    gson.toJson(description, MultiLang.class, writer);
                }
                CampaignType campaignType = campaign.getCampaignType();
                if (campaignType != null) {
                    // Written with toString() and read back with CampaignType.valueOf, so the two
                    // agree as long as CampaignType's toString returns the constant name.
                    writer.name("campaignType").value(campaignType.toString());
                }
                String campaignUrl = campaign.getCampaignUrl();
                if (campaignUrl != null) {
                    writer.name("campaignUrl").value(campaignUrl);
                }
                String inactiveTime = campaign.getInactiveTime();
                if (inactiveTime != null) {
                    writer.name("inactiveTime").value(inactiveTime);
                }
                String liveStartTime = campaign.getLiveStartTime();
                if (liveStartTime != null) {
                    writer.name("liveStartTime").value(liveStartTime);
                }
                String liveEndTime = campaign.getLiveEndTime();
                if (liveEndTime != null) {
                    writer.name("liveEndTime").value(liveEndTime);
                }
                String deleteTime = campaign.getDeleteTime();
                if (deleteTime != null) {
                    writer.name("deleteTime").value(deleteTime);
                }
                String minimumSpend = campaign.getMinimumSpend();
                if (minimumSpend != null) {
                    writer.name("minimumSpend").value(minimumSpend);
                }
                GMBridgeDiscount discount = campaign.getDiscount();
                if (discount != null) {
                    writer.name("discount");
                    gson.toJson(discount, GMBridgeDiscount.class, writer);
                }
                List<String> itemIds = campaign.getItemIds();
                if (itemIds != null) {
                    writer.name("itemIds");
                    gson.toJson(itemIds, stringListType, writer);
                }
                ArrayList<String> shopIds = campaign.getShopIds();
                if (shopIds != null) {
                    writer.name("shopIds");
                    gson.toJson(shopIds, stringListType, writer);
                }
                GMShopItem shopItem = campaign.getShopItem();
                if (shopItem != null) {
                    writer.name("shopItem");
                    gson.toJson(shopItem, GMShopItem.class, writer);
                }
                ArrayList<GMCampaignRule> campaignRules = campaign.getCampaignRules();
                if (campaignRules != null) {
                    writer.name("campaignRules");
                    gson.toJson(campaignRules, campaignRuleListType, writer);
                }
                // The String arrays go through Gson as plain JSON arrays, in the same order as
                // stored.
                if (campaign.getShopShippingMethodIds() != null) {
                    writer.name("shopShippingMethodIds");
                    gson.toJson(campaign.getShopShippingMethodIds(), String[].class, writer);
                }
                if (campaign.getShippingMethodIds() != null) {
                    writer.name("shippingMethodIds");
                    gson.toJson(campaign.getShippingMethodIds(), String[].class, writer);
                }
                GMBridgeCampaignParameters parameters = campaign.getParameters();
                if (parameters != null) {
                    writer.name("parameters");
                    gson.toJson(parameters, GMBridgeCampaignParameters.class, writer);
                }
                ArrayList<String> tagIds = campaign.getTagIds();
                if (tagIds != null) {
                    writer.name("tagIds");
                    gson.toJson(tagIds, stringListType, writer);
                }
                AddonRules addonRules = campaign.getAddonRules();
                if (addonRules != null) {
                    writer.name("addonRules");
                    gson.toJson(addonRules, AddonRules.class, writer);
                }

                // odcRule and exclusions are never written, so they are lost in a JSON round trip.
                writer.endObject();
            }

            @Override
            public GMBridgeCampaign read(JsonReader reader) throws IOException {
                GMBridgeCampaign campaign = new GMBridgeCampaign();
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    // A JSON null is consumed and skipped, leaving that field at the null the
                    // no-argument constructor gave it.
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue();
                        continue;
                    }
                    switch (name) {
                        case "campaignId":
                            campaign.setCampaignId(reader.nextString());
                            break;
                        case "name":
                            campaign.setName(gson.fromJson(reader, MultiLang.class));
                            break;
                        case "productPageTag":
                            campaign.setProductPageTag(gson.fromJson(reader, MultiLang.class));
                            break;
                        case "searchResultTag":
                            campaign.setSearchResultTag(gson.fromJson(reader, MultiLang.class));
                            break;
                        case "description":
                            campaign.setDescription(gson.fromJson(reader, MultiLang.class));
                            break;
                        case "campaignType":
                            String campaignTypeString = reader.nextString();
                            try {
                                // A type string that is not a CampaignType constant makes valueOf
                                // throw. The catch leaves campaignType null instead of failing the
                                // whole read.
                                CampaignType campaignType = CampaignType.valueOf(campaignTypeString);
                                campaign.setCampaignType(campaignType);
                            } catch (Exception ignore) {
                            }
                            break;
                        case "campaignUrl":
                            campaign.setCampaignUrl(reader.nextString());
                            break;
                        case "inactiveTime":
                            campaign.setInactiveTime(reader.nextString());
                            break;
                        case "liveStartTime":
                            campaign.setLiveStartTime(reader.nextString());
                            break;
                        case "liveEndTime":
                            campaign.setLiveEndTime(reader.nextString());
                            break;
                        case "deleteTime" :
                            campaign.setDeleteTime(reader.nextString());
                            break;
                        case "minimumSpend":
                            campaign.setMinimumSpend(reader.nextString());
                            break;
                        case "discount":
                            campaign.setDiscount(gson.fromJson(reader, GMBridgeDiscount.class));
                            break;
                        case "itemIds":
                            campaign.setItemIds(gson.fromJson(reader, stringListType));
                            break;
                        case "shopIds":
                            campaign.setShopIds(gson.fromJson(reader, stringListType));
                            break;
                        case "shopItem":
                            campaign.setShopItem(gson.fromJson(reader, GMShopItem.class));
                            break;
                        case "campaignRules":
                            campaign.setCampaignRules(gson.fromJson(reader, campaignRuleListType));
                            break;
                        case "shopShippingMethodIds":
                            campaign.setShopShippingMethodIds(gson.fromJson(reader, String[].class));
                            break;
                        case "shippingMethodIds":
                            campaign.setShippingMethodIds(gson.fromJson(reader, String[].class));
                            break;
                        case "parameters":
                            campaign.setParameters(gson.fromJson(reader, GMBridgeCampaignParameters.class));
                            break;
                        case "tagIds":
                            campaign.setTagIds(gson.fromJson(reader, stringListType));
                            break;
                        case "addonRules":
                            campaign.setAddonRules(gson.fromJson(reader, AddonRules.class));
                            break;
                        // Keys this adapter does not know, including odcRule and exclusions, are
                        // skipped with their whole value, so unexpected nested objects do not
                        // break parsing.
                        default:
                            reader.skipValue();
                    }
                }
                reader.endObject();
                return campaign;
            }
        };

    public static GMBridgeCampaignParameters toParameters(CampaignParameters campaignParameters) {
        return new GMBridgeCampaignParameters(campaignParameters);
    }

    /**
     * Wraps each CampaignRule in a GMCampaignRule, keeping the order. Any exception, including a
     * null input list or a failing conversion, returns null instead of a partial list.
     */
    public static ArrayList<GMCampaignRule> toCampaignRules(List<CampaignRule> campaignRules) {
        try {
            ArrayList<GMCampaignRule> gmCampaignRules = new ArrayList<>();
            for (CampaignRule cr : campaignRules) {
                gmCampaignRules.add(new GMCampaignRule(cr));
            }
            return gmCampaignRules;
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * Copies the strings into a new ArrayList. A null argument makes the copy constructor throw,
     * and the catch turns that into null, which writeToParcel relies on when itemIds is unset.
     */
    public static ArrayList<String> toArrayList(List<String> gxCampaignRules) {
        try {
            return new ArrayList<>(gxCampaignRules);
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * Copies the list into an array in iteration order. A null list throws on size(), and the
     * catch returns null.
     */
    public static String[] toStringArray(List<String> stringList) {
        try {
            String[] arr = new String[stringList.size()];
            int i = 0;
            for (String str : stringList) {
                arr[i] = str;
                i++;
            }
            return arr;
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * Creates a campaign from {@link BaseCampaign}.
     *
     * @param campaign The campaign to copy
     */
    public GMBridgeCampaign(BaseCampaign campaign) {
        // The source discount is converted into a new GMBridgeDiscount, not stored as the same
        // object.
        if (campaign.getDiscount() != null) {
            discount = new GMBridgeDiscount(campaign.getDiscount());
        }
        //set campaignId if exists
        campaignId = campaign.getCampaignId();

        if (campaign.getName() != null) {
            name = new MultiLang(campaign.getName());
        }
        // If getCampaignType throws, campaignType stays null and construction goes on.
        try {
            campaignType = campaign.getCampaignType();
        } catch (Exception ignored) {
            Objects.toString(campaign.getCampaignType());
        }
        //set inactiveTime if exists
        inactiveTime = campaign.getInactiveTime();

        // This path never carries a delete time.
        deleteTime = null;

        liveStartTime = campaign.getLiveStartTime();
        liveEndTime = campaign.getLiveEndTime();
        minimumSpend = campaign.getMinimumSpend();

        if (campaign.getParameters() != null) {
            parameters = toParameters(campaign.getParameters());
        }

        // fields from CampaignGetV2Response
        if (campaign instanceof CampaignGetV2Response.Campaign) {
            CampaignGetV2Response.Campaign campaignGetV2 = (CampaignGetV2Response.Campaign) campaign;
            if (campaignGetV2.getItemIds() != null) {
                // The response's own list is stored, so the campaign and the response share it.
                itemIds = campaignGetV2.getItemIds();
            }
            if (campaignGetV2.getCampaignRules() != null) {
                // toCampaignRules returns null if any rule fails to convert, leaving campaignRules
                // null.
                campaignRules = toCampaignRules(campaignGetV2.getCampaignRules());
            }
            if (campaignGetV2.getTagIds() != null) {
                tagIds = toArrayList(campaignGetV2.getTagIds());
            }
            if (campaignGetV2.getOdcRules() != null) {
                odcRule = campaignGetV2.getOdcRules();
            }
            if (campaignGetV2.getAddonRules() != null) {
                addonRules = campaignGetV2.getAddonRules();
            }
            if (campaignGetV2.getShippingMethodIds() != null) {
                shippingMethodIds = toStringArray(campaignGetV2.getShippingMethodIds());
            }
            if (campaignGetV2.getShopShippingMethodIds() != null) {
                shopShippingMethodIds = toStringArray(campaignGetV2.getShopShippingMethodIds());
            }

        }

        // fields from CampaignFindResponse
        if (campaign instanceof CampaignFindResponse.Campaign) {
            CampaignFindResponse.Campaign campaignFind = (CampaignFindResponse.Campaign) campaign;
            if (campaignFind.getItemIds() != null) {
                itemIds = campaignFind.getItemIds();
            }
            if (campaignFind.getCampaignRules() != null) {
                campaignRules = toCampaignRules(campaignFind.getCampaignRules());
            }
            if (campaignFind.getTagIds() != null) {
                tagIds = toArrayList(campaignFind.getTagIds());
            }
            if (campaignFind.getOdcRules() != null) {
                odcRule = campaignFind.getOdcRules();
            }
            if (campaignFind.getExclusions() != null) {
                // Exclusions are copied into a new ArrayList, so later changes to the response's
                // list do not reach this campaign.
                exclusions = new ArrayList<>(campaignFind.getExclusions());
            }
            if (campaignFind.getAddonRules() != null) {
                addonRules = campaignFind.getAddonRules();
            }
            if (campaignFind.getShippingMethodIds() != null){
                shippingMethodIds = toStringArray(campaignFind.getShippingMethodIds());
            }

            if (campaignFind.getShopShippingMethodIds() != null){
                shopShippingMethodIds = toStringArray(campaignFind.getShopShippingMethodIds());
            }
        }

        // fields from ShopItemResponse
        if (campaign instanceof ShopItemResponse.Campaign) {
            // This is the only source that fills shopItem, and it also fills exclusions, rules and
            // the shipping arrays.
            ShopItemResponse.Campaign campaignShopItem = (ShopItemResponse.Campaign) campaign;
            if (campaignShopItem.getShopItem() != null) {
                shopItem = new GMShopItem(campaignShopItem.getShopItem());
            }

            if (campaignShopItem.getShippingMethodIds() != null){
                shippingMethodIds = toStringArray(campaignShopItem.getShippingMethodIds());
            }
            if (campaignShopItem.getShopShippingMethodIds() != null){
                shopShippingMethodIds = toStringArray(campaignShopItem.getShopShippingMethodIds());
            }

            if (campaignShopItem.getTagIds() != null) {
                tagIds = toArrayList(campaignShopItem.getTagIds());
            }
            if (campaignShopItem.getItemIds() != null) {
                itemIds = campaignShopItem.getItemIds();
            }

            if (campaignShopItem.getOdcRule() != null) {
                odcRule = campaignShopItem.getOdcRule();
            }

            if (campaignShopItem.getAddonRules() != null) {
                addonRules = campaignShopItem.getAddonRules();
            }

            if (campaignShopItem.getCampaignRules() != null) {
                campaignRules = toCampaignRules(campaignShopItem.getCampaignRules());
            }

            if (campaignShopItem.getExclusions() != null) {
                exclusions = new ArrayList<>(campaignShopItem.getExclusions());
            }
        }

        // These fields come from BaseCampaign itself, so every subtype supplies them after the
        // subtype-specific ones.
        if (campaign.getCampaignUrl() != null) {
            campaignUrl = campaign.getCampaignUrl();
        }

        if (campaign.getProductPageTag() != null) {
            productPageTag = new MultiLang(campaign.getProductPageTag());
        }

        if (campaign.getSearchResultTag() != null) {
            searchResultTag = new MultiLang(campaign.getSearchResultTag());
        }

        if (campaign.getDescription() != null) {
            description = new MultiLang(campaign.getDescription());
        }

        if (campaign.getShopIds() != null) {
            shopIds = toArrayList(campaign.getShopIds());
        }
    }

    /**
     * Either of the two bulk-coupon types matches.
     */
    public boolean isBulkCoupon() {
        return this.campaignType == CampaignType.REPURCHASE_SHOP_BULK_COUPON ||
                this.campaignType == CampaignType.CART_SHOP_BULK_COUPON;
    }

    public boolean isShopItem() {
        return campaignType == CampaignType.SHOP_ITEM;
    }

    @Override
    public int describeContents() {
        // 0 marks that the Parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Every field goes into one Bundle under a key equal to its field name. The Parcel
        // constructor reads the same keys, so any rename or new field has to change in both
        // places.
        Bundle b = new Bundle();
        b.putParcelable("discount", discount);
        b.putString("campaignId", campaignId);
        b.putParcelable("name", name);
        // campaignType is stored by enum name and left out when null, so the reader gets null for
        // a missing key.
        if (campaignType != null) {
            b.putString("campaignType", campaignType.name());
        }
        b.putString("inactiveTime", inactiveTime);
        b.putString("deleteTime", deleteTime);
        b.putString("liveStartTime", liveStartTime);
        b.putString("liveEndTime", liveEndTime);
        b.putString("minimumSpend", minimumSpend);
        b.putParcelable("parameters", parameters);
        // Bundle needs an ArrayList. toArrayList copies itemIds and turns a null list into null.
        b.putStringArrayList("itemIds", toArrayList(itemIds));
        b.putStringArray("shopShippingMethodIds", shopShippingMethodIds);
        b.putStringArray("shippingMethodIds", shippingMethodIds);
        b.putString("campaignUrl", campaignUrl);
        b.putParcelable("productPageTag", productPageTag);
        b.putParcelable("searchResultTag", searchResultTag);
        b.putParcelable("description", description);
        b.putStringArrayList("shopIds", shopIds);
        b.putParcelable("shopItem", shopItem);
        b.putParcelableArrayList("campaignRules", campaignRules);
        b.putStringArrayList("tagIds", tagIds);
        b.putParcelable("addonRules", addonRules);
        b.putParcelable("odcRule", odcRule);
        b.putParcelableArrayList("exclusions", exclusions);
        parcel.writeBundle(b);
    }

    public static final Parcelable.Creator<GMBridgeCampaign> CREATOR = new Parcelable.Creator<GMBridgeCampaign>() {
        @Override
        public GMBridgeCampaign createFromParcel(Parcel parcel) {
            // Delegates to the Parcel constructor, which reads the Bundle written by
            // writeToParcel.
            return new GMBridgeCampaign(parcel);
        }

        @Override
        public GMBridgeCampaign[] newArray(int size) {
            return new GMBridgeCampaign[size];
        }
    };

    public GMBridgeCampaign(Parcel parcel) {
        // This class's class loader is passed so the Bundle can unmarshal the nested Parcelable
        // types stored in it.
        Bundle b = parcel.readBundle(getClass().getClassLoader());
        discount = b.getParcelable("discount");
        campaignId = b.getString("campaignId");
        name = b.getParcelable("name");
        // the type is written as its enum name
        String campaignTypeName = b.getString("campaignType");
        // valueOf throws IllegalArgumentException for a name that is not a CampaignType constant.
        // The JSON reader, by contrast, swallows unknown types.
        campaignType = campaignTypeName != null ? CampaignType.valueOf(campaignTypeName) : null;
        inactiveTime = b.getString("inactiveTime");
        deleteTime = b.getString("deleteTime");
        liveStartTime = b.getString("liveStartTime");
        liveEndTime = b.getString("liveEndTime");
        minimumSpend = b.getString("minimumSpend");
        // Unlike the other sources, this always yields an ArrayList or null for itemIds.
        itemIds = b.getStringArrayList("itemIds");
        parameters = b.getParcelable("parameters");
        shopShippingMethodIds = b.getStringArray("shopShippingMethodIds");
        shippingMethodIds = b.getStringArray("shippingMethodIds");
        campaignUrl = b.getString("campaignUrl");
        productPageTag = b.getParcelable("productPageTag");
        searchResultTag = b.getParcelable("searchResultTag");
        description = b.getParcelable("description");
        shopIds = b.getStringArrayList("shopIds");
        shopItem = b.getParcelable("shopItem");
        campaignRules = b.getParcelableArrayList("campaignRules");
        tagIds = b.getStringArrayList("tagIds");
        odcRule = b.getParcelable("odcRule");
        exclusions = b.getParcelableArrayList("exclusions");
        addonRules = b.getParcelable("addonRules");

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GMBridgeCampaign that = (GMBridgeCampaign) o;

        boolean result = ModelUtils.equalsNullSafe(campaignId, that.campaignId);
        result &= ModelUtils.equalsNullSafe(name, that.name);
        result &= ModelUtils.equalsNullSafe(campaignType, that.campaignType);
        result &= ModelUtils.equalsNullSafe(inactiveTime, that.inactiveTime);
        result &= ModelUtils.equalsNullSafe(liveStartTime, that.liveStartTime);
        result &= ModelUtils.equalsNullSafe(liveEndTime, that.liveEndTime);
        result &= ModelUtils.equalsNullSafe(minimumSpend, that.minimumSpend);
        result &= ModelUtils.equalsNullSafe(discount, that.discount);
        result &= ModelUtils.equalsNullSafe(itemIds, that.itemIds);

        // The arrays are compared whenever either side is non-null.
        if(shopShippingMethodIds != null || that.shopShippingMethodIds != null){
            // Arrays.equals compares element by element. Plain array equals would compare
            // identity, so two campaigns holding equal but separate arrays would differ.
            result &= Arrays.equals(shopShippingMethodIds, that.shopShippingMethodIds);
        }

        if(shippingMethodIds != null || that.shippingMethodIds != null){
            result &= Arrays.equals(shippingMethodIds, that.shippingMethodIds);
        }

        result &= ModelUtils.equalsNullSafe(parameters, that.parameters);
        result &= ModelUtils.equalsNullSafe(deleteTime, that.deleteTime);
        result &= ModelUtils.equalsNullSafe(campaignUrl, that.campaignUrl);
        result &= ModelUtils.equalsNullSafe(productPageTag, that.productPageTag);
        result &= ModelUtils.equalsNullSafe(searchResultTag, that.searchResultTag);
        result &= ModelUtils.equalsNullSafe(description, that.description);
        result &= ModelUtils.equalsNullSafe(shopIds, that.shopIds);
        result &= ModelUtils.equalsNullSafe(shopItem, that.shopItem);
        result &= ModelUtils.equalsNullSafe(campaignRules, that.campaignRules);
        result &= ModelUtils.equalsNullSafe(tagIds, that.tagIds);
        result &= ModelUtils.equalsNullSafe(addonRules, that.addonRules);

        return result;
    }

    @Override
    public int hashCode() {
        int result = campaignId != null ? campaignId.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (campaignType != null ? campaignType.hashCode() : 0);
        result = 31 * result + (inactiveTime != null ? inactiveTime.hashCode() : 0);
        result = 31 * result + (liveStartTime != null ? liveStartTime.hashCode() : 0);
        result = 31 * result + (liveEndTime != null ? liveEndTime.hashCode() : 0);
        result = 31 * result + (minimumSpend != null ? minimumSpend.hashCode() : 0);
        result = 31 * result + (discount != null ? discount.hashCode() : 0);
        result = 31 * result + (itemIds != null ? itemIds.hashCode() : 0);
        result = 31 * result + Arrays.hashCode(shopShippingMethodIds);
        result = 31 * result + Arrays.hashCode(shippingMethodIds);
        result = 31 * result + (parameters != null ? parameters.hashCode() : 0);
        result = 31 * result + (deleteTime != null ? deleteTime.hashCode() : 0);
        result = 31 * result + (campaignUrl != null ? campaignUrl.hashCode() : 0);
        result = 31 * result + (productPageTag != null ? productPageTag.hashCode() : 0);
        result = 31 * result + (searchResultTag != null ? searchResultTag.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (shopIds != null ? shopIds.hashCode() : 0);
        result = 31 * result + (shopItem != null ? shopItem.hashCode() : 0);
        result = 31 * result + (campaignRules != null ? campaignRules.hashCode() : 0);
        result = 31 * result + (tagIds != null ? tagIds.hashCode() : 0);
        result = 31 * result + (addonRules != null ? addonRules.hashCode() : 0);
        return result;
    }

    /**
     * A campaign is live when date lies strictly after liveStartTime and strictly before
     * liveEndTime. A missing or empty bound places no limit on that side.
     */
    public final boolean isLiveAt(Date date) {
        // The result starts as live, and each bound that is present and parses can only turn it
        // off.
        boolean isLive = true;
        Date liveEnd = null;
        // A new formatter is built on every call, so no formatter state is shared between calls.
        Date liveStart = null;

        // Times must match this pattern exactly, read in the device time zone.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

        // If either time fails to parse, the method returns live at once, even when the other
        // bound parsed and would rule date out.
        try {
            String sLiveEnd = liveEndTime;
            String sLiveStart = liveStartTime;

            if(!TextUtils.isEmpty(sLiveStart)) {
                liveStart = dateFormat.parse(sLiveStart);
            }
            if(!TextUtils.isEmpty(sLiveEnd)) {
                liveEnd = dateFormat.parse(sLiveEnd);
            }
        } catch (ParseException ignore) {
            // unparsable times count as live
            return isLive;
        }

        // A date equal to the start is not live, because before() is false when the two instants
        // are the same.
        if (liveStart != null && liveStart.before(date) == false) {
            isLive = false;
        }

        // A date equal to the end is not live either. Example: with the end at 12:00:00.000, a
        // date of 11:59:59.999 is live and 12:00:00.000 is not.
        if (isLive && (liveEnd != null && liveEnd.after(date) == false)) {
            isLive = false;
        }

        return isLive;
    }
}
