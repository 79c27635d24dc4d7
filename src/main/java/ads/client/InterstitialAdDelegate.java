/*
 * Supplies the three ways AdCreationDelegate can obtain an interstitial ad manager from one set of
 * inputs: a remote call through AdsCreatorApi, a direct call to the provider's
 * AdManagerCreatorRemote, or a fallback InterstitialAdImpl. Context, request, ad unit id and load
 * options are captured at construction and reused unchanged by whichever path runs.
 */
package ads.client;

import android.content.Context;

import com.google.android.gms.dynamic.ObjectWrapper;

import com.google.android.gms.internal.ads.zzbpo;

public final class InterstitialAdDelegate extends AdCreationDelegate {
  /**
   * Supplies the adManagerCreator that only createLocal uses.
   */
  public final AdsServicesProvider factory;
  public final Context context;
  public final AdRequestHolder adRequest;
  public final String adUnitId;
  public final zzbpo loadOptions;

  public InterstitialAdDelegate(AdsServicesProvider factory, Context context, AdRequestHolder adRequest, String adUnitId, zzbpo loadOptions) {
    this.factory = factory;
    this.context = context;
    this.adRequest = adRequest;
    this.adUnitId = adUnitId;
    this.loadOptions = loadOptions;
  }

  @Override
  public final Object createFallback() {
    // Records that the fallback was used, under the "interstitial" tag.
    AdsServicesProvider.recordLocalFallback(context, "interstitial");
    return new InterstitialAdImpl();
  }

  @Override
  public final Object createRemote(AdsCreatorApi adsCreator) {
    // The Context is wrapped in an ObjectWrapper so it can cross the binder call as an opaque
    // handle; the request, unit id and options are passed as given.
    ObjectWrapper wrappedContext = new ObjectWrapper<>(context);
    zzbpo options = loadOptions;
    return adsCreator.createInterstitialAdManager(wrappedContext, adRequest, adUnitId, options, 234310000);
  }

  @Override
  public final Object createLocal() {
    AdManagerCreatorRemote creator = factory.adManagerCreator;
    zzbpo options = loadOptions;
    // The trailing 2 is passed to the provider's creator unchanged.
    return creator.createAdManager(context, adRequest, adUnitId, options, 2);
  }
}
