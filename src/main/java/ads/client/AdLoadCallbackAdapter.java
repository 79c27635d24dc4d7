/*
 * Bridges the IAdLoadCallback binder interface to a public AdLoadCallback. Failures are converted
 * with toLoadAdError, and a successful load hands over the zzbmw payload captured at construction.
 */
package ads.client;

import com.google.android.gms.ads.AdLoadCallback;

import com.google.android.gms.internal.ads.zzbmw;

public final class AdLoadCallbackAdapter extends AdLoadCallbackStub {
  public final AdLoadCallback listener;
  /**
   * Fixed when the adapter is built; onAdLoaded delivers this same object rather than anything
   * received with the event.
   */
  public final zzbmw adPayload;

  public AdLoadCallbackAdapter(AdLoadCallback listener, zzbmw adPayload) {
    super("com.google.android.gms.ads.internal.client.IAdLoadCallback");
    this.listener = listener;
    this.adPayload = adPayload;
  }

  @Override
  public final void onAdFailedToLoad(AdErrorParcel errorParcel) {
    AdLoadCallback callback = listener;
    if (callback != null) {
      callback.onAdFailedToLoad(errorParcel.toLoadAdError());
    }
  }

  @Override
  public final void onAdLoaded() {
    AdLoadCallback callback = listener;
    if (callback != null) {
      zzbmw payload = adPayload;
      // The callback and the payload must both be non-null; if either is missing, the load event
      // is dropped.
      if (payload != null) {
        callback.onAdLoaded(payload);
      }
    }
  }
}
