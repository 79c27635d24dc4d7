/*
 * Holds one shop's offer of an item as Gson reads it from JSON and adapts it to the ShopItem
 * interface. Most fields map one-to-one to JSON keys. Variants, variant labels, base SKU, prices,
 * stock and availability are instead derived on each call from the nested itemExtension and
 * itemVariant objects. isSoldOut and getVariantDescription build on those derived values.
 * Instances move between Android components by packing every field into a Bundle, and equality
 * compares their Gson JSON output.
 */
package jp.co.valvilio.api.globalmall.model.rgm;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.valvilio.api.globalmall.Config;
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;
import jp.co.valvilio.api.globalmall.model.GMBridgeItemDuration;
import jp.co.valvilio.api.globalmall.model.GMBridgeItemImage;
import jp.co.valvilio.api.globalmall.model.GMBridgeShopCategory;
import jp.co.valvilio.api.globalmall.model.GMBridgeShopItemPricing;
import jp.co.valvilio.api.globalmall.model.GMBridgeShopItemVariant;
import jp.co.valvilio.api.globalmall.model.GMBridgeShopPaymentMethod;
import jp.co.valvilio.api.globalmall.model.GMBridgeShopShippingMethod;
import jp.co.valvilio.api.globalmall.model.GMBridgeVariantQuantity;
import jp.co.valvilio.api.globalmall.model.GMLabel;
import jp.co.valvilio.api.globalmall.model.GMRule;
import jp.co.valvilio.api.globalmall.model.MultiLang;
import jp.co.valvilio.api.globalmall.model.ShopItem;
import jp.co.valvilio.api.utils.ModelUtils;

/**
 * A shop item represents an item offered by a shop in a specific currency and the current availability
 * at that shop.
 * The price range getters are not supported.
 */
public class RGMShopItem implements ShopItem {

    private static final String TAG = RGMShopItem.class.getSimpleName();

    @SerializedName(value = "name")
    private MultiLang name;

    @SerializedName(value = "tagline")
    private MultiLang tagline;

    @SerializedName(value = "descriptionHtml")
    private MultiLang description;

    /**
     * Raw live window text kept only for its own accessors and parceling; isAvailableAt reads the
     * live window from duration instead.
     */
    @SerializedName(value = "liveStartTime")
    private String liveStartTime;

    @SerializedName(value = "liveEndTime")
    private String liveEndTime;

    /**
     * Supplies the base SKU (item URL), genre ids, pricing, stock text, tax, point campaign times
     * and the cart-button flag. Several getters dereference it without a null check, so it must be
     * set before they are called.
     */
    @SerializedName(value = "itemExtension")
    private RGMItemExtension itemExtension;

    /**
     * Present only for items with selectable options; its metadata axes and values drive
     * getVariantLabels, getVariants, getInventoryFlag and the sold-out check.
     */
    @SerializedName(value = "itemVariant")
    private RGMItemVariant itemVariant;

    @SerializedName(value = "itemId")
    protected String itemId;

    @SerializedName(value = "merchantId")
    protected String merchantId;

    @SerializedName(value = "shopId")
    protected String shopId;

    /**
     * Written by setBaseSku and parceled, but getBaseSku returns the item URL from itemExtension
     * rather than this field.
     */
    @SerializedName(value = "baseSku")
    protected String baseSku;

    @SerializedName(value = "subDescriptionHtml")
    private String subDescription;

    @SerializedName(value = "brand")
    private String brand;

    @SerializedName(value = "isAdultOnly")
    private boolean adultOnly;

    /**
     * Written by its setter and parceled, while isGiftWrappable returns false regardless of it.
     */
    @SerializedName(value = "isGiftWrappable")
    private boolean giftWrappable;

    @SerializedName(value = "isFreeShipping")
    private boolean freeShipping;

    @SerializedName(value = "isInventoryHidden")
    private boolean inventoryHidden;

    @SerializedName(value = "duration")
    private GMBridgeItemDuration duration;

    /**
     * Timestamp text, parsed on every getSearchableStartTime call with the shared millisecond
     * format from Config.
     */
    @SerializedName(value = "searchableStartTime")
    private String searchableStartTime;

    @SerializedName(value = "shopShippingMethods")
    private GMBridgeShopShippingMethod[] shopShippingMethods;

