/*
 * Releases the bundle fragment's channel bridges and host references so that none of them stay
 * reachable through the fragment after teardown.
 */
package app.campaign.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearCampaignFragmentRefs implements Function0 {
    public final BundleCampaignFragment fragment;

    public ClearCampaignFragmentRefs(BundleCampaignFragment fragment) {
        this.fragment = fragment;
    }

    public final Object invoke() {
        BundleCampaignBridge bridge = fragment.methodChannelBridge;
        // Each channel's method call handler is cleared before its field is nulled, so incoming
        // channel calls stop reaching the bridge. Null bridges are skipped, so a repeated call
        // only reassigns nulls.
        if (bridge != null) {
            bridge.channel.setMethodCallHandler(null);
            bridge.callbacks = null;
        }

        fragment.methodChannelBridge = null;
        FlutterErrorBridge errorBridge = fragment.pendingState;
        if (errorBridge != null) {
            errorBridge.channel.setMethodCallHandler(null);
        }

        fragment.pendingState = null;
        fragment.flutterHost = null;
        fragment.flutterEngine = null;
        fragment.shopHost = null;
        return Unit.INSTANCE;
    }
}
