/*
 * Stateless converter used through its singleton INSTANCE; NativeAdViewDelegateFactory passes it
 * to zzcbr.zzb, and it casts the received object to IBinder before handing it to zzbgo.zzb.
 */
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.zzbgo;
import com.google.android.gms.internal.ads.zzcbp;

public final class BinderConverter implements zzcbp {
    public static final BinderConverter INSTANCE = new BinderConverter();

    @Override
    public final Object zza(Object binder) {
        return zzbgo.zzb((IBinder) binder);
    }

}
