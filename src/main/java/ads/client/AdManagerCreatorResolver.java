/*
 * Stateless resolver, shared through INSTANCE, that maps a Binder to an AdManagerProxy. Null gives
 * null, a same-process AdManagerProxy is returned as is, and any other Binder is wrapped.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.zzcbp;

public final class AdManagerCreatorResolver implements zzcbp {
    public static final AdManagerCreatorResolver INSTANCE = new AdManagerCreatorResolver();

    @Override
    public final Object zza(Object obj) {
        if (obj == null) {
            return null;
        }
        // The argument must be an IBinder; anything else fails this cast with ClassCastException.
        IInterface queryLocalInterface = ((IBinder) obj).queryLocalInterface("com.google.android.gms.ads.internal.client.IAdManagerCreator");
        if (queryLocalInterface instanceof AdManagerProxy) {
            return (AdManagerProxy) queryLocalInterface;
        } else {
            return new AdManagerProxy((IBinder) obj);
        }
    }
}
