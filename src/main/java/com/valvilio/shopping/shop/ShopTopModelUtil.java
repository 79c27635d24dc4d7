/*
 * Turns aggregated shop-top data into a ShopTopModel. It copies image URLs, promo and description
 * content, slideshow banners, the header and navigation links from the page-design result. It then
 * attaches the bridge campaigns that pass filterValidCampaigns. Each optional design section that
 * is absent becomes a null value in the model rather than an error.
 */
package com.valvilio.shopping.shop;

import com.valvilio.shopping.campaigns.CampaignServiceKt;

import java.util.List;

import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;
import jp.co.valvilio.api.globalmall.model.GMNavigationBar;
import jp.co.valvilio.api.globalmall.model.GMPageDesignResult;
import jp.co.valvilio.api.globalmall.model.GMShopDescription;
import jp.co.valvilio.api.globalmall.model.GMShopLogoImage;
import jp.co.valvilio.api.globalmall.model.GMShopMainImage;
import jp.co.valvilio.api.globalmall.model.GMShopPromoInfo;
import jp.co.valvilio.api.globalmall.model.GMSlideShowBanner;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorShopTopModel;
import jp.co.valvilio.api.globalmall.model.aggregator.ShopTopModel;

/**
 * Model Util for Shop Top
 */
/* package */ class ShopTopModelUtil {

    /**
     * Converts {@link GMAggregatorShopTopModel}'s PageDesignResult and bridge campaigns to {@link ShopTopModel}
     *
     * @param gmShopTopModel aggregated shop top data
     * @return shopTopModel
     */
    public static ShopTopModel toShopTopModel(GMAggregatorShopTopModel gmShopTopModel) {
        // Both the page-design result and the filter's result are dereferenced directly, so
        // gmShopTopModel and its page-design result must be non-null.
        GMPageDesignResult pageDesignResult = gmShopTopModel.getPageDesignResult();
        List<GMBridgeCampaign> gmBridgeCampaignList = gmShopTopModel.getBridgeCampaigns();

        ShopTopModel shopTopModel = new ShopTopModel();

        GMShopLogoImage logoImage = pageDesignResult.getShopLogoImage();
        // Every section below follows the same pattern. A null section object yields null for the
        // model field; otherwise only the one value the model needs is read from it.
        shopTopModel.setLogoImageUrl(logoImage != null ? logoImage.getImageUrl() : null);

        GMShopMainImage shopMainImage = pageDesignResult.getShopMainImage();
        shopTopModel.setMainImageUrl(shopMainImage != null ? shopMainImage.getImageUrl() : null);

        GMShopPromoInfo promoInfo = pageDesignResult.getShopPromoInfo();
        shopTopModel.setPromoInfoContent(promoInfo != null ? promoInfo.getContent() : null);

        GMShopDescription shopDescription = pageDesignResult.getShopDescription();
        shopTopModel.setShopDescriptionContent(shopDescription != null ? shopDescription.getContent() : null);

        GMSlideShowBanner slideShowBanner = pageDesignResult.getSlideShowBanner();
        shopTopModel.setSlideShowBannerList(slideShowBanner != null ? slideShowBanner.getSlideBannerList() : null);

        // The header is copied as it is, with no section object to unwrap.
        shopTopModel.setHeaderContent(pageDesignResult.getHeader());

        GMNavigationBar navigationBar = pageDesignResult.getNavigationBar();
        shopTopModel.setNavigationBarLinks(navigationBar != null ? navigationBar.getNavigationLinks() : null);

        List<GMBridgeCampaign> activeCampaigns = CampaignServiceKt.filterValidCampaigns(gmBridgeCampaignList);
        // When no campaigns are left after filtering, the setter is skipped, so the model keeps
        // whatever campaign value a new ShopTopModel starts with.
        if (!activeCampaigns.isEmpty()) {
            shopTopModel.setShopTopCampaigns(activeCampaigns);
        }

        return shopTopModel;
    }
}
