/*
 * Receiving side of the IOnAdInspectorClosedListener binder interface: incoming calls arrive in
 * zzbK, and only code 1 is unpacked into an AdErrorParcel and handed to the subclass's onEvent.
 */
package ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.zzavh;
import com.google.android.gms.internal.ads.zzavi;

public abstract class AdInspectorClosedListenerStub
        extends zzavh
        implements EventCallback {

    public AdInspectorClosedListenerStub() {
        super("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
    }

    @Override
    public final boolean zzbK(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Any other code returns false, reporting the call as not handled here.
        if (i == 1) {
            AdErrorParcel error = (AdErrorParcel) zzavi.zza(parcel, AdErrorParcel.CREATOR);
            zzavi.zzc(parcel);
            onEvent(error);
            // The success reply is written only after onEvent returns, so an exception thrown by
            // onEvent skips it.
            parcel2.writeNoException();
            return true;
        } else {
            return false;
        }
    }

}
