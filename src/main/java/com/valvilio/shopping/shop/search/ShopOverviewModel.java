/*
 * Holds what a shop overview shows: the shop, its merchant, a representative name and whether to
 * show the company name. The fields are public and can also be read and set through plain getters
 * and setters.
 */
package com.valvilio.shopping.shop.search;

import jp.co.valvilio.api.globalmall.model.GMShop;
import jp.co.valvilio.api.globalmall.model.GMShopMerchant;

public class ShopOverviewModel {


    public GMShop shop;
    public GMShopMerchant merchant;
    public String representative;
    /**
     * Defaults to false until setShowCompanyName is called.
     */
    public boolean showCompanyName;

    public ShopOverviewModel() {

    }

    public boolean isShowCompanyName() {
        return showCompanyName;
    }

    public GMShopMerchant getMerchant() {
        return merchant;
    }

    public String getRepresentative() {
        return representative;
    }

    public GMShop getShop() {
        return shop;
    }

    public void setMerchant(GMShopMerchant merchant) {
        this.merchant = merchant;
    }

    public void setRepresentative(String representative) {
        this.representative = representative;
    }

    public void setShop(GMShop shop) {
        this.shop = shop;
    }

    public void setShowCompanyName(boolean show) {
        this.showCompanyName = show;
    }
}
