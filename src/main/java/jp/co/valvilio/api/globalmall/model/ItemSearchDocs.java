/*
 * Declares the parcelable contract for an item search document, with shop and merchant
 * identifiers, item identity and URLs, original and current price ranges with a discount flag,
 * search and rank eligibility, labels, and review data. Prices, review counts and scores and the
 * inventory flag are exposed as strings, while filter level and point rate are longs.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Parcelable;

import java.util.ArrayList;

public interface ItemSearchDocs extends Parcelable {

    long getSearchFilterLevel();

    ArrayList<String> getLabels();

    void setLabels(ArrayList<String> labels);

    String getShopId();

    String getShopName();

    void setShopName(String shopName);

    String getMerchantId();

    String getItemImageUrl1();

    boolean isDiscounted();

    String getOrigPriceMax();

    String getOrigPriceMin();

    String getPriceMax();

    String getPriceMin();

    String getItemId();

    void setItemId(String itemId);

    String getItemUrl();

    void setItemUrl(String itemUrl);

    String getItemName();

    void setBaseSku(String sku);

    String getBaseSku();

    String getShopUrl();

    void setShopUrl(String shopUrl);

    void setShopId(String shopId);

    void setMerchantId(String merchantId);

    boolean isSearchable();

    boolean isRankable();

    String getIsInventoryExist();

    String getReviewCount();

    String getReviewScore();

    long getItemPointRate();

    String getRakutenProductCategoryId3();

}
