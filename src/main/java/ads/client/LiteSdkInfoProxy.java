/*
 * Caller side of LiteSdkInfo: each getter sends an argument-free request from zza() through zzbh,
 * reads one value from the reply and recycles it. Code 1 yields a LiteSdkVersion and code 2 an
 * adapter creator, matching LiteSdkInfoStub.zzbK.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzavg;
import com.google.android.gms.internal.ads.zzavi;
import com.google.android.gms.internal.ads.zzbpq;
import com.google.android.gms.internal.ads.zzbpr;

public final class LiteSdkInfoProxy extends zzavg implements LiteSdkInfo {
    public LiteSdkInfoProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    @Override // ads.client.LiteSdkInfo
    public final zzbpr getAdapterCreator() {
        Parcel parcel = zzbh(2, zza());
        zzbpr adapterCreator = zzbpq.zzf(parcel.readStrongBinder());
        // Recycling comes only after the value is read, because a recycled parcel must not be read
        // again.
        parcel.recycle();
        return adapterCreator;
    }

    @Override // ads.client.LiteSdkInfo
    public final LiteSdkVersion getLiteSdkVersion() {
        Parcel parcel = zzbh(1, zza());
        // Read with LiteSdkVersion.CREATOR, the same type the stub writes with zzavi.zze.
        LiteSdkVersion liteSdkVersion = (LiteSdkVersion) zzavi.zza(parcel, LiteSdkVersion.CREATOR);
        parcel.recycle();
        return liteSdkVersion;
    }
}
