/*
 * Holds one fixed set of inputs and offers three ways to build an app open ad manager from them.
 * createLocal goes through the factory's creator with the integer 4, createRemote asks a supplied
 * AdsCreatorApi, and createFallback records the "app_open" format and returns a new
 * InterstitialAdImpl. Every input is set once in the constructor, so each route can be called more
 * than once with the same arguments.
 */
package ads.client;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbpr;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class AppOpenAdTask extends AdCreationDelegate {
    public final AdsServiceProvider factory;
    public final Context context;
    public final AdRequestHolder adSize;
    public final String adUnitId;
    public final zzbpr adapterCreator;

    public AppOpenAdTask(AdsServiceProvider adsServiceProvider, Context context, AdRequestHolder adRequestHolder, String str, zzbpr zzbprVar) {
        this.factory = adsServiceProvider;
        this.context = context;
        this.adSize = adRequestHolder;
        this.adUnitId = str;
        this.adapterCreator = zzbprVar;
    }

    @Override // ads.client.AdCreationDelegate
    public final Object createFallback() {
        AdsServiceProvider.recordAdFormat(this.context, "app_open");
        return new InterstitialAdImpl();
    }

    @Override // ads.client.AdCreationDelegate
    public final Object createRemote(AdsCreatorApi adsCreatorApi) {
        // The context crosses the API boundary inside an ObjectWrapper, and a new wrapper is made
        // on every call; 234310000 is the same constant every remote route in these tasks passes.
        ObjectWrapper objectWrapper = new ObjectWrapper(this.context);
        zzbpr zzbprVar = this.adapterCreator;
        return adsCreatorApi.createAppOpenAdManager(objectWrapper, this.adSize, this.adUnitId, zzbprVar, 234310000);
    }

    @Override // ads.client.AdCreationDelegate
    public final Object createLocal() {
        // BannerAdTask passes 1 here and SearchAdTask 3, so the trailing integer is what tells the
        // tasks apart in this shared createAdManager call.
        return this.factory.creator.createAdManager(this.context, this.adSize, this.adUnitId, this.adapterCreator, 4);
    }
}
