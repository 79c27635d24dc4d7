/*
 * Builds an H5 ads manager for a context, configuration and event listener by one of three routes.
 * createRemote asks a supplied AdsCreatorApi, createLocal loads the class named
 * DynamiteH5AdsManagerCreatorImpl through zzcbr.zzb with H5AdsManagerBinderConverter, and
 * createFallback returns a new zzbll. The remote and local routes both wrap the listener in a
 * fresh zzbky on each call and pass the constant 234310000.
 */
package ads.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbky;
import com.google.android.gms.internal.ads.zzblh;
import com.google.android.gms.internal.ads.zzbll;
import com.google.android.gms.internal.ads.zzbpo;
import com.google.android.gms.internal.ads.zzcbq;
import com.google.android.gms.internal.ads.zzcbr;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.ads.h5.OnH5AdsEventListener;

public final class H5AdsManagerLoader extends AdCreationDelegate {
    public final Context context;
    public final zzbpo configuration;
    /**
     * Never called directly in this class; it reaches the manager only inside a zzbky wrapper.
     */
    public final OnH5AdsEventListener listener;

    public H5AdsManagerLoader(Context context, zzbpo zzbpoVar, OnH5AdsEventListener h5Listener) {
        this.context = context;
        this.configuration = zzbpoVar;
        this.listener = h5Listener;
    }

    @Override // ads.client.AdCreationDelegate
    public final Object createFallback() {
        // Unlike OfflineUtilsLoader, the fallback here is a real object rather than null.
        return new zzbll();
    }

    @Override // ads.client.AdCreationDelegate
    public final Object createRemote(AdsCreatorApi adsCreatorApi) {
        ObjectWrapper objectWrapper = new ObjectWrapper(this.context);
        zzbky zzbkyVar = new zzbky(this.listener);
        return adsCreatorApi.createH5AdsManager(objectWrapper, this.configuration, 234310000, zzbkyVar);
    }

    @Override // ads.client.AdCreationDelegate
    public final Object createLocal() {
        Context context = this.context;
        ObjectWrapper objectWrapper = new ObjectWrapper(context);
        // Any failure to load or call the creator yields null
        try {
            // The object from zzcbr.zzb is cast to zzblh, whose zze takes the same four arguments
            // in the same order as createRemote's call.
            return ((zzblh) zzcbr.zzb(context, "com.google.android.gms.ads.DynamiteH5AdsManagerCreatorImpl", H5AdsManagerBinderConverter.INSTANCE)).zze(objectWrapper, this.configuration, 234310000, new zzbky(this.listener));
        } catch (zzcbq | RemoteException | NullPointerException unused) {
            return null;
        }
    }
}
