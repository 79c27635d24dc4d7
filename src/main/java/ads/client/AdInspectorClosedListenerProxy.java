/*
 * Sends an error event across a binder: onEvent writes the AdErrorParcel into the request parcel
 * and issues transaction code 1, the same code AdInspectorClosedListenerStub dispatches to its own
 * onEvent.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzavg;
import com.google.android.gms.internal.ads.zzavi;

public final class AdInspectorClosedListenerProxy extends zzavg implements EventCallback {
    @Override
    public final void onEvent(AdErrorParcel errorParcel) {
        Parcel parcel = zza();
        zzavi.zzd(parcel, errorParcel);
        zzbi(1, parcel);
    }

    public AdInspectorClosedListenerProxy(IBinder iBinder, String s) {
        super(iBinder, s);
    }

}
