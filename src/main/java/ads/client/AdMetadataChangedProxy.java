/*
 * Client side of a binder call: muteThisAd sends transaction code 1 with the parcel from zza()
 * through zzbi and passes no arguments.
 */
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.zzavg;

public final class AdMetadataChangedProxy extends zzavg implements MuteThisAdListener {
    public AdMetadataChangedProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    @Override // ads.client.MuteThisAdListener
    public final void muteThisAd() {
        zzbi(1, zza());
    }
}
