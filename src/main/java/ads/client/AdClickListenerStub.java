/*
 * Receives click notifications over Binder and passes each one to the AdClickListener given at
 * construction. It answers only transaction code 1, the code ClickListenerProxy sends.
 */
package ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.zzavh;

public final class AdClickListenerStub extends zzavh implements ClickListener {
    public final AdClickListener listener;

    public AdClickListenerStub(AdClickListener listener) {
        super("com.google.android.gms.ads.internal.client.IAdClickListener");
        this.listener = listener;
    }

    @Override
    public final void onAdClicked() {
        listener.onAdClicked();
    }

    /**
     * A code other than 1 returns false and leaves the reply untouched. Code 1 runs the click,
     * then marks the reply as carrying no exception.
     */
    @Override
    public final boolean zzbK(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        onAdClicked();
        reply.writeNoException();
        return true;
    }
}
