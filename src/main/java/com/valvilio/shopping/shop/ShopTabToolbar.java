/*
 * Draws a shop's tab bar and decides which optional tabs to show. Each constructor inflates the
 * toolbar layout into this LinearLayout under a themed context. populate binds the tab views and
 * stores the shop URL, IDs, name and shopper phone for the click handlers. It shows the campaign
 * tab when there are campaigns, and the contact tab when the device has telephony and a number
 * exists. It then queues a shop category request; a usable reply fills ShopCategoryTree and shows
 * the category tab. Success and failure both call fadeIn while the activity is still reachable.
 */
package com.valvilio.shopping.shop;

import android.content.Context;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valvilio.shopping.App;
import com.valvilio.shopping.common.network.apidomain.RAEDomainManager;
import com.valvilio.shopping.shop.search.model.ShopCategoryTree;

import java.lang.ref.WeakReference;
import java.util.List;

import jp.co.valvilio.api.globalmall.io.GMShopCategoryRequest;
import jp.co.valvilio.api.globalmall.io.RaeBaseRequest;
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;
import jp.co.valvilio.api.globalmall.model.GMShopCategory;
import jp.co.valvilio.api.globalmall.model.GMShopContactPhone;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorShopTopModel;

public class ShopTabToolbar extends LinearLayout {
    /**
     * The view binder reads and writes these fields directly, and the tab click handlers rely on
     * populate having set them first.
     */
    String merchantId;
    String phoneNumber;
    String shopName;
    String shopId;
    String shopUrl;
    View mCategoryTab;
    View mCampaignTab;
    View mContactTab;
    View mShareTab;

    public ShopTabToolbar(Context context) {
        super(context);
        this.init();
    }

    public ShopTabToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public ShopTabToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    private void init() {
        // The themed wrapper styles the inflated children, and inflate attaches them directly to
        // this layout.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this.getContext(), 2131361982);
        inflate(contextThemeWrapper, 2130903271, this);
    }

    public final void populate(GMAggregatorShopTopModel shopTopModel, String shopUrl, final ShopTopActivity activity) {
        // With a null activity populate does nothing: no binding, no fields set and no request
        // sent.
        if (activity != null) {
            // Binding happens here rather than in init, so the tab fields stay null until populate
            // runs with an activity.
            ButterKnife.bind(this);

            this.shopUrl = shopUrl;
            // A null anywhere in these getter chains throws NullPointerException.
            this.merchantId = shopTopModel.getShopFindResult().getMerchant().getMerchantId();
            this.shopId = shopTopModel.getShopFindResult().getShop().getShopId();
            this.shopName = shopTopModel.getShopFindResult().getShop().getName().value;
            String phoneNumberTemp = null;

            // Only the number meant for shoppers is offered for dialing
            GMShopContactPhone[] phones = shopTopModel.getShopFindResult().getShop().getContactPhones();
            if (phones != null && phones.length > 0) {
                for (GMShopContactPhone phone : phones) {
                    // The first match ends the loop; a phone entry with a null name throws here.
                    if (phone.getName().equals("shopper")) {
                        phoneNumberTemp = phone.getPhoneNumber();
                        break;
                    }
                }
            }

            List<GMBridgeCampaign> campaignList = shopTopModel.getShopTopModel().getShopTopCampaigns();
            if (campaignList != null && !campaignList.isEmpty()) {
                // The campaign tab is only ever shown here and never hidden, so its starting
                // visibility comes from the layout.
                mCampaignTab.setVisibility(VISIBLE);
            }

            TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            // Devices without telephony report PHONE_TYPE_NONE, so the contact tab stays hidden on
            // them even when a number exists.
            boolean hasPhone = tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
            if (hasPhone && !TextUtils.isEmpty(phoneNumberTemp)) {
                mContactTab.setVisibility(VISIBLE);
            }

            // The callbacks hold the activity only weakly; once it has been collected, they skip
            // both the category tree update and the fade-in.
            final WeakReference<ShopTopActivity> reference = new WeakReference<>(activity);

            GMShopCategoryRequest.Builder builder = new GMShopCategoryRequest.Builder(this.shopId);
            builder.depth = 4;
            GMShopCategoryRequest shopCategoryRequest = builder.build(
                    new Response.Listener() {
                        @Override
                        public final void onResponse(Object object) {
                            List categories = (List) object;
                            if (reference.get() != null) {
                                // The tree is stored only when the list is non-empty and its first
                                // element is a GMShopCategory. Otherwise the category tab stays
                                // hidden, but the toolbar still fades in.
                                if (categories != null && !categories.isEmpty() && categories.get(0) instanceof GMShopCategory) {
                                    ShopCategoryTree.INSTANCE.setCategoryTree(categories, reference.get());
                                    mCategoryTab.setVisibility(VISIBLE);
                                }

                                fadeIn();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public final void onErrorResponse(VolleyError error) {
                            if (reference.get() != null) {
                                fadeIn();
                            }
                        }
                    });
            Uri datacenterDomainUri = Uri.parse(shopCategoryRequest.getUrl());
            App.get().getRAEDomainManager();
            // The request URL is parsed so RAEDomainManager can resolve a datacenter domain. The
            // request returned by withDomain is what goes on the app's Volley queue.
            RaeBaseRequest dataCenterRequest = shopCategoryRequest.withDomain(RAEDomainManager.resolveDatacenterDomain(datacenterDomainUri));
            App.get().getQueue().add(dataCenterRequest);

            // phoneNumber is set only after the request is queued; the contact click handler reads
            // it.
            this.phoneNumber = phoneNumberTemp;
        }
    }

    public final void fadeIn() {
        // Alpha rises from 0 to 1 over 1000 ms and slows toward the end; the view becomes VISIBLE
        // only in onAnimationEnd.
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(1000L);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(VISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        setAnimation(animation);
    }
}
