/*
 * Renders a shop's campaigns as a content tile with up to three named slots, each opening
 * ShopCampaignActivity, and a footer that opens ShopCampaignListActivity when there are more than
 * three campaigns. bindTileView inflates shop_top_campaigns on first use and reuses a Holder
 * stored in the view's tag when the view is recycled. On every call with data it refills or hides
 * each slot and sets the footer, so nothing from an earlier binding stays visible. The shop URL,
 * shop id and merchant id given to the constructor are copied into the launch intents.
 */
package com.valvilio.shopping.shop;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.BaseActivity;
import com.valvilio.shopping.home.contenttile.TileSection;
import com.valvilio.shopping.home.contenttile.tile.TileFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;

public class ShopTopCampaignsTileFactory extends TileFactory {
    private String shopUrl;
    private String shopId;
    /**
     * The merchant id is only passed to the full campaign list screen, not to single campaigns.
     */
    private String merchantId;

    public ShopTopCampaignsTileFactory(BaseActivity context, String shopUrl, String shopId, String merchantId) {
        super(context);
        this.shopUrl = shopUrl;
        this.shopId = shopId;
        this.merchantId = merchantId;
    }

    /**
     * This returns an empty placeholder View; all real content comes from bindTileView.
     */
    @Override public final View getTileView(TileSection section, View convertView, ViewGroup parent) {
        return new View(getContext());
    }

    @Override
    public final View bindTileView(Object data, View convertView, ViewGroup parent, boolean isFetchingMoreData) {
        if (convertView == null) {
            // attachToRoot is false, so the parent only supplies layout params and the caller adds
            // the view itself.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.shop_top_campaigns, parent, false);
        }
        Holder holder = Holder.from(convertView);
        // An unchecked cast: data must be an ArrayList of GMBridgeCampaign or null. Any other list
        // type throws ClassCastException.
        final ArrayList<GMBridgeCampaign> campaigns = (ArrayList<GMBridgeCampaign>)data;
        // A null or empty list hides the whole tile.
        if (campaigns != null && campaigns.size() > 0) {
            convertView.setVisibility(View.VISIBLE);
            // At most three campaigns are shown, the footer links to the full list
            int size = Math.min(campaigns.size(), 3);
            for (int i = 0; i < size; i++) {
                final GMBridgeCampaign campaign = campaigns.get(i);
                // The name is localized with the device's language code, for example "ja".
                holder.campaignTexts.get(i).setText(campaign.getName().getLocalized(Locale.getDefault().getLanguage()));
                View campaignView = holder.campaignViews.get(i);
                // Used slots are made visible here; unused slots are hidden after this loop, so a
                // recycled view that showed 3 campaigns does not keep stale slots.
                campaignView.setVisibility(View.VISIBLE);
                // Each pass captures its own final campaign, so every slot opens the campaign id
                // shown in it.
                campaignView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), ShopCampaignActivity.class);
                        intent.putExtra("campaign_id", campaign.getCampaignId());
                        intent.putExtra("shop_url", shopUrl);
                        intent.putExtra("shop_id", shopId);
                        getContext().startActivity(intent);
                    }
                });
            }
            // For example, with 2 campaigns size is 2, so only slot index 2 is hidden and its old
            // click handler is removed.
            for (int i = size; i < holder.campaignViews.size(); i++) {
                View unusedView = holder.campaignViews.get(i);
                unusedView.setVisibility(View.GONE);
                unusedView.setOnClickListener(null);
            }
            // For example, with 5 campaigns three are shown and the footer appears. With exactly 3
            // campaigns the footer is hidden.
            if (campaigns.size() > 3) {
                holder.shopTopCampaignFooter.setVisibility(View.VISIBLE);
                holder.shopTopCampaignFooter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), ShopCampaignListActivity.class);
                        intent.putExtra("shop_url", shopUrl);
                        intent.putExtra("shop_id", shopId);
                        intent.putExtra("merchant_id", merchantId);
                        getContext().startActivity(intent);
                    }
                });
            }
            else {
                holder.shopTopCampaignFooter.setVisibility(View.GONE);
            }
        } else {
            convertView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * This tile reacts to no start, stop or refresh events, so all three getters return null.
     */
    @Override public TileStopListener getOnTileStopListener() {
        return null;
    }

    @Override public TileStartListener getOnTileStartListener() {
        return null;
    }

    @Override public TileRefreshListener getOnTileRefreshListener() {
        return null;
    }

    /**
     * Created once per inflated view and cached in that view's tag, so ButterKnife binding runs
     * only on the first bind.
     */
    static final class Holder {

        List<TextView> campaignTexts;

        List<View> campaignViews;

        View shopTopCampaignFooter;

        /**
         * The constructor is private; callers go through from so that an existing cached holder is
         * reused.
         */
        private Holder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }

        /**
         * A view whose tag is anything other than a Holder gets a new Holder, which replaces the
         * old tag.
         */
        static Holder from(View view) {
            return view.getTag() instanceof Holder ? (Holder) view.getTag() : new Holder(view);
        }
    }
}
