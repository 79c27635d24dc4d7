/*
 * Supplies the three AdCreationDelegate paths for a rewarded ad from a context, an ad unit id and
 * load options. Unlike the interstitial and native delegates, it holds no provider, so its local
 * path calls the static zzbxv.zza directly.
 */
package ads.client;

import android.content.Context;

import com.google.android.gms.dynamic.ObjectWrapper;

import com.google.android.gms.internal.ads.zzbpo;
import com.google.android.gms.internal.ads.zzbxv;

public final class RewardedAdDelegate extends AdCreationDelegate {
  public final Context context;
  public final String adUnitId;
  public final zzbpo loadOptions;

  public RewardedAdDelegate(Context context, String adUnitId, zzbpo loadOptions) {
    this.context = context;
    this.adUnitId = adUnitId;
    this.loadOptions = loadOptions;
  }

  @Override
  public final Object createFallback() {
    AdsServicesProvider.recordLocalFallback(context, "rewarded");
    return new RewardedAdImpl();
  }

  @Override
  public final Object createRemote(AdsCreatorApi adsCreator) {
    ObjectWrapper wrappedContext = new ObjectWrapper<>(context);
    zzbpo options = loadOptions;
    // No ad request is sent on this path, only the wrapped context, the unit id and the options.
    return adsCreator.createRewardedAd(wrappedContext, adUnitId, options, 234310000);
  }

  @Override
  public final Object createLocal() {
    String unitId = adUnitId;
    zzbpo options = loadOptions;
    return zzbxv.zza(context, unitId, options);
  }
}