    @SerializedName(value = "shopPaymentMethods")
    private GMBridgeShopPaymentMethod[] shopPaymentMethods;

    @SerializedName(value = "rakutenCategoryId")
    private int rakutenCategoryId;

    @SerializedName(value = "shopCategories")
    private GMBridgeShopCategory[] shopCategories;

    @SerializedName(value = "images")
    protected GMBridgeItemImage[] images;

    /**
     * Written by setVariantLabels and parceled; getVariantLabels derives its labels from
     * itemVariant metadata instead.
     */
    @SerializedName(value = "variantLabels")
    private String[] variantLabels;

    /**
     * Written by setVariants and parceled; getVariants builds a fresh array from itemVariant and
     * itemExtension instead.
     */
    @SerializedName(value = "variants")
    private GMBridgeShopItemVariant[] variants;

    @SerializedName(value = "lastModified")
    private String lastModified;

    /**
     * getCampaigns sorts this array in place, so anyone holding the same array sees its order
     * change.
     */
    @SerializedName(value = "campaigns")
    private GMBridgeCampaign[] campaigns;

    @SerializedName(value = "labels")
    private ArrayList<GMLabel> labels;

    @SerializedName(value = "videoUrl")
    private String videoUrl;

    @Override
    public String getItemId() {
        return itemId;
    }

    @Override
    public void setItemId(final String itemId) {
        this.itemId = itemId;
    }

    @Override
    public String getMerchantId() {
        return merchantId;
    }

    @Override
    public void setMerchantId(final String merchantId) {
        this.merchantId = merchantId;

    }

    @Override
    public String getShopId() {
        return shopId;
    }

    @Override
    public void setShopId(final String shopId) {
        this.shopId = shopId;
    }

    @Override
    public String getBaseSku() {
        // Reads the item URL from itemExtension; a null itemExtension throws NullPointerException
        // here.
        return this.itemExtension.getItemUrl();
    }

    @Override
    public void setBaseSku(final String baseSku) {
        this.baseSku = baseSku;
    }

    @Override
    public String getName() {
        // A missing MultiLang gives "" rather than null, and the same holds for tagline and
        // description.
        return name != null ? name.value : "";
    }

    /**
     * The String overload from ShopItem ignores its argument; only the MultiLang overload below
     * changes the name.
     */
    @Override
    public void setName(final String name){}

    public void setName(final MultiLang name) {
        this.name = name;
    }

    @Override
    public String getTagline() {
        return this.tagline != null ? tagline.value : "";
    }

    /**
     * Ignores its argument, like setName(String); use the MultiLang overload.
     */
    @Override
    public void setTagline(final String tagline){}

    public void setTagline(final MultiLang tagline) {
        this.tagline = tagline;
    }

    @Override
    public String getDescription() {
        return this.description != null ? description.value : "";
    }

    /**
     * Ignores its argument; only the MultiLang overload sets the description.
     */
    @Override
    public void setDescription(String description) {}

    public void setDescription(final MultiLang description) {
        this.description = description;
    }

    @Override
    public String getSubDescription() {
        return subDescription;
    }

    @Override
    public void setSubDescription(final String subDescription) {
        this.subDescription = subDescription;
    }

    @Override
    public String getBrand() {
        return brand;
    }

    @Override
    public void setBrand(final String brand) {
        this.brand = brand;
    }

    @Override
    public final boolean isAdultOnly() {
        return adultOnly;
    }

    @Override
    public void setAdultOnly(final boolean adultOnly) {
        this.adultOnly = adultOnly;
    }

    @Override
    public void setGiftWrappable(boolean giftWrappable) {
        this.giftWrappable = giftWrappable;
    }

    @Override
    public final boolean isFreeShipping() {
        return freeShipping;
    }

    @Override
    public void setFreeShipping(final boolean freeShipping) {
        this.freeShipping = freeShipping;
    }

    @Override
    public final boolean isInventoryHidden() {
        return inventoryHidden;
    }

    @Override
    public void setInventoryHidden(final boolean inventoryHidden) {
        this.inventoryHidden = inventoryHidden;
    }

    @Override
    public GMBridgeItemDuration getDuration() {
        return duration;
    }

    @Override
    public void setDuration(GMBridgeItemDuration duration) {
        this.duration = duration;
    }

