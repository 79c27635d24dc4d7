/*
 * Launches a screen that shows a merchant's contact form in a web view. createIntent packs the
 * shop id and the contact URL into the intent. showContactFragment rebuilds the tracked contact
 * URL from that shop id and adds the fragment, and getCurrentFragment hands that fragment back to
 * the base activity.
 */
package com.valvilio.shopping.productdetail;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.tracking.TrackingHelper;
import com.valvilio.shopping.webview.BaseWebViewActivity;
import com.valvilio.shopping.webview.BaseWebViewFragment;
import com.valvilio.shopping.webview.WebViewActivity;

import java.util.ArrayList;

/**
 * Activity that contains a WebViewFragment for showing the contact a merchant form
 */
public class ShopContactWebViewActivity extends BaseWebViewActivity {
    /**
     * Used as the tag when the contact fragment is added to the layout.
     */
    public static final String TAG = WebViewActivity.class.getSimpleName();

    public ShopContactWebViewFragment contactFragment;

    public static Intent createIntent(final Context context, final String shopId) {
        Intent intent = new Intent(context, ShopContactWebViewActivity.class);
        // The shop id is stored under the "shop_url" key, and showContactFragment reads it back
        // from there.
        intent.putExtra("shop_url", shopId);
        intent.putExtra("URL",
                MallConfigManager.INSTANCE.getMallConfig().getShopContactUrl(shopId));
        return intent;
    }

    @Override
    public String getCustomTitle() {
        return "";
    }

    @Override
    public void showContactFragment(final String contactUrl,
                                    final ArrayList<String> recipients) {

        // The URL is built from the intent's shop id, then tracking parameters for the
        // contact-merchant page are appended before the fragment receives it.
        String shopId = getIntent().getStringExtra("shop_url");
        String url = MallConfigManager.INSTANCE.getMallConfig().getShopContactUrl(shopId);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        contactFragment = ShopContactWebViewFragment.newInstance(shopId, TrackingHelper.INSTANCE.appendTrackingParams(url, TrackingHelper.PageID.ContactMerchant, false));
        transaction.add(R.id.layout_root, contactFragment, TAG);
        transaction.commit();
    }

    @Override
    public BaseWebViewFragment getCurrentFragment() {
        // Null until showContactFragment has run.
        return contactFragment;
    }
}
