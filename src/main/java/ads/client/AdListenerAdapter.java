/*
 * Forwards ad lifecycle callbacks arriving through AdListenerStub to a public AdListener. Each
 * callback reads the listener field once and drops the event when it is null. Status-change and
 * video-ended callbacks are accepted but not forwarded. Load failures are converted from
 * AdErrorParcel with toLoadAdError before delivery.
 */
package ads.client;

import com.google.android.gms.ads.AdListener;

public final class AdListenerAdapter extends AdListenerStub {
  /**
   * May be null; every forwarding callback checks it before use.
   */
  public final AdListener listener;

  public AdListenerAdapter(AdListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onAdClicked() {
    AdListener adListener = listener;
    if (adListener != null) {
      adListener.onAdClicked();
    }
  }

  @Override
  public final void onAdClosed() {
    AdListener adListener = listener;
    if (adListener != null) {
      adListener.onAdClosed();
    }
  }

  /**
   * Accepted and ignored; the code never reaches the listener.
   */
  @Override
  public final void onAdStatusChanged(int code) {
  }

  @Override
  public final void onAdFailedToLoad(AdErrorParcel errorParcel) {
    AdListener adListener = listener;
    if (adListener != null) {
      // The conversion runs only when a listener exists, so with a null listener the error parcel
      // is never read.
      adListener.onAdFailedToLoad(errorParcel.toLoadAdError());
    }
  }

  @Override
  public final void onAdImpression() {
    AdListener adListener = listener;
    if (adListener != null) {
      adListener.onAdImpression();
    }
  }

  @Override
  public final void onAdVideoEnded() {
  }

  @Override
  public final void onAdLoaded() {
    AdListener adListener = listener;
    if (adListener != null) {
      adListener.onAdLoaded();
    }
  }

  @Override
  public final void onAdOpened() {
    AdListener adListener = listener;
    if (adListener != null) {
      adListener.onAdOpened();
    }
  }

  @Override
  public final void onAdSwipeGestureClicked() {
    AdListener adListener = listener;
    if (adListener != null) {
      adListener.onAdSwipeGestureClicked();
    }
  }
}