    @Override
    public Date getSearchableStartTime() {
        try {
            final DateFormat format = Config.dateTimeMillisFormat;
            // Null or empty text returns null without parsing; a parse failure falls through to
            // the null below.
            return TextUtils.isEmpty(searchableStartTime) ? null : format.parse(this.searchableStartTime);
        } catch (ParseException e) {
            // an unparsable time is treated as not set
        }
        return null;
    }

    @Override
    public void setSearchableStartTime(final String searchableStartTime) {
        this.searchableStartTime = searchableStartTime;
    }

    @Override
    public GMBridgeShopShippingMethod[] getShopShippingMethods() {
        return shopShippingMethods;
    }

    @Override
    public void setShopShippingMethods(final GMBridgeShopShippingMethod[] shopShippingMethods) {
        this.shopShippingMethods = shopShippingMethods;
    }

    @Override
    public GMBridgeShopPaymentMethod[] getShopPaymentMethods() {
        return shopPaymentMethods;
    }

    @Override
    public void setShopPaymentMethods(final GMBridgeShopPaymentMethod[] shopPaymentMethods) {
        this.shopPaymentMethods = shopPaymentMethods;
    }

    @Override
    public int getRakutenCategoryId() {
        return rakutenCategoryId;
    }

    @Override
    public void setRakutenCategoryId(final int rakutenCategoryId) {
        this.rakutenCategoryId = rakutenCategoryId;
    }

    /**
     * Returned straight from itemExtension, which must be non-null.
     */
    public ArrayList<String> getGenreIds(){
        return itemExtension.getGenreIdList();
    }

    @Override
    public GMBridgeShopCategory[] getShopCategories() {
        return shopCategories;
    }

    @Override
    public void setShopCategories(final GMBridgeShopCategory[] shopCategories) {
        this.shopCategories = shopCategories;
    }

    @Override
    public GMBridgeItemImage[] getImages() {
        return images;
    }

    @Override
    public void setImages(final GMBridgeItemImage[] images) {
        this.images = images;
    }

    @Override
    public String[] getVariantLabels() {
        // Labels are the X axis name, then the Y axis name, each added only if that axis exists;
        // without itemVariant or its metadata the result is an empty array.
        ArrayList<String> labels = new ArrayList<>();
        final RGMItemVariant itemVariant = getItemVariant();
        if(itemVariant != null && itemVariant.getMetaData() != null) {
            final RGMItemVariantMetaData metaData = itemVariant.getMetaData();
            if(metaData.getXAxis() != null) {
                labels.add(metaData.getXAxis().getName().value);
            }
            if(metaData.getYAxis() != null) {
                labels.add(metaData.getYAxis().getName().value);
            }
        }
        return labels.toArray(new String[labels.size()]);
    }

    @Override
    public void setVariantLabels(final String[] variantLabels) {
        this.variantLabels = variantLabels;
    }

