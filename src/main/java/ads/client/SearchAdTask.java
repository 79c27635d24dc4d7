/*
 * Offers three ways to build a search ad manager from a context, request holder and ad unit id;
 * unlike the banner and app open tasks it stores no adapter creator. createRemote calls
 * createSearchAdManager without an adapter argument, createLocal passes null for it with the
 * integer 3, and createFallback records "search" and returns a new InterstitialAdImpl.
 */
package ads.client;

import android.content.Context;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class SearchAdTask extends AdCreationDelegate {
    public final AdsServiceProvider factory;
    public final Context context;
    public final AdRequestHolder adSize;
    public final String adUnitId;

    public SearchAdTask(AdsServiceProvider adsServiceProvider, Context context, AdRequestHolder adRequestHolder, String str) {
        this.factory = adsServiceProvider;
        this.context = context;
        this.adSize = adRequestHolder;
        this.adUnitId = str;
    }

    @Override // ads.client.AdCreationDelegate
    public final Object createFallback() {
        AdsServiceProvider.recordAdFormat(this.context, "search");
        return new InterstitialAdImpl();
    }

    @Override // ads.client.AdCreationDelegate
    public final Object createRemote(AdsCreatorApi adsCreatorApi) {
        ObjectWrapper objectWrapper = new ObjectWrapper(this.context);
        String str = this.adUnitId;
        return adsCreatorApi.createSearchAdManager(objectWrapper, this.adSize, str, 234310000);
    }

    @Override // ads.client.AdCreationDelegate
    public final Object createLocal() {
        // null fills the adapter-creator position because this task has none to pass.
        return this.factory.creator.createAdManager(this.context, this.adSize, this.adUnitId, null, 3);
    }
}
