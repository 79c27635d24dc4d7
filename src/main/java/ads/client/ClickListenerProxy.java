/*
 * Caller side of ClickListener: onAdClicked sends code 1 with no added data, which is the one code
 * AdClickListenerStub.zzbK answers.
 */
package ads.client;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzavg;

public final class ClickListenerProxy extends zzavg implements ClickListener {
    public ClickListenerProxy(IBinder iBinder, String descriptor) {
        super(iBinder, descriptor);
    }

    @Override
    public final void onAdClicked() throws RemoteException {
        zzbi(1, zza());
    }
}
