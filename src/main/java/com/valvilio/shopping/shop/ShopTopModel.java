/*
 * Holds the data shown on a shop's top page: featured items with their title, main and logo image
 * URLs, promo and description content, navigation links, slideshow banners, header and shop
 * campaigns. It is a plain mutable holder. TWShopService.buildShopTopModel gets it from
 * ShopTopModelUtil.createShopTopModel and may then set the featured items and title. Getters
 * return the stored references as they are.
 */
package com.valvilio.shopping.shop;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;
import jp.co.valvilio.api.globalmall.model.GMHeader;
import jp.co.valvilio.api.globalmall.model.GMItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.GMNavigationLinks;
import jp.co.valvilio.api.globalmall.model.GMSlideBanner;

public class ShopTopModel {

    /**
     * buildShopTopModel sets this together with items, and only when its featured item fetch
     * returns a non-null list.
     */
    String featuredTitle;
    /**
     * Featured item docs from TWShopService.fetchFeaturedItems, after mall point discounts and
     * shop campaigns have been applied to them.
     */
    List<GMItemSearchDocs> items;
    String mainImageUrl;
    String logoImageUrl;
    String promoInfoContent;
    String shopDescriptionContent;
    List<GMNavigationLinks> navigationBarLinks;
    /**
     * Declared as ArrayList, so the setter accepts only an ArrayList while the getter hands it out
     * as a List.
     */
    ArrayList<GMSlideBanner> slideShowBannerList;
    GMHeader headerContent;
    List<GMBridgeCampaign> shopTopCampaigns;

    public String getFeaturedTitle() {
        return featuredTitle;
    }

    public void setFeaturedTitle(String featuredTitle) {
        this.featuredTitle = featuredTitle;
    }

    public List<GMItemSearchDocs> getItems() {
        return items;
    }

    public void setItems(List<GMItemSearchDocs> items) {
        this.items = items;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public String getLogoImageUrl() {
        return logoImageUrl;
    }

    public void setLogoImageUrl(String logoImageUrl) {
        this.logoImageUrl = logoImageUrl;
    }

    public String getPromoInfoContent() {
        return promoInfoContent;
    }

    public void setPromoInfoContent(String promoInfoContent) {
        this.promoInfoContent = promoInfoContent;
    }

    public String getShopDescriptionContent() {
        return shopDescriptionContent;
    }

    public void setShopDescriptionContent(String shopDescriptionContent) {
        this.shopDescriptionContent = shopDescriptionContent;
    }

    public List<GMNavigationLinks> getNavigationBarLinks() {
        return navigationBarLinks;
    }

    public void setNavigationBarLinks(List<GMNavigationLinks> navigationBarLinks) {
        this.navigationBarLinks = navigationBarLinks;
    }

    public List<GMSlideBanner> getSlideShowBannerList() {
        return slideShowBannerList;
    }

    public void setSlideShowBannerList(ArrayList<GMSlideBanner> slideShowBannerList) {
        this.slideShowBannerList = slideShowBannerList;
    }

    public GMHeader getHeaderContent() {
        return headerContent;
    }

    public void setHeaderContent(GMHeader headerContent) {
        this.headerContent = headerContent;
    }

    public List<GMBridgeCampaign> getShopTopCampaigns() {
        return shopTopCampaigns;
    }

    public void setShopTopCampaigns(List<GMBridgeCampaign> shopTopCampaigns) {
        this.shopTopCampaigns = shopTopCampaigns;
    }
}
