/*
 * Holds one item from a global mall search response, filled by Gson from the JSON keys named in
 * the @SerializedName annotations and passed between Android components as a Parcelable. Most
 * values are kept as raw strings. The price, sale-window, point-campaign and
 * isSearchable/isDiscounted logic picks between the flat fields and the first entry of timeFrames
 * according to GMUtils.isTimeFrameMall(mallId), so mallId must be set before those results mean
 * anything. Parcelling writes the fields into a single Bundle under the same JSON key names, and
 * the Parcel constructor reads them back by those keys.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

import jp.co.valvilio.api.globalmall.Config;
import jp.co.valvilio.api.globalmall.utils.GMUtils;

public class GMItemSearchDocs implements ItemSearchDocs {
    /**
     * Android uses this to rebuild instances from a Parcel. createFromParcel delegates to the
     * Parcel constructor, which has to read the Bundle that writeToParcel wrote.
     */
    public static final Parcelable.Creator<GMItemSearchDocs> CREATOR = new Parcelable.Creator<GMItemSearchDocs>() {
        @Override
        public final GMItemSearchDocs createFromParcel(Parcel parcel) {
            return new GMItemSearchDocs(parcel);
        }
        @Override
        public final GMItemSearchDocs[] newArray(int size) {
            return new GMItemSearchDocs[size];
        }
    };
    @SerializedName("search_id")
    private String searchId;
    @SerializedName("sort_score")
    private String sortScore;
    @SerializedName("is_test")
    private String isTest;
    @SerializedName("live_start_time")
    private String liveStartTime;
    @SerializedName("live_end_time")
    private String liveEndTime;
    @SerializedName("is_inventory_exist")
    private String isInventoryExist;
    @SerializedName("facet_brand")
    private String facetBrand;
    @SerializedName("brand")
    private String brand;
    @SerializedName("item_name")
    private String itemName;
    @SerializedName("item_url")
    private String itemUrl;
    @SerializedName("shop_name")
    private String shopName;
    @SerializedName("update_time")
    private String updateTime;
    @SerializedName("_update_date")
    private String updateDate;
    @SerializedName("variant_names")
    private String variantNames;
    @SerializedName("variant_values")
    private String variantValues;
    /**
     * Plain minimum price. getPriceMin returns it only when mallId is not a time-frame mall.
     */
    @SerializedName("price_min")
    private String priceMin;
    /**
     * Returned by getPriceMin in place of priceMin for time-frame malls. There is no setter, so it
     * only arrives through JSON or a parcel.
     */
    @SerializedName("calc_active_price_min")
    private String calcActivePriceMin;
    /**
     * Returned by getPriceMax in place of priceMax for time-frame malls. Like its minimum
     * counterpart, it is set only from JSON or a parcel.
     */
    @SerializedName("calc_active_price_max")
    private String calcActivePriceMax;
    @SerializedName("price_max")
    private String priceMax;
    @SerializedName("original_price_max")
    private String origPriceMax;
    @SerializedName("original_price_min")
    private String origPriceMin;
    @SerializedName("searchable_start_time")
    private String searchableStartTime;
    @SerializedName("searchable_end_time")
    private String searchableEndTime;
    @SerializedName("shop_id")
    private String shopId;
    @SerializedName("jshop_id")
    private String jShopId;
    @SerializedName("shop_url")
    private String shopUrl;
    /**
     * Numeric fields stay 0 when the JSON omits them, and Bundle.getInt also yields 0 for a
     * missing key, so 0 cannot be told apart from absent.
     */
    @SerializedName("shop_status")
    private int shopStatus;
    @SerializedName("shop_category_ids")
    private String shopCategoryIds;
    @SerializedName("rakuten_product_category_id1")
    private String rakutenProductCategoryId1;
    @SerializedName("rakuten_product_category_id2")
    private String rakutenProductCategoryId2;
    @SerializedName("rakuten_product_category_id3")
    private String rakutenProductCategoryId3;
    @SerializedName("item_id")
    private String itemId;
    @SerializedName("item_image_url1")
    private String itemImageUrl1;
    @SerializedName("item_image_url3")
    private String itemImageUrl3;
    @SerializedName("item_image_url2")
    private String itemImageUrl2;
    @SerializedName("item_image_url4")
    private String itemImageUrl4;
    @SerializedName("item_image_url5")
    private String itemImageUrl5;
    @SerializedName("description")
    private String description;
    /**
     * Bound to the shop_description key, both in JSON and in the parcel Bundle.
     */
    @SerializedName("shop_description")
    private String shortDescription;
    @SerializedName("image_description1")
    private String imageDescription1;
    @SerializedName("image_description2")
    private String imageDescription2;
    @SerializedName("image_description3")
    private String imageDescription3;
    @SerializedName("image_description4")
    private String imageDescription4;
    @SerializedName("image_description5")
    private String imageDescription5;
    @SerializedName("merchant_id")
    private String merchantId;

    /**
     * Every mall-dependent result passes this to GMUtils.isTimeFrameMall: getPriceMin/Max,
     * getSaleStart/EndTime, getPointCampaignStart/End, isSearchable and isDiscounted.
     */
    @SerializedName("mall_id")
    private String mallId;
    @SerializedName("skus")
    private String skus;
    @SerializedName("base_sku")
    private String baseSku;
    @SerializedName("is_base")
    private String isBase;
    @SerializedName("is_free_shipping")
    private String isFreeShipping;

    /**
     * Flat sale window used outside time-frame malls. isSearchable and isDiscounted parse it with
     * GMUtils.parseDate, and an empty or unparseable value makes both return false.
     */
    @SerializedName("sale_start_time")
    private String saleStartTime;
    @SerializedName("sale_end_time")
    private String saleEndTime;
    /**
     * Compared with CampaignType ordinals, so 0 is INVALID, 1 PERCENT_OFF, 2 POINT_RATE, 3
     * AMOUNT_OFF and 4 FREE_ITEM_BOGO. Reordering that enum changes what stored values mean.
     */
    @SerializedName("campaign_type")
    private int campaignType;
    @SerializedName("search_filter_level")
    private long searchFilterLevel;
    @SerializedName("review_score")
    private String reviewScore;
    @SerializedName("review_count")
    private String reviewCount;
    @SerializedName("item_point_rate")
    private long itemPointRate;
    /**
     * Point campaign window. isRankable reads it directly for every mall, while
     * getPointCampaignStart/End return it only outside time-frame malls.
     */
    @SerializedName("item_point_campaign_start")
    private String itemPointCampaignStart;
    @SerializedName("item_point_campaign_end")
    private String itemPointCampaignEnd;
    @SerializedName("labels")
    private ArrayList<String> labels;
    /**
     * Only the element at index 0 is ever read, and it supplies the window and campaign tags for
     * time-frame malls. Its element type has to be Parcelable for putParcelableArrayList in
     * writeToParcel.
     */
    @SerializedName("time_frames")
    private ArrayList<GMTimeFrame> timeFrames;

    public String getImageDescription5() {
        return this.imageDescription5;
    }

    public void setImageDescription5(String imageDescription5) {
        this.imageDescription5 = imageDescription5;
    }

    public String getSearchId() {
        return this.searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public String getSortScore() {
        return this.sortScore;
    }

    public void setSortScore(String sortScore) {
        this.sortScore = sortScore;
    }

    public String getIsTest() {
        return this.isTest;
    }

    public void setIsTest(String isTest) {
        this.isTest = isTest;
    }

    public String getLiveStartTime() {
        return this.liveStartTime;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public String getLiveEndTime() {
        return this.liveEndTime;
    }

    public void setLiveEndTime(String liveEndTime) {
        this.liveEndTime = liveEndTime;
    }

    @Override
    public String getIsInventoryExist() {
        return this.isInventoryExist;
    }

    public void setIsInventoryExist(String isInventoryExist) {
        this.isInventoryExist = isInventoryExist;
    }

    public String getFacetBrand() {
        return this.facetBrand;
    }

    public void setFacetBrand(String facetBrand) {
        this.facetBrand = facetBrand;
    }

    public String getBrand() {
        return this.brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    @Override
    public String getItemName() {
        return this.itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    @Override
    public String getItemUrl() {
        return this.itemUrl;
    }

    @Override
    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    @Override
    public String getShopName() {
        return this.shopName;
    }

    @Override
    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateDate() {
        return this.updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getVariantNames() {
        return this.variantNames;
    }

    public void setVariantNames(String variantNames) {
        this.variantNames = variantNames;
    }

    public String getVariantValues() {
        return this.variantValues;
    }

    public void setVariantValues(String variantValues) {
        this.variantValues = variantValues;
    }

    /**
     * For a time-frame mall this returns calcActivePriceMax, otherwise priceMax. Either may be
     * null if the response omitted it.
     */
    @Override
    public String getPriceMax() {
        return GMUtils.isTimeFrameMall(mallId) ? calcActivePriceMax : priceMax;
    }

    /**
     * Sets only the plain maximum, so for a time-frame mall getPriceMax keeps returning
     * calcActivePriceMax.
     */
    public void setPriceMax(String priceMax) {
        this.priceMax = priceMax;
    }

    @Override
    public String getOrigPriceMax() {
        return this.origPriceMax;
    }

    public void setOrigPriceMin(String origPriceMin) {

        this.origPriceMin = origPriceMin;
    }

    @Override
    public String getOrigPriceMin() {
        return this.origPriceMin;
    }

    public void setOrigPriceMax(String origPriceMax) {
        this.origPriceMax = origPriceMax;
    }

    public String getShopCategoryIds() {
        return this.shopCategoryIds;
    }

    public void setShopCategoryIds(String shopCategoryIds) {
        this.shopCategoryIds = shopCategoryIds;
    }

    public String getSearchableStartTime() {
        return this.searchableStartTime;
    }

    public void setSearchableStartTime(String searchableStartTime) {
        this.searchableStartTime = searchableStartTime;
    }

    public String getSearchableEndTime() {
        return this.searchableEndTime;
    }

    public void setSearchableEndTime(String searchableEndTime) {
        this.searchableEndTime = searchableEndTime;
    }

    public String getSkus() {
        return this.skus;
    }

    public void setSkus(String skus) {
        this.skus = skus;
    }

    public String getShortDescription() {
        return this.shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public int getShopStatus() {
        return this.shopStatus;
    }

    public void setShopStatus(int shopStatus) {
        this.shopStatus = shopStatus;
    }

    public String getIsFreeShipping() {
        return this.isFreeShipping;
    }

    public void setIsFreeShipping(String isFreeShipping) {
        this.isFreeShipping = isFreeShipping;
    }

    public String getRakutenProductCategoryId1() {
        return this.rakutenProductCategoryId1;
    }

    public void setRakutenProductCategoryId1(String rakutenProductCategoryId1) {
        this.rakutenProductCategoryId1 = rakutenProductCategoryId1;
    }

    public String getRakutenProductCategoryId2() {
        return this.rakutenProductCategoryId2;
    }

    public void setRakutenProductCategoryId2(String rakutenProductCategoryId2) {
        this.rakutenProductCategoryId2 = rakutenProductCategoryId2;
    }

    @Override
    public String getRakutenProductCategoryId3() {
        return this.rakutenProductCategoryId3;
    }

    public void setRakutenProductCategoryId3(String rakutenProductCategoryId3) {
        this.rakutenProductCategoryId3 = rakutenProductCategoryId3;
    }

    @Override
    public String getItemId() {
        return this.itemId;
    }

    @Override
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public String getItemImageUrl1() {
        return this.itemImageUrl1;
    }

    public void setItemImageUrl1(String itemImageUrl1) {
        this.itemImageUrl1 = itemImageUrl1;
    }

    public String getItemImageUrl2() {
        return this.itemImageUrl2;
    }

    public void setItemImageUrl2(String itemImageUrl2) {
        this.itemImageUrl2 = itemImageUrl2;
    }

    public String getItemImageUrl3() {
        return this.itemImageUrl3;
    }

    public void setItemImageUrl3(String itemImageUrl3) {
        this.itemImageUrl3 = itemImageUrl3;
    }

    public String getItemImageUrl4() {
        return this.itemImageUrl4;
    }

    public void setItemImageUrl4(String itemImageUrl4) {
        this.itemImageUrl4 = itemImageUrl4;
    }

    public String getItemImageUrl5() {
        return this.itemImageUrl5;
    }

    public void setItemImageUrl5(String itemImageUrl5) {
        this.itemImageUrl5 = itemImageUrl5;
    }

    @Override
    public String getShopId() {
        return this.shopId;
    }

    @Override
    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getJShopId() {
        return this.jShopId;
    }

    public void setJShopId(String jShopId) {
        this.jShopId = jShopId;
    }

    @Override
    public String getShopUrl() {
        return this.shopUrl;
    }

    @Override
    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getPriceMin() {
        return GMUtils.isTimeFrameMall(mallId) ? calcActivePriceMin : priceMin;
    }

    @Override
    public String getMerchantId() {
        return this.merchantId;
    }

    @Override
    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMallId() {
        return this.mallId;
    }

    public void setMallId(String mallId) {
        this.mallId = mallId;
    }

    @Override
    public String getBaseSku() {
        return this.baseSku;
    }

    @Override
    public void setBaseSku(String baseSku) {
        this.baseSku = baseSku;
    }

    public String getIsBase() {
        return this.isBase;
    }

    public void setIsBase(String isBase) {
        this.isBase = isBase;
    }

    public String getImageDescription1() {
        return this.imageDescription1;
    }

    public void setImageDescription1(String imageDescription1) {
        this.imageDescription1 = imageDescription1;
    }

    public String getImageDescription2() {
        return this.imageDescription2;
    }

    public void setImageDescription2(String imageDescription2) {
        this.imageDescription2 = imageDescription2;
    }

    public String getImageDescription3() {
        return this.imageDescription3;
    }

    public void setImageDescription3(String imageDescription3) {
        this.imageDescription3 = imageDescription3;
    }

    public String getImageDescription4() {
        return this.imageDescription4;
    }

    public void setImageDescription4(String imageDescription4) {
        this.imageDescription4 = imageDescription4;
    }

    public int getCampaignType() {
        return this.campaignType;
    }

    public void setImageDescription4(int campaignType) {
        this.campaignType = campaignType;
    }

    @Override
    public long getSearchFilterLevel() {
        return searchFilterLevel;
    }

    public void setSearchFilterLevel(long searchFilterLevel) {
        this.searchFilterLevel = searchFilterLevel;
    }

    public void setSaleStartTime(String saleStartTime) {
        this.saleStartTime = saleStartTime;
    }

    public void setSaleEndTime(String saleEndTime) {
        this.saleEndTime = saleEndTime;
    }

    /**
     * The && short-circuits, so the frame check runs only for time-frame malls. A true
     * hasFrameCampaignType guarantees timeFrames has a non-null first element before get(0). A
     * time-frame mall whose first frame lacks DISCOUNT falls back to the stored saleStartTime.
     */
    public String getSaleStartTime() {
        return GMUtils.isTimeFrameMall(mallId) && hasFrameCampaignType(FrameCampaignType.DISCOUNT) ? timeFrames.get(0).getStartTime() : saleStartTime;
    }

    // Checks whether the first time frame lists the given campaign type.
    private boolean hasFrameCampaignType(FrameCampaignType type) {
        // A null or empty list, a null first frame or a null tag array all give false. So a true
        // result also means timeFrames.get(0) exists and is non-null, which callers rely on.
        if (timeFrames != null && !timeFrames.isEmpty() && timeFrames.get(0) != null && timeFrames.get(0).getCampaignTypes() != null) {
            int[] campaignTypes = timeFrames.get(0).getCampaignTypes();
            int count = campaignTypes.length;

            // Linear scan by equality with the enum's tag. For example, tags {2, 4} match POINT
            // and BOGO but not DISCOUNT (1). Frames after the first are never consulted.
            for(int index = 0; index < count; ++index) {
                int typeTag = campaignTypes[index];
                if (typeTag == type.getTag()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Mirrors getSaleStartTime: the first frame's end for a time-frame mall with DISCOUNT,
     * otherwise the stored saleEndTime.
     */
    public String getSaleEndTime() {
        return GMUtils.isTimeFrameMall(mallId) && hasFrameCampaignType(FrameCampaignType.DISCOUNT) ? timeFrames.get(0).getEndTime() : saleEndTime;
    }

    /**
     * True only while the current time lies inside the active window and the campaign qualifies.
     * Any empty or unparseable time, or a missing frame, gives false. The window comes from the
     * sale fields or from the first time frame, depending on the mall.
     */
    @Override
    public final boolean isSearchable() {
        boolean result;
        // Non-time-frame malls use saleStartTime/saleEndTime together with the int campaignType.
        if (!GMUtils.isTimeFrameMall(mallId)) {
            if (!TextUtils.isEmpty(saleStartTime) && !TextUtils.isEmpty(saleEndTime)) {
                Date now = new Date();
                Date start = GMUtils.parseDate(saleStartTime);
                Date end = GMUtils.parseDate(saleEndTime);
                if (start != null && end != null) {
                    // Date.before and after are strict, so the window is inclusive: a now exactly
                    // equal to start or end counts as inside.
                    if (now.before(start)) {
                        result = false;
                    } else if (now.after(end)) {
                        result = false;
                    } else {
                        // Inside the window, campaignType 2 (POINT_RATE) or 4 (FREE_ITEM_BOGO)
                        // gives false. 0, 1 and 3 give true, so for example an AMOUNT_OFF item (3)
                        // is searchable.
                        result = getCampaignType() != CampaignType.FREE_ITEM_BOGO.ordinal() && getCampaignType() != CampaignType.POINT_RATE.ordinal();
                    }
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        } else if (timeFrames != null && !timeFrames.isEmpty()) {
            GMTimeFrame frame = timeFrames.get(0);
            String startTime = frame.getStartTime();
            String endTime = frame.getEndTime();
            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                Date now = new Date();
                Date start = GMUtils.parseDate(startTime);
                Date end = GMUtils.parseDate(endTime);
                if (start != null && end != null) {
                    if (now.before(start)) {
                        result = false;
                    } else if (now.after(end)) {
                        result = false;
                    } else {
                        // Inside the first frame's window, the result depends on that frame
                        // listing the DISCOUNT tag (1).
                        result = hasFrameCampaignType(FrameCampaignType.DISCOUNT);
                    }
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Same window logic as isSearchable, but with a different campaign test in each branch.
     * Outside the window, or with empty or unparseable times, it returns false.
     */
    @Override
    public final boolean isDiscounted() {
        boolean result;
        if (!GMUtils.isTimeFrameMall(mallId)) {
            if (!TextUtils.isEmpty(saleStartTime) && !TextUtils.isEmpty(saleEndTime)) {
                Date now = new Date();
                Date start = GMUtils.parseDate(saleStartTime);
                Date end = GMUtils.parseDate(saleEndTime);
                if (start != null && end != null) {
                    if (now.before(start)) {
                        result = false;
                    } else if (now.after(end)) {
                        result = false;
                    } else {
                        // Inside the window, campaignType 1 (PERCENT_OFF) or 2 (POINT_RATE) gives
                        // false. 0, 3 and 4 give true, so for example FREE_ITEM_BOGO (4) counts
                        // here.
                        result = getCampaignType() != CampaignType.PERCENT_OFF.ordinal() && getCampaignType() != CampaignType.POINT_RATE.ordinal();
                    }
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        } else if (timeFrames != null && !timeFrames.isEmpty()) {
            GMTimeFrame frame = timeFrames.get(0);
            String startTime = frame.getStartTime();
            String endTime = frame.getEndTime();
            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                Date now = new Date();
                Date start = GMUtils.parseDate(startTime);
                Date end = GMUtils.parseDate(endTime);
                if (start != null && end != null) {
                    if (now.before(start)) {
                        result = false;
                    } else if (now.after(end)) {
                        result = false;
                    } else {
                        // For time-frame malls the first frame has to list the BOGO tag (4). A
                        // frame tagged only DISCOUNT (1) returns false here even though
                        // isSearchable returns true.
                        result = hasFrameCampaignType(FrameCampaignType.BOGO);
                    }
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Ignores mallId, campaignType and timeFrames: it is true only while now lies in the inclusive
     * itemPointCampaignStart..itemPointCampaignEnd window. Empty or unparseable bounds keep the
     * initial false.
     */
    @Override
    public final boolean isRankable() {
        boolean result = false;
        if (!TextUtils.isEmpty(itemPointCampaignStart) && !TextUtils.isEmpty(itemPointCampaignEnd)) {
            Date now = new Date();
            Date start = GMUtils.parseDate(itemPointCampaignStart);
            Date end = GMUtils.parseDate(itemPointCampaignEnd);
            if (start != null && end != null) {
                if (now.before(start)) {
                    result = false;
                } else if (now.after(end)) {
                    result = false;
                } else {
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * Outside time-frame malls this returns the raw field, which may be null. For time-frame malls
     * it returns the first frame's start when that frame has the POINT tag (2), and an empty
     * string otherwise, never null.
     */
    public String getPointCampaignStart() {
        return !GMUtils.isTimeFrameMall(mallId) ? itemPointCampaignStart : (hasFrameCampaignType(FrameCampaignType.POINT) ? timeFrames.get(0).getStartTime() : "");
    }

    /**
     * Stores the date as text formatted by Config.isoDateTimeFormat. isRankable reads it back
     * through GMUtils.parseDate, and a null parse there makes it false. For a time-frame mall
     * getPointCampaignStart does not return this value.
     */
    public void setPointCampaignStart(Date date) {
        itemPointCampaignStart = Config.isoDateTimeFormat.format(date);
    }

    public String getPointCampaignEnd() {
        return !GMUtils.isTimeFrameMall(mallId) ? itemPointCampaignEnd : (hasFrameCampaignType(FrameCampaignType.POINT) ? timeFrames.get(0).getEndTime() : "");
    }

    /**
     * Counterpart of setPointCampaignStart for the window end, with the same format and the same
     * effect on isRankable.
     */
    public void setPointCampaignEnd(Date date) {
        itemPointCampaignEnd = Config.isoDateTimeFormat.format(date);
    }

    @Override
    public String getReviewScore() {
        return this.reviewScore;
    }

    public void setReviewScore(String reviewScore) {
        this.reviewScore = reviewScore;
    }

    @Override
    public String getReviewCount() {
        return this.reviewCount;
    }

    public void setReviewCount(String reviewCount) {
        this.reviewCount = reviewCount;
    }

    @Override
    public long getItemPointRate() {
        return this.itemPointRate;
    }

    public void setItemPointRate(long itemPointRate) {
        this.itemPointRate = itemPointRate;
    }

    @Override
    public ArrayList<String> getLabels() {
        return this.labels;
    }

    @Override
    public void setLabels(ArrayList<String> labels) {
        this.labels = labels;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes a single Bundle rather than raw values, so the Parcel constructor may read keys in
     * any order. A new field must be added both here and in the constructor under the same key, or
     * it is lost across parcelling.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("search_id", searchId);
        bundle.putString("sort_score", sortScore);
        bundle.putString("is_test", isTest);
        bundle.putString("live_start_time", liveStartTime);
        bundle.putString("live_end_time", liveEndTime);
        bundle.putString("facet_brand", facetBrand);
        bundle.putString("brand", brand);
        bundle.putString("update_time", updateTime);
        bundle.putString("_update_date", updateDate);
        bundle.putString("variant_names", variantNames);
        bundle.putString("variant_values", variantValues);
        bundle.putString("price_min", priceMin);
        bundle.putString("calc_active_price_min", calcActivePriceMin);
        bundle.putString("calc_active_price_max", calcActivePriceMax);
        bundle.putString("price_max", priceMax);
        bundle.putString("original_price_min", origPriceMin);
        bundle.putString("original_price_max", origPriceMax);
        bundle.putString("searchable_start_time", searchableStartTime);
        bundle.putString("searchable_end_time", searchableEndTime);
        bundle.putString("shop_id", shopId);
        bundle.putString("jshop_id", jShopId);
        bundle.putString("shop_url", shopUrl);
        bundle.putString("shop_name", shopName);
        bundle.putInt("shop_status", shopStatus);
        bundle.putString("shop_category_ids", shopCategoryIds);
        bundle.putString("rakuten_product_category_id1", rakutenProductCategoryId1);
        bundle.putString("rakuten_product_category_id2", rakutenProductCategoryId2);
        bundle.putString("rakuten_product_category_id3", rakutenProductCategoryId3);
        bundle.putString("item_id", itemId);
        bundle.putString("item_name", itemName);
        bundle.putString("item_url", itemUrl);
        bundle.putString("item_image_url1", itemImageUrl1);
        bundle.putString("item_image_url2", itemImageUrl2);
        bundle.putString("item_image_url3", itemImageUrl3);
        bundle.putString("item_image_url4", itemImageUrl4);
        bundle.putString("item_image_url5", itemImageUrl5);
        bundle.putString("description", description);
        bundle.putString("shop_description", shortDescription);
        bundle.putString("image_description1", imageDescription1);
        bundle.putString("image_description2", imageDescription2);
        bundle.putString("image_description3", imageDescription3);
        bundle.putString("image_description4", imageDescription4);
        bundle.putString("image_description5", imageDescription5);
        bundle.putString("merchant_id", merchantId);
        bundle.putString("mall_id", mallId);
        bundle.putString("skus", skus);
        bundle.putString("base_sku", baseSku);
        bundle.putString("is_base", isBase);
        bundle.putString("is_free_shipping", isFreeShipping);
        bundle.putString("is_inventory_exist", isInventoryExist);
        bundle.putString("sale_start_time", saleStartTime);
        bundle.putString("sale_end_time", saleEndTime);
        bundle.putInt("campaign_type", campaignType);
        bundle.putLong("search_filter_level", searchFilterLevel);
        bundle.putString("review_score", reviewScore);
        bundle.putString("review_count", reviewCount);
        bundle.putLong("item_point_rate", itemPointRate);
        bundle.putString("item_point_campaign_start", itemPointCampaignStart);
        bundle.putString("item_point_campaign_end", itemPointCampaignEnd);
        bundle.putStringArrayList("labels", labels);
        bundle.putParcelableArrayList("time_frames", timeFrames);
        parcel.writeBundle(bundle);
    }

    /**
     * Identity rests on the item ID alone. Prices, mallId and the other fields do not affect
     * equality.
     */
    @Override
    public boolean equals(Object o) {
        boolean equal = false;
        if (o != null) {
            if (o == this) {
                equal = true;
            } else if (o instanceof GMItemSearchDocs) {
                GMItemSearchDocs other = (GMItemSearchDocs)o;
                equal = getItemId().equals(other.getItemId());
            }
        }

        return equal;
    }

    /**
     * Passing this class's loader lets readBundle rebuild the GMTimeFrame list. Missing string and
     * list keys read back as null, and missing int and long keys as 0.
     */
    public GMItemSearchDocs(Parcel parcel) {
        Bundle bundle = parcel.readBundle(getClass().getClassLoader());
        searchId = bundle.getString("search_id");
        sortScore = bundle.getString("sort_score");
        isTest = bundle.getString("is_test");
        liveStartTime = bundle.getString("live_start_time");
        liveEndTime = bundle.getString("live_end_time");
        facetBrand = bundle.getString("facet_brand");
        brand = bundle.getString("brand");
        updateTime = bundle.getString("update_time");
        updateDate = bundle.getString("_update_date");
        variantNames = bundle.getString("variant_names");
        variantValues = bundle.getString("variant_values");
        priceMin = bundle.getString("price_min");
        calcActivePriceMin = bundle.getString("calc_active_price_min");
        calcActivePriceMax = bundle.getString("calc_active_price_max");
        priceMax = bundle.getString("price_max");
        origPriceMax = bundle.getString("original_price_max");
        origPriceMin = bundle.getString("original_price_min");
        searchableStartTime = bundle.getString("searchable_start_time");
        searchableEndTime = bundle.getString("searchable_end_time");
        shopId = bundle.getString("shop_id");
        jShopId = bundle.getString("jshop_id");
        shopUrl = bundle.getString("shop_url");
        shopName = bundle.getString("shop_name");
        shopStatus = bundle.getInt("shop_status");
        shopCategoryIds = bundle.getString("shop_category_ids");
        rakutenProductCategoryId1 = bundle.getString("rakuten_product_category_id1");
        rakutenProductCategoryId2 = bundle.getString("rakuten_product_category_id2");
        rakutenProductCategoryId3 = bundle.getString("rakuten_product_category_id3");
        itemId = bundle.getString("item_id");
        itemName = bundle.getString("item_name");
        itemUrl = bundle.getString("item_url");
        itemImageUrl1 = bundle.getString("item_image_url1");
        itemImageUrl2 = bundle.getString("item_image_url2");
        itemImageUrl3 = bundle.getString("item_image_url3");
        itemImageUrl4 = bundle.getString("item_image_url4");
        itemImageUrl5 = bundle.getString("item_image_url5");
        description = bundle.getString("description");
        shortDescription = bundle.getString("shop_description");
        imageDescription1 = bundle.getString("image_description1");
        imageDescription2 = bundle.getString("image_description2");
        imageDescription3 = bundle.getString("image_description3");
        imageDescription4 = bundle.getString("image_description4");
        imageDescription5 = bundle.getString("image_description5");
        merchantId = bundle.getString("merchant_id");
        mallId = bundle.getString("mall_id");
        skus = bundle.getString("skus");
        baseSku = bundle.getString("base_sku");
        isBase = bundle.getString("is_base");
        isFreeShipping = bundle.getString("is_free_shipping");
        isInventoryExist = bundle.getString("is_inventory_exist");
        saleStartTime = bundle.getString("sale_start_time");
        saleEndTime = bundle.getString("sale_end_time");
        campaignType = bundle.getInt("campaign_type");
        searchFilterLevel = bundle.getLong("search_filter_level");
        reviewScore = bundle.getString("review_score");
        reviewCount = bundle.getString("review_count");
        itemPointRate = bundle.getLong("item_point_rate");
        itemPointCampaignStart = bundle.getString("item_point_campaign_start");
        itemPointCampaignEnd = bundle.getString("item_point_campaign_end");
        labels = bundle.getStringArrayList("labels");
        timeFrames = bundle.getParcelableArrayList("time_frames");
    }

    /**
     * Empty instance for Gson or for callers that fill it through setters. Fields start as null or
     * 0.
     */
    public GMItemSearchDocs() {
    }

    /**
     * Tags are the integers found in a time frame's campaign types array. hasFrameCampaignType
     * matches them by equality, so the tag values, not the ordinals, have to match the data.
     */
    public enum FrameCampaignType {
        DISCOUNT(1),
        POINT(2),
        BOGO(4),
        FREE_SHIPPING(99);

        final int tag;

        FrameCampaignType(int tag) {
            this.tag = tag;
        }

        public final int getTag() {
            return tag;
        }
    }

    /**
     * Decoded by ordinal against campaignType in isSearchable and isDiscounted, so the declaration
     * order is part of the data format.
     */
    public enum CampaignType {
        INVALID,
        /**
         * percent-based discount
         */
        PERCENT_OFF,
        /**
         * point rate campaign
         */
        POINT_RATE,
        /**
         * amount-based discount
         */
        AMOUNT_OFF,
        /**
         * Buy-one-Get-one-free
         */
        FREE_ITEM_BOGO
    }

}
