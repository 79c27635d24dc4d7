/*
 * Receives transactions for the IOnAdMetadataChangedListener descriptor and forwards them to a
 * wrapped OnAdMetadataChangedListener. zzbK accepts only code 1, which calls onClick, and onClick
 * calls onAdMetadataChanged on the listener.
 */
package ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.zzavh;

import admetadata.OnAdMetadataChangedListener;

public final class AdMetadataChangedStub extends zzavh implements ClickCallback {
    /**
     * May be null; onClick then does nothing, but code 1 still reports success to the caller.
     */
    public final OnAdMetadataChangedListener listener;

    public AdMetadataChangedStub(OnAdMetadataChangedListener onAdMetadataChangedListener) {
        super("com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
        this.listener = onAdMetadataChangedListener;
    }

    @Override // com.google.android.gms.internal.ads.zzavh
    public final boolean zzbK(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Any other code returns false, leaving the transaction unhandled; the incoming parcel is
        // never read for any code.
        if (i != 1) {
            return false;
        }
        onClick();
        parcel2.writeNoException();
        return true;
    }

    @Override // ads.client.ClickCallback
    public final void onClick() {
        OnAdMetadataChangedListener onAdMetadataChangedListener = this.listener;
        if (onAdMetadataChangedListener != null) {
            onAdMetadataChangedListener.onAdMetadataChanged();
        }
    }
}
