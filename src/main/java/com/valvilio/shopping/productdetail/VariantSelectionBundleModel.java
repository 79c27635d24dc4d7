/*
 * Keeps the quantity chosen for each variant of a bundle in insertion order and observes the
 * per-row quantity objects. Each notification carries a (variant id, quantity) pair. The model
 * writes that quantity into the matching entry and then re-checks whether the total has reached
 * the bundle limit. It then posts a QuantityLimitEvent when the limit status flips, or a
 * VariantQuantityChangeEvent otherwise, on the app's event bus. The minimum purchase, maximum
 * bundle and cart count setters must be called before updates arrive, because the limits are
 * computed from them.
 */
package com.valvilio.shopping.productdetail;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.valvilio.shopping.App;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import jp.co.valvilio.api.globalmall.model.GMBridgeShopItemVariant;

import org.greenrobot.eventbus.EventBus;

public class VariantSelectionBundleModel extends LinkedHashMap<GMBridgeShopItemVariant, Integer>
        implements Observer {

    /**
     * Computed lazily on the first update that sees a non-zero cart count, and never recomputed
     * afterwards.
     */
    private Integer mRemainingCartLimit = null;
    private int mMaxBundles = 0;
    private int mCampaignMiniPurchaseQuantity = 0;
    private int mCartCount;
    private boolean previousLimitStatus = false;
    
    /**
     * Every stored quantity must be non-null, because each one is unboxed while summing.
     */
    public int getTotalQuantity() {
        int count = 0;
        for (Map.Entry<GMBridgeShopItemVariant, Integer> entry : entrySet()) {
            count += entry.getValue();
        }
        return count;
    }

    public void setCampaignMiniPurchaseQuantity(int miniPurchase) {
        mCampaignMiniPurchaseQuantity = miniPurchase;
    }

    public void setCartCount(int count) {
        mCartCount = count;
    }

    public void setMaxBundles(int max) {
        mMaxBundles = max;
    }

    @Override
    public void update(Observable obj, Object param) {
        // The parameter must be a Pair of variant id and quantity, or the cast fails. Only the
        // first variant with that id is updated, and an unknown id changes nothing but still
        // triggers the limit check.
        Pair<String, Integer> pair = (Pair<String, Integer>) param;
        String itemId = pair.first;
        ArrayList<GMBridgeShopItemVariant> variants = new ArrayList<>(this.keySet());
        for (GMBridgeShopItemVariant variant : variants) {
            if (TextUtils.equals(variant.getItemVariantId(), itemId)) {
                this.put(variant, pair.second);
                break;
            }
        }

        // Evaluate condition
        boolean limitReached;
        int totalQty = getTotalQuantity();
        if (mCartCount != 0 && mRemainingCartLimit == null) {
            // With a minimum purchase of 3, 2 maximum bundles and 2 items already in the cart, the
            // remaining limit is 3 * 2 - 2 = 4.
            mRemainingCartLimit = mCampaignMiniPurchaseQuantity * mMaxBundles - mCartCount;
        }
        // Continuing that example, a total of 4 reaches the limit through the remaining-cart check
        // before reaching the overall 6. With a cart count of 0, only the overall product applies.
        if (totalQty >= mCampaignMiniPurchaseQuantity * mMaxBundles
                || (mRemainingCartLimit != null && totalQty >= mRemainingCartLimit)) {
            limitReached = true;
        } else {
            limitReached = false;
        }
        BundleVariantEvent event;
        // Set correct event
        if ((previousLimitStatus && !limitReached) || (!previousLimitStatus && limitReached)) {
            previousLimitStatus = limitReached;
            event = new QuantityLimitEvent(limitReached);
        } else {
            event = new VariantQuantityChangeEvent();
        }

        EventBus bus = App.get().getEventBus();
        if (bus != null) {
            // Nothing is posted when the app has no bus.
            bus.h(event);
        }
    }

}
