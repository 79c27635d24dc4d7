/*
 * Do-nothing zzbgl subclass: every override ignores its arguments, so calls have no effect, and
 * zzb returns null for any string.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzbgf;
import com.google.android.gms.internal.ads.zzbgl;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class NativeAdViewDelegate extends zzbgl {
    @Override
    public final IObjectWrapper zzb(String str) {
        return null;
    }

    @Override
    public final void zzbA(String str, IObjectWrapper iObjectWrapper) {
    }

    @Override
    public final void zzbB(IObjectWrapper iObjectWrapper) {
    }

    @Override
    public final void zzbC(zzbgf zzbgfVar) {
    }

    @Override
    public final synchronized void zzbD(IObjectWrapper iObjectWrapper) {
    }

    @Override
    public final void zzbE(IObjectWrapper iObjectWrapper) {
    }

    @Override
    public final void zzc() {
    }

    @Override
    public final void zzd(IObjectWrapper iObjectWrapper) {
    }

    @Override
    public final void zze(IObjectWrapper iObjectWrapper, int i) {
    }
}
