/*
 * Maps a campaign UI model to the fragment that the shop campaign activity should show, creating a
 * new fragment on each call.
 */
package app.campaign.ui;

import com.valvilio.shopping.campaigns.model.CampaignType;
import com.valvilio.shopping.campaigns.model.CampaignUIModel;
import com.valvilio.shopping.campaigns.shop.ShopCampaignActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CampaignFragmentSelector implements Function1<CampaignUIModel, Unit> {
    public final ShopCampaignActivity activity;

    public CampaignFragmentSelector(ShopCampaignActivity activity) {
        this.activity = activity;
    }

    public final Unit invoke(CampaignUIModel model) {
        // Types are compared by ordinal. A NORMAL model gets a ShopCampaignFragment, a BUNDLE
        // model gets a BundleCampaignFragment, and any other type shows nothing.
        int ordinal = model.getType().ordinal();
        if (ordinal == CampaignType.NORMAL.ordinal()) {
            activity.showFragment(new ShopCampaignFragment(), "NormalCampaignFragment");
        } else if (ordinal == CampaignType.BUNDLE.ordinal()) {
            activity.showFragment(new BundleCampaignFragment(), "BundleCampaignFragment");
        }
        return Unit.INSTANCE;
    }
}
