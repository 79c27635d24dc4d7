package com.valvilio.shopping.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;

/**
 * Binds a campaign tile holder: the footer view, plus two three-element lists of text views and
 * campaign containers in slot order 1, 2, 3. Index i of campaignTexts and index i of campaignViews
 * belong to the same slot, and bindTileView relies on that pairing.
 */
public class ShopTopCampaignsTileFactory$Holder$$ViewBinder<T extends ShopTopCampaignsTileFactory.Holder> implements ButterKnife.ViewBinder<T> {
    public void unbind(T target) {
        target.shopTopCampaignFooter = null;
        target.campaignTexts = null;
        target.campaignViews = null;
    }

    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.shopTopCampaignFooter = (View) finder.a(source, R.id.shop_top_campaign_footer, "field 'shopTopCampaignFooter'");
        // The array order campaign_text1 to campaign_text3 fixes the index of each text view. It
        // has to stay in step with the order of the campaign views below.
        target.campaignTexts = ButterKnife.Finder.a(new TextView[]{
            (TextView) finder.a(source, R.id.campaign_text1, "field 'campaignTexts'"), (TextView) finder.a(source, R.id.campaign_text2, "field 'campaignTexts'"), (TextView) finder.a(source, R.id.campaign_text3, "field 'campaignTexts'")});
        target.campaignViews = ButterKnife.Finder.a(new View[]{
            (View) finder.a(source, R.id.campaign1, "field 'campaigns'"), (View) finder.a(source, R.id.campaign2, "field 'campaigns'"), (View) finder.a(source, R.id.campaign3, "field 'campaigns'")});
    }
}
