/*
 * Receives full-screen content events under a fixed Binder descriptor and relays dismissal and
 * opening to the MediationCallback given at construction. When that callback is null, the events
 * are dropped.
 */
package ads.client;

import adcallback.MediationCallback;
import com.google.ads.mediation.d_2;

public final class FullScreenCallbackStub extends FullScreenContentCallbackStub {
    public final MediationCallback callback;

    public FullScreenCallbackStub(MediationCallback mediationCallback) {
        super("com.google.android.gms.ads.internal.client.IFullScreenContentCallback");
        callback = mediationCallback;
    }

    @Override
    public final void onAdLoaded() {
        return;
    }

    /**
     * A null callback makes this a no-op. Otherwise the callback must be a d_2, or the cast throws
     * ClassCastException.
     */
    @Override
    public final void onAdDismissed() {
        MediationCallback callback = this.callback;
        if (callback != null) {
            MediationCallback listener = callback;
            ((d_2) listener).b.onAdClosed(((d_2) listener).a);
        }
    }

    @Override
    public final void onAdShown(AdErrorParcel errorParcel) {
        MediationCallback callback = this.callback;
        if (callback != null) {
            errorParcel.toAdError();
        }
    }

    @Override
    public final void onAdImpression() {
        return;
    }

    /**
     * Uses the same null guard and d_2 cast as onAdDismissed but relays the opening event instead.
     */
    @Override
    public final void onAdOpened() {
        MediationCallback callback = this.callback;
        if (callback != null) {
            MediationCallback listener = callback;
            ((d_2) listener).b.onAdOpened(((d_2) listener).a);
        }
    }
}
