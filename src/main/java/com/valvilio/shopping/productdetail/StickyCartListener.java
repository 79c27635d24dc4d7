/*
 * Handles the sticky cart's buttons. Cart clicks pick the variant to act on, record a tracking
 * event, and hand the quantity field and variant to the fragment's cart listener before forwarding
 * the click. Wishlist clicks do the same with the wishlist listener. A single-variant item always
 * uses its only variant. Otherwise the variant comes from the manager's stored selection through
 * findVariantByValues, which gives null for an incomplete selection.
 */
package com.valvilio.shopping.productdetail;

import android.view.View;

import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.common.tracking.TrackingHelper;
import com.valvilio.shopping.common.ui.widget.StickyCartLayout;

import jp.co.valvilio.api.globalmall.model.GMBridgeShopItemVariant;

class StickyCartListener implements StickyCartLayout.StickyCartLayoutListener {
    final ProductDetailsViewManager manager;

    StickyCartListener(ProductDetailsViewManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onCartButtonClick(View view) {
        // The quantity field and variant are set on the cart listener first, because the click
        // forwarded at the end carries only the view.
        final GMBridgeShopItemVariant bridgeShopItemVariant = (manager.shopItem.getVariants().length == 1) ?
                manager.shopItem.getVariants()[0] : manager.findVariantByValues(manager.selectedVariantValues);

        manager.cartListener.setEditQuantity(manager.quantityEditText);
        manager.cartListener.setSelectedVariant(bridgeShopItemVariant);

        // Tracking records None for a single-variant item, Deselect when no full selection exists
        // and Select otherwise. Other button ids skip tracking but still reach the cart listener.
        switch (view.getId()) {
            case R.id.vb_button_buy_now:
                if (manager.shopItem.getVariants().length == 1) {
                    App.get().getTracker().trackBuyNow(TrackingHelper.VariantSelection.None);
                } else if (bridgeShopItemVariant == null) {
                    App.get().getTracker().trackBuyNow(TrackingHelper.VariantSelection.Deselect);
                } else {
                    App.get().getTracker().trackBuyNow(TrackingHelper.VariantSelection.Select);
                }
                break;
            case R.id.vb_add_shopping_cart:
                if (manager.shopItem.getVariants().length == 1) {
                    App.get().getTracker().trackAddToCart(TrackingHelper.VariantSelection.None);
                }
                else if (bridgeShopItemVariant == null) {
                    App.get().getTracker().trackAddToCart(TrackingHelper.VariantSelection.Deselect);
                }
                else {
                    App.get().getTracker().trackAddToCart(TrackingHelper.VariantSelection.Select);
                }
                break;
        }


        manager.cartListener.onClick(view);
    }

    @Override
    public final void onWishlistButtonClick(View view) {
        final GMBridgeShopItemVariant bridgeShopItemVariant = (manager.shopItem.getVariants().length == 1) ?
                manager.shopItem.getVariants()[0] : manager.findVariantByValues(manager.selectedVariantValues);

        // Wishlist tracking uses the same None, Deselect and Select rule as the cart buttons, and
        // the variant may be null when it reaches addToWishlistListener.
        if (manager.shopItem.getVariants().length == 1) {
            App.get().getTracker().trackAddToWishlist(TrackingHelper.VariantSelection.None);
        }
        else if (bridgeShopItemVariant == null){
            App.get().getTracker().trackAddToWishlist(TrackingHelper.VariantSelection.Deselect);
        }
        else {
            App.get().getTracker().trackAddToWishlist(TrackingHelper.VariantSelection.Select);
        }

        manager.addToWishlistListener.setSelectedVariant(bridgeShopItemVariant);
        manager.addToWishlistListener.onClick(view);
    }
}