    @Override
    public GMBridgeShopItemVariant[] getVariants() {
        final RGMItemVariant itemVariant = getItemVariant();
        final RGMItemExtension itemExtension = getItemExtension();
        ArrayList<GMBridgeShopItemVariant> shopItemVariantArrayList = new ArrayList<>();
        // Two shapes: one variant per itemVariant value when metadata exists, otherwise a single
        // variant describing the whole item.
        if(itemVariant != null && itemVariant.getMetaData() != null) {
            final ArrayList<RGMItemVariantValue> rgmItemVariantValues = itemVariant.getValues();
            GMBridgeShopItemVariant shopItemVariant;
            // Maps each value's position to its axis label combination. The values list must
            // follow the same order and hold no more entries than there are combinations, because
            // a missing key yields a null list below.
            final Map<Integer, List<String>> map = buildVariantValueMap(itemVariant);
            for(final RGMItemVariantValue rgmItemVariantValue : rgmItemVariantValues) {
                shopItemVariant = new GMBridgeShopItemVariant();
                // indexOf returns the first equal element's position, which matches the loop
                // position when the values are distinct.
                final int index = rgmItemVariantValues.indexOf(rgmItemVariantValue);
                List<String> variantValues = map.get(index);
                shopItemVariant.setItemVariantId(rgmItemVariantValue.getId());
                shopItemVariant.setVariantValues(variantValues.toArray(new String[variantValues.size()]));
                GMBridgeVariantQuantity quantity = new GMBridgeVariantQuantity();
                // Inventory is narrowed to int by a cast.
                quantity.setValue((int)rgmItemVariantValue.getInventoryValue());
                shopItemVariant.setQuantity(quantity);
                if(itemExtension != null) {
                    // Only the first pricing entry becomes the default pricing; an empty but
                    // non-null list makes get(0) throw IndexOutOfBoundsException.
                    ArrayList<GMBridgeShopItemPricing> pricings = itemExtension.getPricing();
                    if(pricings!= null) {
                        final GMBridgeShopItemPricing gmBridgeShopItemPricing = new GMBridgeShopItemPricing();
                        gmBridgeShopItemPricing.setCurrencyCode(pricings.get(0).getCurrencyCode());
                        gmBridgeShopItemPricing.setPrice(pricings.get(0).getPrice());
                        gmBridgeShopItemPricing.setListPrice(pricings.get(0).getListPrice());
                        shopItemVariant.setDefaultPricing(gmBridgeShopItemPricing);
                        // In this branch the purchase limit is set only when pricing exists.
                        shopItemVariant.setPurchaseLimit((int)itemExtension.getMaxUnits());
                    }
                }
                shopItemVariantArrayList.add(shopItemVariant);
            }
        } else {
            GMBridgeShopItemVariant shopItemVariant = new GMBridgeShopItemVariant();
            GMBridgeVariantQuantity quantity = new GMBridgeVariantQuantity();
            // Without an extension the single variant gets no quantity or pricing.
            if(itemExtension != null){
                if(!TextUtils.isEmpty(itemExtension.getInventory())){
                    // Inventory text must be an integer string, or NumberFormatException is
                    // thrown; empty text leaves the quantity value at its default.
                    quantity.setValue(Integer.parseInt(itemExtension.getInventory()));
                }
                // hideStock marks the quantity as unlimited.
                quantity.setUnlimited(itemExtension.hideStock);
                shopItemVariant.setQuantity(quantity);
                shopItemVariant.setPurchaseLimit((int)itemExtension.getMaxUnits());
                ArrayList<GMBridgeShopItemPricing> pricings = itemExtension.getPricing();
                if(pricings!= null) {
                    final GMBridgeShopItemPricing gmBridgeShopItemPricing = new GMBridgeShopItemPricing();
                    gmBridgeShopItemPricing.setCurrencyCode(pricings.get(0).getCurrencyCode());
                    gmBridgeShopItemPricing.setPrice(pricings.get(0).getPrice());
                    gmBridgeShopItemPricing.setListPrice(pricings.get(0).getListPrice());
                    shopItemVariant.setDefaultPricing(gmBridgeShopItemPricing);
                }
            }
           // This branch always yields exactly one variant.
           shopItemVariantArrayList.add(shopItemVariant);
        }
        return shopItemVariantArrayList.toArray(new GMBridgeShopItemVariant[shopItemVariantArrayList.size()]);
    }

    /**
     * Keys variant positions to label lists in row-major order. With only an X axis, key i maps to
     * [x_i]. With a Y axis, key j*|Y|+i maps to [x_j, y_i], so X labels S, M and Y labels Red,
     * Blue give 0:[S,Red], 1:[S,Blue], 2:[M,Red], 3:[M,Blue]. Metadata and its X axis must be
     * non-null.
     */
    private static Map<Integer, List<String>> buildVariantValueMap(final RGMItemVariant itemVariant) {
        Map<Integer, List<String>> map = new HashMap<>();
        final RGMItemVariantMetaDataAxis axisX = itemVariant.getMetaData().getXAxis();
        final RGMItemVariantMetaDataAxis axisY = itemVariant.getMetaData().getYAxis();
        boolean isThereYAxis = axisY != null;

        if(!isThereYAxis) {
            for (int i = 0; i < axisX.getLabels().size(); i++) {
                map.put(i,Arrays.asList(axisX.getLabels().get(i).value));
            }
        }else{
            int index = 0;
            for(int j = 0; j< axisX.getLabels().size(); j++) {
                for (int i = 0; i < axisY.getLabels().size(); i++) {
                    map.put(index, Arrays.asList(axisX.getLabels().get(j).value, axisY.getLabels().get(i).value));
                    index++;
                }
            }
        }
        return map;
    }

