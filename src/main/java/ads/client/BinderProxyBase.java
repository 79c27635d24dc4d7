/*
 * Concrete zzavg subclass that only passes a binder and its descriptor to the superclass and adds
 * no methods.
 */
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.zzavg;

public final class BinderProxyBase extends zzavg {
    public BinderProxyBase(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
