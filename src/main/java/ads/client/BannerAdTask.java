/*
 * Builds a banner ad manager from a stored context, request holder, ad unit id and adapter creator
 * by one of three routes. createRemote calls createBannerAdManager on a supplied AdsCreatorApi,
 * createLocal calls the factory creator's createAdManager with the integer 1, and createFallback
 * records "banner" before returning a new InterstitialAdImpl.
 */
package ads.client;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbpr;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class BannerAdTask extends AdCreationDelegate {
    public final AdsServiceProvider factory;
    public final Context context;
    public final AdRequestHolder adSize;
    public final String adUnitId;
    public final zzbpr adapterCreator;

    public BannerAdTask(AdsServiceProvider adsServiceProvider, Context context, AdRequestHolder adRequestHolder, String str, zzbpr zzbprVar) {
        this.factory = adsServiceProvider;
        this.context = context;
        this.adSize = adRequestHolder;
        this.adUnitId = str;
        this.adapterCreator = zzbprVar;
    }

    @Override // ads.client.AdCreationDelegate
    public final Object createFallback() {
        // The format is recorded through the static recordAdFormat before the fallback object is
        // made.
        AdsServiceProvider.recordAdFormat(this.context, "banner");
        return new InterstitialAdImpl();
    }

    @Override // ads.client.AdCreationDelegate
    public final Object createRemote(AdsCreatorApi adsCreatorApi) {
        ObjectWrapper objectWrapper = new ObjectWrapper(this.context);
        zzbpr zzbprVar = this.adapterCreator;
        return adsCreatorApi.createBannerAdManager(objectWrapper, this.adSize, this.adUnitId, zzbprVar, 234310000);
    }

    @Override // ads.client.AdCreationDelegate
    public final Object createLocal() {
        // The integer 1 is the only argument that separates this call from AppOpenAdTask's, which
        // passes 4.
        return this.factory.creator.createAdManager(this.context, this.adSize, this.adUnitId, this.adapterCreator, 1);
    }
}