    @Override
    public void setVariants(final GMBridgeShopItemVariant[] variants) {
        this.variants = variants;
    }

    @Override
    public String getLastModified() {
        return lastModified;
    }

    @Override
    public void setLastModified(final String lastModified) {
        this.lastModified = lastModified;
    }

    @Override
    public GMBridgeCampaign[] getCampaigns() {
        if (campaigns != null) {
            // Sorts the stored array itself, ascending by getLiveEndTime, so the earliest-ending
            // campaign comes first; the casts are needed because the raw Comparator is untyped.
            Arrays.sort(campaigns, new Comparator() {
                @Override
                public int compare(final Object campaignA, final Object campaignB) {
                    return ((GMBridgeCampaign) campaignA).getLiveEndTime()
                            .compareTo((((GMBridgeCampaign) campaignB).getLiveEndTime()));
                }
            });
        }
        return campaigns;
    }

    /**
     * Unlike getCampaigns this does not sort; it keeps array order and returns a new list, which
     * is empty when there are no campaigns.
     */
    public List<GMBridgeCampaign> getActiveCampaigns() {
        final Date now = new Date();
        List<GMBridgeCampaign> activeCampaigns = new ArrayList<>();

        if (campaigns != null) {
            for (final GMBridgeCampaign campaign: campaigns) {
                // A campaign counts only if it is live at this moment and has a non-empty product
                // page tag; the tag object itself must be non-null.
                if (campaign.isActiveAt(now) && !TextUtils.isEmpty(campaign.getProductPageTag().value)) {
                    activeCampaigns.add(campaign);
                }
            }
        }
        return activeCampaigns;
    }

    @Override
    public void setCampaigns(final GMBridgeCampaign[] campaigns) {
        this.campaigns = campaigns;
    }

    @Override
    public ArrayList<GMLabel> getLabels() {
        return labels;
    }

