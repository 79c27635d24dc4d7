/*
 * Runnable that calls zze(1) on a stored zzbxq when run; it does nothing if none was given and
 * logs a RemoteException instead of rethrowing it.
 */
package ads.client;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbxq;
import com.google.android.gms.internal.ads.zzcbn;

public final class RemoteInvokeRunnable implements Runnable {
    public final zzbxq callback;

    public RemoteInvokeRunnable(zzbxq zzbxqVar) {
        this.callback = zzbxqVar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zzbxq zzbxqVar = this.callback;
        if (zzbxqVar != null) {
            try {
                zzbxqVar.zze(1);
            } catch (RemoteException e) {
                // Only RemoteException is caught, so any other exception from zze propagates out
                // of run.
                zzcbn.zzl("#007 Could not call remote method.", e);
            }
        }
    }
}
