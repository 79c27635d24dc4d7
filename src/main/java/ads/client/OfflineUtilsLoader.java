/*
 * Builds an offline utilities object for a context and configuration by one of three routes: a
 * supplied AdsCreatorApi, the class DynamiteOfflineUtilsCreatorImpl loaded through zzcbr.zzb with
 * OfflineUtilsBinderConverter, or a fallback. The remote and local routes both pass a new
 * ObjectWrapper around the context, the configuration and the constant 234310000.
 */
package ads.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbpo;
import com.google.android.gms.internal.ads.zzbtl;
import com.google.android.gms.internal.ads.zzcbq;
import com.google.android.gms.internal.ads.zzcbr;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class OfflineUtilsLoader extends AdCreationDelegate {
    public final Context context;
    public final zzbpo configuration;

    public OfflineUtilsLoader(Context context, zzbpo zzbpoVar) {
        this.context = context;
        this.configuration = zzbpoVar;
    }

    @Override // ads.client.AdCreationDelegate
    public final Object createFallback() {
        // There is no fallback object for this kind, so createFallback gives null and its callers
        // must allow for that.
        return null;
    }

    @Override // ads.client.AdCreationDelegate
    public final Object createRemote(AdsCreatorApi adsCreatorApi) {
        // Unlike H5AdsManagerLoader, no listener is involved, so only three arguments are passed.
        return adsCreatorApi.createOfflineUtilsManager(new ObjectWrapper(this.context), this.configuration, 234310000);
    }

    @Override // ads.client.AdCreationDelegate
    public final Object createLocal() {
        Context context = this.context;
        ObjectWrapper objectWrapper = new ObjectWrapper(context);
        // Any failure to load or call the creator yields null
        try {
            // The loaded object is cast to zzbtl, whose zze takes the same three arguments in the
            // same order as createRemote's call.
            return ((zzbtl) zzcbr.zzb(context, "com.google.android.gms.ads.DynamiteOfflineUtilsCreatorImpl", OfflineUtilsBinderConverter.INSTANCE)).zze(objectWrapper, this.configuration, 234310000);
        } catch (zzcbq | RemoteException | NullPointerException unused) {
            return null;
        }
    }
}
