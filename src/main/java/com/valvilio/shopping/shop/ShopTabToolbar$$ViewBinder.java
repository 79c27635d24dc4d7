/*
 * Binds four tab fields of a ShopTabToolbar and gives each of five tab views a
 * DebouncingOnClickListener that starts an activity from the toolbar's stored shop fields.
 * Category opens an in-shop ShopTabCategoryActivity, campaigns opens ShopCampaignListActivity,
 * contact fills in the dialer, share sends plain text, and info opens ShopInfoActivity. The
 * handlers read the toolbar fields at click time, so they use whatever ShopTabToolbar.populate
 * stored after it called ButterKnife.bind.
 */
package com.valvilio.shopping.shop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvilio.shopping.App;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.network.URLManager;
import com.valvilio.shopping.common.tracking.TrackingHelper;
import com.valvilio.shopping.search.SearchMode;
import com.valvilio.shopping.shop.search.filter.ShopTabCategoryActivity;
import com.valvilio.shopping.shop.search.model.BasicShopModel;

public class ShopTabToolbar$$ViewBinder<T extends ShopTabToolbar> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.a(source, 2131690316, "field 'mCategoryTab' and method 'onCategoryTabClicked'");
        // The view from one lookup becomes both the field and the owner of its click handler.
        target.mCategoryTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                // Each click builds a new BasicShopModel from the toolbar's shop name, shop ID and
                // merchant ID at that moment.
                Intent intent = ShopTabCategoryActivity.newIntent(target.getContext(), SearchMode.IN_SHOP,
                        new BasicShopModel(target.shopName, target.shopId, target.merchantId), target.shopUrl);
                target.getContext().startActivity(intent);
            }
        });
        view = (View) finder.a(source, 2131690317, "field 'mCampaignTab' and method 'onCampaignTabClicked'");
        target.mCampaignTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                Intent intent = new Intent(target.getContext(), ShopCampaignListActivity.class);
                // The extras use the same shop_url, shop_id and merchant_id keys that
                // ShopProductsActivity reads from its intent.
                intent.putExtra("shop_url", target.shopUrl);
                intent.putExtra("shop_id", target.shopId);
                intent.putExtra("merchant_id", target.merchantId);
                target.getContext().startActivity(intent);
            }
        });
        view = (View) finder.a(source, 2131690319, "field 'mContactTab' and method 'onContactTabClicked'");
        target.mContactTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                // ACTION_DIAL only fills the number into the dialer, so no call permission is
                // needed. The number is the shopper contact phone that populate stored.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.fromParts("tel", target.phoneNumber, null));
                target.getContext().startActivity(intent);
            }
        });
        view = (View) finder.a(source, 2131690320, "field 'mShareTab' and method 'onShareTabClicked'");
        target.mShareTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                Context context = target.getContext();
                String displayName = target.shopName;
                String url = target.shopUrl;
                // Names longer than 30 characters are cut to 27 plus "...", keeping the result at
                // 30: a 40-character name becomes its first 27 characters followed by "...". A
                // null shopName throws here.
                if (displayName.length() > 30) {
                    displayName = displayName.substring(0, 27) + "...";
                }

                String marketPlaceName = MallConfigManager.INSTANCE.getMallConfig().getMarketplaceName();
                // URLManager builds the full shop URL, and the tracker then adds share tracking
                // for a Shop item before the URL goes into the text.
                String shopUrl = URLManager.buildShopUrl(url);
                String trackedUrl = App.get().getTracker().addShareTracking(shopUrl, TrackingHelper.ShareItem.Shop);
                // The share text is a string resource, " - ", the display name, the marketplace
                // name in brackets, then the tracked URL.
                String shareText = context.getString(2131165572) + " - " + displayName + " [" + marketPlaceName + "] " + trackedUrl;
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", shareText);
                intent.setType("text/plain");
                context.startActivity(intent);
                // The share is tracked right after the send intent starts, whether or not the user
                // finishes sharing.
                App.get().getTracker().trackShare(TrackingHelper.ShareItem.Shop);
            }
        });
        ((View) finder.a(source, 2131690318, "method 'onInfoTabClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                // Only the shop URL is passed on. The info tab has no field, so unbind has nothing
                // to clear for it.
                Intent intent = new Intent(target.getContext(), ShopInfoActivity.class);
                intent.putExtra("shop_url", target.shopUrl);
                target.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the four fields are cleared; the click listeners stay attached to their views.
        target.mCategoryTab = null;
        target.mCampaignTab = null;
        target.mContactTab = null;
        target.mShareTab = null;
    }
}
