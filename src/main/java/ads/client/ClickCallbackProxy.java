/*
 * Caller side of ClickCallback: onClick sends transaction code 1 through zzbi, using the parcel
 * from zza and adding no data of its own.
 */
package ads.client;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzavg;

public final class ClickCallbackProxy extends zzavg implements ClickCallback {
    public ClickCallbackProxy(IBinder iBinder, String descriptor) {
        super(iBinder, descriptor);
    }

    @Override
    public final void onClick() throws RemoteException {
        zzbi(1, zza());
    }
}
