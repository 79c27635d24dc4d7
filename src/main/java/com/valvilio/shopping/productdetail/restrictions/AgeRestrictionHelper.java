/*
 * Wraps a ShopItem and returns the placeholder definition from its product placeholder rule, or
 * null when the item has no such rule.
 */
package com.valvilio.shopping.productdetail.restrictions;

import jp.co.valvilio.api.globalmall.model.GMRule;
import jp.co.valvilio.api.globalmall.model.GMRuleComponentDefinition;
import jp.co.valvilio.api.globalmall.model.ShopItem;

public class AgeRestrictionHelper {

    public ShopItem shopItem;

    public AgeRestrictionHelper(ShopItem shopItem) {
        this.shopItem = shopItem;
    }

    public GMRuleComponentDefinition getProductPlaceHolder() {
        GMRule productPlaceHolderRule = shopItem.getProductPlaceHolderRule();
        return productPlaceHolderRule != null ? productPlaceHolderRule.getProductPlaceHolder() : null;
    }

}
