/*
 * Stops the screen trace kept by the hosting shop campaign activity, for any fragment that runs
 * inside one.
 */
package app.campaign.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.tracking.ScreenTrace;

import com.valvilio.shopping.campaigns.shop.ShopCampaignActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShopCampaignTimerStopper implements Function0<Unit> {
    public final Fragment fragment;

    public ShopCampaignTimerStopper(Fragment fragment) {
        this.fragment = fragment;
    }

    public final Unit invoke() {
        FragmentActivity hostActivity = fragment.getActivity();
        // Two guards apply: the fragment must be attached to a ShopCampaignActivity, and that
        // activity's screenTracker must be set. If either fails, the call returns Unit without
        // stopping anything.
        ShopCampaignActivity shopCampaignActivity = hostActivity instanceof ShopCampaignActivity ? ((ShopCampaignActivity) hostActivity) : null;

        if (shopCampaignActivity != null) {
            ScreenTrace screenTrace = shopCampaignActivity.screenTracker;
            if (screenTrace != null) {
                screenTrace.stopTrace();
            }
        }

        return Unit.INSTANCE;
    }
}
