/*
 * Holds one shop's overview, summary, return policy and header logo URL as plain get and set pairs
 * with no checks. Every field starts null until its setter runs, and each getter returns the
 * stored reference as is.
 */
package com.valvilio.shopping.shop;

import jp.co.valvilio.api.globalmall.model.GMReturnPolicy;
import jp.co.valvilio.api.globalmall.model.GMShopOverview;
import jp.co.valvilio.api.globalmall.model.GMShopSummary;

public class ShopInfoModel {
    /**
     * The three API model fields are only stored and returned; nothing in this class reads,
     * combines or checks them.
     */
    private GMShopOverview shopOverview;
    private GMShopSummary shopSummary;
    private GMReturnPolicy returnPolicy;
    private String headerLogoImageUrl;

    public String getHeaderLogoImageUrl() {
        return headerLogoImageUrl;
    }

    public void setHeaderLogoImageUrl(String headerLogoImageUrl) {
        this.headerLogoImageUrl = headerLogoImageUrl;
    }

    public void setShopSummary(GMShopSummary shopSummary) {
        this.shopSummary = shopSummary;
    }

    public GMReturnPolicy getReturnPolicy() {
        return returnPolicy;
    }

    public void setReturnPolicy(GMReturnPolicy returnPolicy) {
        this.returnPolicy = returnPolicy;
    }

    public void setShopOverView(GMShopOverview shopOverview) {
        this.shopOverview = shopOverview;
    }

    public GMShopSummary getShopSummary() {
        return shopSummary;
    }

    public GMShopOverview getShopOverView() {
        return shopOverview;
    }
}
