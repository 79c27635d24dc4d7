/*
 * Caller side of PaidEventListener over a Binder. Code 1 delivers a ResponseInfoParcel written
 * into the outgoing parcel, and code 2 asks for a boolean answer.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzavg;
import com.google.android.gms.internal.ads.zzavi;

public final class PaidEventListenerProxy extends zzavg implements PaidEventListener {
    public PaidEventListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    @Override
    public final void onPaidEvent(ResponseInfoParcel responseInfoParcel) throws RemoteException {
        Parcel parcel = zza();
        zzavi.zzd(parcel, responseInfoParcel);
        zzbi(1, parcel);
    }

    @Override
    public final boolean hasPaidEvent() throws RemoteException {
        // The reply parcel is read before recycle because a recycled parcel must not be read
        // again.
        Parcel parcel = zzbh(2, zza());
        boolean result = zzavi.zzg(parcel);
        parcel.recycle();
        return result;
    }
}
