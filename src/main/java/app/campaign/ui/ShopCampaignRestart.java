/*
 * Refreshes the shop campaign activity that hosts a bundle campaign fragment, and does nothing
 * when the host is absent or of another type.
 */
package app.campaign.ui;

import androidx.fragment.app.FragmentActivity;

import app.bookmark2.BaseActivity;

import com.valvilio.shopping.campaigns.shop.ShopCampaignActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShopCampaignRestart implements Function0<Unit> {
    public final BundleCampaignFragment fragment;

    public ShopCampaignRestart(BundleCampaignFragment fragment) {
        this.fragment = fragment;
    }

    public final Unit invoke() {
        FragmentActivity hostActivity = fragment.getActivity();
        // refresh is called through the BaseActivity type, so only the instanceof test ties this
        // to ShopCampaignActivity.
        BaseActivity baseActivity = hostActivity instanceof ShopCampaignActivity ? ((ShopCampaignActivity) hostActivity) : null;

        if (baseActivity != null) {
            baseActivity.refresh();
        }
        return Unit.INSTANCE;
    }
}
