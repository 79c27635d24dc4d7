/*
 * Stateless converter that OfflineUtilsLoader.createLocal hands to zzcbr.zzb: zza casts its
 * argument to IBinder and passes it to zzbtk.zzb, so a non-IBinder argument throws
 * ClassCastException.
 */
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.zzbtk;
import com.google.android.gms.internal.ads.zzcbp;

public final class OfflineUtilsBinderConverter implements zzcbp {
    public static final OfflineUtilsBinderConverter INSTANCE = new OfflineUtilsBinderConverter();

    @Override // com.google.android.gms.internal.ads.zzcbp
    public final Object zza(Object obj) {
        return zzbtk.zzb((IBinder) obj);
    }
}
