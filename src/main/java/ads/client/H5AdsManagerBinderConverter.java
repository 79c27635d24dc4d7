/*
 * Stateless converter that H5AdsManagerLoader.createLocal hands to zzcbr.zzb: zza casts its
 * argument to IBinder and passes it to zzblg.zzb, so a non-IBinder argument throws
 * ClassCastException.
 */
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.zzblg;
import com.google.android.gms.internal.ads.zzcbp;

public final class H5AdsManagerBinderConverter implements zzcbp {
    public static final H5AdsManagerBinderConverter INSTANCE = new H5AdsManagerBinderConverter();

    @Override // com.google.android.gms.internal.ads.zzcbp
    public final Object zza(Object obj) {
        return zzblg.zzb((IBinder) obj);
    }
}
