/*
 * Defines the contract for a parcelable shop item. It covers identity and text fields, shop and
 * merchant ids, categories, payment and shipping methods, images, variants, campaigns, video and
 * brand. Some properties are read-only, such as the placeholder rule and the live start and end
 * dates. Others can only be set, such as the gift-wrap, free-shipping and adult-only flags.
 * Getters marked @Nullable may return null, so callers must check before use.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.valvilio.rakutenapi.model.common.PeriodicCampaign;

import java.util.ArrayList;
import java.util.Date;

public interface ShopItem extends Parcelable {

    String getItemId();

    void setItemId(String itemId);

    String getName();

    void setName(String name);

    GMRule getProductPlaceHolderRule();

    void setBaseSku(String baseSku);

    String getBaseSku();

    String getBsmi();

    void setBsmi(String bsmi);

    ArrayList<GMLabel> getLabels();

    void setLabels(ArrayList<GMLabel> labels);

    String getDescription();

    void setDescription(String description);

    String getTagline();

    void setTagline(String tagline);

    String getSubDescription();

    void setSubDescription(String subDescription);

    String getLastModified();

    void setLastModified(String lastModified);

    /**
     * The searchable start time is set as a string but can be read as either a Date or the string.
     * How the string becomes a Date is left to the implementation.
     */
    Date getSearchableStartTime();

    String getSearchableStartTimeString();

    void setSearchableStartTime(String searchableStartTime);

    GMBridgeShopCategory[] getShopCategories();

    void setShopCategories(GMBridgeShopCategory[] shopCategories);

    int getRakutenCategoryId();

    void setRakutenCategoryId(int rakutenCategoryId);

    String getNcc();

    void setNcc(String ncc);

    Date getLiveStartDate();

    Date getLiveEndDate();

    String getShopId();

    void setShopId(String shopId);

    String getMerchantId();

    void setMerchantId(String merchantId);

    GMBridgeShopPaymentMethod[] getShopPaymentMethods();

    void setShopPaymentMethods(GMBridgeShopPaymentMethod[] shopPaymentMethods);

    GMBridgeShopShippingMethod[] getShopShippingMethods();

    void setShopShippingMethods(GMBridgeShopShippingMethod[] shopShippingMethods);

    /**
     * Nullable, unlike getVideoUrl, so the video id and the video URL are separate values and
     * either may be absent.
     */
    @Nullable
    String getVideoId();

    @Nullable
    GMBridgeItemImage[] getImages();

    void setImages(GMBridgeItemImage[] images);

    GMBridgeShopItemVariant[] getVariants();

    void setVariants(GMBridgeShopItemVariant[] variants);

    void setVariantLabels(String[] variantLabels);

    String[] getVariantLabels();

    String getVideoUrl();

    void setVideoUrl(String videoUrl);

    void setCampaigns(GMBridgeCampaign[] campaigns);

    GMBridgeCampaign[] getCampaigns();

    /**
     * Periodic campaigns may be null, while the GMBridgeCampaign array above carries no such
     * marking.
     */
    @Nullable
    PeriodicCampaign[] getPeriodicCampaigns();

    void setPeriodicCampaigns(PeriodicCampaign[] periodicCampaigns);

    /**
     * Three boolean flags with setters only; this interface declares no getters for them.
     */
    void setGiftWrappable(boolean giftWrappable);

    void setFreeShipping(boolean freeShipping);

    void setAdultOnly(boolean adultOnly);

    @Nullable
    String getBrand();

    void setBrand(String brand);
}
