/*
 * Receiving side of LiteSdkInfo: subclasses supply the two getters, and zzbK answers code 1 with
 * getLiteSdkVersion and code 2 with getAdapterCreator. asInterface turns a binder into a
 * LiteSdkInfo, giving the local object when one exists in this process and a LiteSdkInfoProxy
 * otherwise.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzavh;
import com.google.android.gms.internal.ads.zzavi;
import com.google.android.gms.internal.ads.zzbpr;

public abstract class LiteSdkInfoStub extends zzavh implements LiteSdkInfo {
    public LiteSdkInfoStub() {
        super("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
    }

    public static LiteSdkInfo asInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy, so callers must check the result.
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
        // queryLocalInterface returns an object only for a same-process binder with this
        // descriptor; any other binder is reached through the proxy.
        return localInterface instanceof LiteSdkInfo ? (LiteSdkInfo) localInterface : new LiteSdkInfoProxy(iBinder, "com.google.android.gms.ads.internal.client.ILiteSdkInfo");
    }

    @Override // com.google.android.gms.internal.ads.zzavh
    public final boolean zzbK(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i == 1) {
            LiteSdkVersion liteSdkVersion = getLiteSdkVersion();
            // The no-exception header must precede the value, because the caller reads the header
            // first.
            parcel2.writeNoException();
            zzavi.zze(parcel2, liteSdkVersion);
            return true;
        }
        if (i != 2) {
            return false;
        }
        zzbpr adapterCreator = getAdapterCreator();
        parcel2.writeNoException();
        zzavi.zzf(parcel2, adapterCreator);
        return true;
    }
}
