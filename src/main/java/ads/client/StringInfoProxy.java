/*
 * Client-side proxy for StringInfo: each getter issues its own transaction code, 1 for the first
 * string and 2 for the second, using the request parcel from zza().
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzavg;

public final class StringInfoProxy extends zzavg implements StringInfo {
    @Override
    public final String getFirstString() {
        Parcel parcel = zzbh(1, zza());
        String s = parcel.readString();
        // The reply parcel is recycled only after the string has been read from it, since reading
        // afterwards would use a released parcel.
        parcel.recycle();
        return s;
    }

    @Override
    public final String getSecondString() {
        Parcel parcel = zzbh(2, zza());
        String s = parcel.readString();
        parcel.recycle();
        return s;
    }

    public StringInfoProxy(IBinder iBinder, String s) {
        super(iBinder, s);
    }

}
