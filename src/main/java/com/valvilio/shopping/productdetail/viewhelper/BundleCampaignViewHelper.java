/*
 * Builds one row for each live, single-group shop bundle campaign that covers the shown item, and
 * adds the rows to a parent container. bindCampaigns filters the item's campaigns, sorts them with
 * CouponComparator, inflates a row for each one and fills it through a BundleCampaignHolder, whose
 * fields the generated view binder sets. Each row's see-all link opens ShopCampaignActivity with
 * the campaign, the shop id and the shop url held by this helper. If no campaign passes the
 * filter, the outer campaign section is hidden instead.
 */
package com.valvilio.shopping.productdetail.viewhelper;

import android.content.Intent;
import android.content.res.Resources;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.productdetail.CouponComparator;
import com.valvilio.shopping.shop.ShopCampaignActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;
import jp.co.valvilio.api.globalmall.model.ShopItem;

public class BundleCampaignViewHelper {

    private final ShopItem shopItem;

    private final Resources resources;

    private final LayoutInflater layoutInflater;

    private final String shopUrl;

    public BundleCampaignViewHelper(Resources resources, ShopItem shopItem, LayoutInflater layoutInflater, String shopUrl) {
        this.shopItem = shopItem;
        this.resources = resources;
        this.layoutInflater = layoutInflater;
        this.shopUrl = shopUrl;
    }

    /**
     * Rows are added to parent, while campaignViewParent is only hidden when no campaign passes.
     * If the item has no campaign array, neither view is changed. Each call appends rows without
     * removing old ones, so binding twice into the same parent shows every row twice.
     */
    public final void bindCampaigns(final ViewGroup parent, ViewGroup campaignViewParent) {
        // Update bundle details views
        if (shopItem.getCampaigns() != null) {
            GMBridgeCampaign[] campaigns = shopItem.getCampaigns();
            String itemId = shopItem.getItemId();
            // A set, so campaigns equal to one another are kept once; the sort below replaces
            // whatever order the set had.
            Set<GMBridgeCampaign> filteredBundledCampaigns = new HashSet<>();
            for (final GMBridgeCampaign campaign : Arrays.asList(campaigns)) {
                // A campaign qualifies only if it is a single-group shop bundle, is live at the
                // current time, and has neither an inactive time nor a delete time.
                if (GMBridgeCampaign.Type.SHOP_BUNDLE == campaign.getCampaignType()
                        && campaign.getParameters().getBundleType() != null
                        && campaign.getParameters().getBundleType() == GMBridgeCampaign.BundleType.SINGLE_GROUP
                        && campaign.isLive(new Date())
                        && campaign.getInactiveTime() == null) {
                    // It is kept only if it has no delete time and its item id list holds this
                    // item's id.
                    if (campaign.getDeleteTime() == null
                            && campaign.getItemIds().contains(itemId)) {
                        filteredBundledCampaigns.add(campaign);
                    }
                }
            }

            List<GMBridgeCampaign> sortedCouponCampaigns = new ArrayList<>(filteredBundledCampaigns);
            Collections.sort(sortedCouponCampaigns, new CouponComparator());

            // For three sorted campaigns the rows get: icon visible, invisible, invisible;
            // separator visible, visible, gone. Because parent is made visible inside the loop, it
            // only becomes visible when at least one row exists.
            for (int i = 0; i < sortedCouponCampaigns.size(); i++) {
                // Make the parent visible if it is not already
                parent.setVisibility(View.VISIBLE);

                // set the data into the view
                ViewGroup bundleCampaignView = (ViewGroup) layoutInflater.inflate(2130903112, parent, false);
                // A freshly inflated view has no holder in its tag, so from binds a new holder
                // here.
                BundleCampaignHolder bundleCampaignHolder = BundleCampaignHolder.from(bundleCampaignView);

                final GMBridgeCampaign campaign = sortedCouponCampaigns.get(i);
                bundleCampaignHolder.name.setText(campaign.getName().getText(Locale.getDefault()));

                String endDate = GMUtils.formatDateTime(campaign.getLiveEndTime());
                bundleCampaignHolder.endDateTime.setText(Html.fromHtml(String.format(resources.getString(2131165563), endDate)));

                parent.addView(bundleCampaignView);

                // Only the first item shows the campaign icon
                if (i == 0) {
                    bundleCampaignHolder.icon.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space, so later rows stay
                    // aligned with the first.
                    bundleCampaignHolder.icon.setVisibility(View.INVISIBLE);
                }

                // hide the separator after the last view
                if (i == sortedCouponCampaigns.size() - 1) {
                    bundleCampaignHolder.separator.setVisibility(View.GONE);
                } else {
                    // Show the separator if there is a following item
                    bundleCampaignHolder.separator.setVisibility(View.VISIBLE);
                }

                if (!GMUtils.hasCampaignPage(campaign)) {
                    bundleCampaignHolder.seeAll.setVisibility(View.GONE);
                } else {
                    bundleCampaignHolder.seeAll.setVisibility(View.VISIBLE);
                    // Open the shop campaign page for this campaign
                    bundleCampaignHolder.seeAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // campaign is final and declared inside the loop, so each listener
                            // opens the campaign of its own row.
                            Intent intent = new Intent(v.getContext(), ShopCampaignActivity.class);
                            intent.putExtra("campaign_id", campaign.getCampaignId());
                            intent.putExtra("shop_id", shopItem.getShopId());
                            intent.putExtra("shop_url", shopUrl);
                            v.getContext().startActivity(intent);
                        }
                    });
                }
            }

            if (sortedCouponCampaigns.isEmpty()) {
                campaignViewParent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * View holder to hold bundle campaign views
     */
    public static final class BundleCampaignHolder {
        TextView name;
        TextView endDateTime;
        ImageView icon;
        View separator;
        TextView seeAll;

        private BundleCampaignHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }

        public static BundleCampaignHolder from(View view) {
            if (view.getTag() instanceof BundleCampaignHolder) {
                return (BundleCampaignHolder) view.getTag();
            } else {
                return new BundleCampaignHolder(view);
            }
        }
    }

}