    @Override
    public void setLabels(final ArrayList<GMLabel> labels) {
        this.labels = labels;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public void setVideoUrl(final String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public String getVideoId() {
        // A null or empty URL has no id.
        if (TextUtils.isEmpty(videoUrl)) {
            return null;
        }

        final Uri videoUri = Uri.parse(videoUrl);
        // Prefers the v query parameter, so a query of v=abc gives abc; an embed-style path ending
        // in /embed/abc has no v and yields its last segment, abc.
        String videoId = videoUri.getQueryParameter("v");
        // could be embed URL
        if (videoId == null) {
            videoId = videoUri.getLastPathSegment();
        }

        return videoId;
    }

    @Override
    public final boolean isAvailableAt(final Date date) {
        Date liveStartTime = null;
        Date liveEndTime = null;

        // Starts from the cart-button flag in itemExtension, which must be set; each later check
        // runs only while the item is still available.
        boolean isAvailable = itemExtension.cartButtonShown;
        if (isAvailable) {
            final Date searchableStartTime = getSearchableStartTime();

            if (getDuration() != null) {
                liveStartTime = getDuration().getLiveStartTime();
                liveEndTime = getDuration().getLiveEndTime();
            }

            // All three bounds are exclusive and a null bound passes. With searchable start 10:00,
            // live end 18:00 and date 12:00 the item is available; at exactly 18:00 it is not.
            isAvailable = searchableStartTime == null || searchableStartTime.before(date);
            if (isAvailable) {
                isAvailable = liveStartTime == null || liveStartTime.before(date);
                if (isAvailable) {
                    isAvailable = liveEndTime == null || liveEndTime.after(date);
                }
            }
        }

        return isAvailable;
    }

    @Override
    public float getPriceMax() {
        // Every price range getter throws; prices are reached through getPriceInCurrency or the
        // default pricing on each variant.
        throw new UnsupportedOperationException();
    }

    @Override
    public float getPriceMin() {
        throw new UnsupportedOperationException();
    }

    @Override
    public float getOrigPriceMax() {
        throw new UnsupportedOperationException();
    }

    @Override
    public float getOrigPriceMin() {
        throw new UnsupportedOperationException();
    }

    @Override
    public float getListPriceMax() {
        throw new UnsupportedOperationException();
    }

    @Override
    public float getListPriceMin() {
        throw new UnsupportedOperationException();
    }

    /**
     * Takes the price of the last pricing entry whose currency code matches case-insensitively, or
     * 0 if none matches, then adds shop tax when the price excludes it. For price "1000" and a
     * rate of 0.1 the result is 1000 × 1.1 = 1100. itemExtension and its pricing list must be
     * non-null, and the price text must parse as a double.
     */
    public final double getPriceInCurrency(final String currencyCode){
        double price = 0;
        ArrayList<GMBridgeShopItemPricing> pricings = itemExtension.getPricing();
        for(GMBridgeShopItemPricing pricing : pricings){
            if(pricing.getCurrencyCode().equalsIgnoreCase(currencyCode)){
                price = Double.parseDouble(pricing.getPrice());
            }
        }
        if(!itemExtension.includedTax && itemExtension.getShopTax() != null){
            price = price * (itemExtension.getShopTax().getRate() + 1);
        }
        return price;
    }

    /**
     * Returns 2 when itemVariant exists, 0 when there is no variant but itemExtension has
     * non-empty inventory text, and 1 otherwise, including when itemExtension is null.
     */
    public int getInventoryFlag(){
        if(getItemVariant() != null){
            return 2;//has variant
        } else{
            if((getItemExtension() != null) && (!TextUtils.isEmpty(getItemExtension().getInventory()))){
                return 0;//fixed stock
            }else{
                return 1;//no stock
            }
        }
    }


    /**
     * Pairs each derived label with the given variant's value at the same position and joins the
     * pairs with spaces, so labels Size, Color and values M, Red give "Size:M Color:Red". Returns
     * "" when the item has no itemVariant or when label and value counts differ.
     */
    public final String getVariantDescription(final GMBridgeShopItemVariant itemVariant) {
        if (getItemVariant() == null) {
            return "";
        }

        final List<String> variantDescriptions = new ArrayList<>();
        if (getItemVariant() != null) {
            final String[] variantLabels = getVariantLabels();
            final String[] variantValues = itemVariant.getVariantValues();

            if (variantLabels.length == variantValues.length) {
                for (int index = 0; index < variantLabels.length; index++) {
                    variantDescriptions.add(variantLabels[index] + ':' + variantValues[index]);
                }
            }
        }

        if (variantDescriptions.isEmpty()) {
            return "";
        }

        final StringBuilder sb = new StringBuilder();
        for (final String variantDescription: variantDescriptions) {
            sb.append(variantDescription + ' ');
        }

        // trim drops the space appended after the last pair.
        return sb.toString().trim();
    }

    @Override
    public final boolean isSoldOut() {
        // Without variants, only the exact inventory text "0" means sold out; empty or missing
        // inventory counts as in stock, and itemExtension must be non-null.
        boolean isSoldOut = true;
        if(getItemVariant() == null){
            String quantity = itemExtension.getInventory();
            isSoldOut = !TextUtils.isEmpty(quantity) && quantity.equals("0");
        }else {
            // With variants the list is rebuilt through getVariants, and the item is sold out only
            // if no variant has a positive quantity or an unlimited flag.
            final GMBridgeShopItemVariant[] itemVariants = getVariants();
            boolean stillStocks =false;
            for (GMBridgeShopItemVariant shopItemVariant : itemVariants) {
                if (shopItemVariant.getQuantity().getValue() > 0 || shopItemVariant.getQuantity().getUnlimited()) {
                    stillStocks = true;
                }
            }
            isSoldOut = !stillStocks;
        }
        return isSoldOut;
    }

    @Override
    public GMRule getProductPlaceHolderRule(){
        // The first pass only checks whether any label is active. The second returns the first
        // ADULT_PRODUCTS_PLACEHOLDER_PAGE rule, scanning active labels and their rules in list
        // order. The result is null when labels is null or nothing matches.
        boolean hasLabels = false;
        if(labels != null){
            for(GMLabel label : labels){
                if(label.isActive()){
                    hasLabels = true;
                    break;
                }
            }
        }
        if(hasLabels){
            for(final GMLabel label: labels){
                if(label.isActive()){
                    for(GMRule rule : label.getRules()){
                        if(rule.getType() == GMRule.Type.ADULT_PRODUCTS_PLACEHOLDER_PAGE){
                            return rule;
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final boolean isGiftWrappable() {
        // Returns false whatever the giftWrappable field holds.
        return false;
    }

    public final boolean isPointCampaignActive(){
        try {
            boolean ret;
            Date nowTime = new Date();
            // Point times are parsed with this pattern in the default time zone, and the window
            // excludes both ends. Any exception, such as a null time, an unparsable string or a
            // null itemExtension, yields false.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date startPoint = dateFormat.parse(itemExtension.getPointStartTime());
            Date endPoint = dateFormat.parse(itemExtension.getPointEndTime());
            ret = nowTime.after(startPoint) && nowTime.before(endPoint);
            return ret;
        } catch(final Exception ex){
            return false;
        }
    }

    @Override
    public final boolean hasShippingMethod(final String shippingMethodId) {
        // An empty id or a missing method array means no match.
        if (TextUtils.isEmpty(shippingMethodId) || getShopShippingMethods() == null) {
            return false;
        }

        for (final GMBridgeShopShippingMethod shippingMethod: getShopShippingMethods()) {
            // Matches by exact id only, and only when both the live end time and the inactive time
            // are null or blank. A matching id with either time set is skipped, and the search
            // continues through later entries.
            if (shippingMethod.getShopMethodId().equals(shippingMethodId)) {
                if ((shippingMethod.getLiveEndTime() == null || shippingMethod.getLiveEndTime().trim().isEmpty()) &&
                        (shippingMethod.getInactiveTime() == null || shippingMethod.getInactiveTime().trim().isEmpty())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean hasPaymentMethod(final String paymentMethodId) {
        // Same rule as hasShippingMethod, applied to payment methods.
        if (TextUtils.isEmpty(paymentMethodId) || getShopPaymentMethods() == null) {
            return false;
        }

        for (final GMBridgeShopPaymentMethod paymentMethod: getShopPaymentMethods()) {
            if (paymentMethod.getShopMethodId().equals(paymentMethodId)) {
                if ((paymentMethod.getLiveEndTime() == null || paymentMethod.getLiveEndTime().trim().isEmpty()) &&
                        (paymentMethod.getInactiveTime() == null || paymentMethod.getInactiveTime().trim().isEmpty())) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public String getLiveEndTime() {
        return liveEndTime;
    }

    public void setLiveEndTime(String liveEndTime) {
        this.liveEndTime = liveEndTime;
    }

    public RGMItemExtension getItemExtension() {
        return itemExtension;
    }

    public void setItemExtension(RGMItemExtension itemExtension) {
        this.itemExtension = itemExtension;
    }

    public RGMItemVariant getItemVariant() {
        return itemVariant;
    }

    public void setItemVariant(RGMItemVariant itemVariant) {
        this.itemVariant = itemVariant;
    }

    /**
     * No-argument constructor, which Gson can use when deserializing.
     */
    public RGMShopItem() {};

    @Override
    public boolean equals(final Object another) {
        if (another != null) {
            // Check for ref equality.
            if (another == this) {
                return true;
            }
            // Check for class equality.
            if (another instanceof RGMShopItem) {
                RGMShopItem that = (RGMShopItem) another;
                final Gson gson = new Gson();
                // Items are equal when Gson serializes them to identical JSON, so every serialized
                // field counts, including nested objects and array order; calling getCampaigns can
                // reorder campaigns and so change the outcome.
                return gson.toJsonTree(this).toString().equals(gson.toJsonTree(that, RGMShopItem.class).toString());

            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        // Joins identifying fields with "& "; getBaseSku dereferences itemExtension, so this needs
        // it to be non-null.
        return getItemId() + "& " + getMerchantId() + "& " + getShopId() + "& " + getBaseSku()+ "& " + getName()+ "& " + getTagline()+ "& " + getDescription() + "& " + getBrand();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, final int flags) {
        // Every field goes into one Bundle under its JSON key, and the Parcel constructor reads
        // the same keys back, so any new field must be added to both places.
        final Bundle bundle = new Bundle();
        bundle.putParcelable("name", name);
        bundle.putParcelable("tagline", tagline);
        bundle.putParcelable("descriptionHtml", description);
        bundle.putString("liveStartTime", liveStartTime);
        bundle.putString("liveEndTime", liveEndTime);
        bundle.putParcelable("itemExtension", itemExtension);
        bundle.putParcelable("itemVariant", itemVariant);
        bundle.putString("itemId", itemId);
        bundle.putString("merchantId", merchantId);
        bundle.putString("shopId", shopId);
        bundle.putString("baseSku", baseSku);
        bundle.putString("subDescriptionHtml", subDescription);
        bundle.putString("brand", brand);
        bundle.putBoolean("isAdultOnly", adultOnly);
        bundle.putBoolean("isGiftWrappable", giftWrappable);
        bundle.putBoolean("isFreeShipping", freeShipping);
        bundle.putBoolean("isInventoryHidden", inventoryHidden);
        bundle.putParcelable("duration", duration);
        bundle.putString("searchableStartTime", searchableStartTime);
        bundle.putParcelableArray("shopShippingMethods", shopShippingMethods);
        bundle.putParcelableArray("shopPaymentMethods", shopPaymentMethods);
        bundle.putInt("rakutenCategoryId", rakutenCategoryId);
        bundle.putParcelableArray("shopCategories", shopCategories);
        bundle.putParcelableArray("images", images);
        bundle.putStringArray("variantLabels", variantLabels);
        bundle.putParcelableArray("variants", variants);
        bundle.putString("lastModified", lastModified);
        bundle.putParcelableArray("campaigns", campaigns);
        bundle.putParcelableArrayList("labels", labels);
        bundle.putString("videoUrl", videoUrl);
        dest.writeBundle(bundle);
    }

    /**
     * Required by Android's Parcelable contract; createFromParcel delegates to the Parcel
     * constructor below.
     */
    public static final Creator<RGMShopItem> CREATOR = new Creator<RGMShopItem>() {

        @Override
        public RGMShopItem createFromParcel(Parcel in) {
            return new RGMShopItem(in);
        }

        @Override
        public RGMShopItem[] newArray(int size) {
            return new RGMShopItem[size];
        }
    };

    public RGMShopItem(final Parcel source) {
        // Passing this class loader lets the Bundle recreate the nested parcelable model classes.
        final Bundle bundle = source.readBundle(getClass().getClassLoader());
        name = bundle.getParcelable("name");
        tagline = bundle.getParcelable("tagline");
        description = bundle.getParcelable("descriptionHtml");
        liveStartTime = bundle.getString("liveStartTime");
        liveEndTime = bundle.getString("liveEndTime");
        itemExtension = bundle.getParcelable("itemExtension");
        itemVariant = bundle.getParcelable("itemVariant");
        itemId = bundle.getString("itemId");
        merchantId = bundle.getString("merchantId");
        shopId = bundle.getString("shopId");
        baseSku = bundle.getString("baseSku");
        subDescription = bundle.getString("subDescriptionHtml");
        brand = bundle.getString("brand");
        adultOnly = bundle.getBoolean("isAdultOnly");
        giftWrappable = bundle.getBoolean("isGiftWrappable");
        freeShipping = bundle.getBoolean("isFreeShipping");
        inventoryHidden = bundle.getBoolean("isInventoryHidden");
        duration = bundle.getParcelable("duration");
        searchableStartTime = bundle.getString("searchableStartTime");
        // getParcelableArray returns Parcelable[], which cannot be cast to a typed array, so each
        // array is copied into one of its element class.
        shopShippingMethods = ModelUtils.copyParcelableArray(GMBridgeShopShippingMethod.class,
                bundle.getParcelableArray("shopShippingMethods"));
        shopPaymentMethods = ModelUtils.copyParcelableArray(GMBridgeShopPaymentMethod.class,
                bundle.getParcelableArray("shopPaymentMethods"));
        // A missing key reads as 0.
        rakutenCategoryId = bundle.getInt("rakutenCategoryId", 0);
        shopCategories = ModelUtils.copyParcelableArray(GMBridgeShopCategory.class,
                bundle.getParcelableArray("shopCategories"));
        images = ModelUtils.copyParcelableArray(GMBridgeItemImage.class,
                bundle.getParcelableArray("images"));
        variantLabels = bundle.getStringArray("variantLabels");
        variants = ModelUtils.copyParcelableArray(GMBridgeShopItemVariant.class,
                bundle.getParcelableArray("variants"));
        lastModified = bundle.getString("lastModified");
        campaigns = ModelUtils.copyParcelableArray(GMBridgeCampaign.class,
                bundle.getParcelableArray("campaigns"));
        labels = bundle.getParcelableArrayList("labels");
        videoUrl = bundle.getString("videoUrl");
    }
}
