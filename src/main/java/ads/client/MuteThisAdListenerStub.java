/*
 * Receiving side of IMuteThisAdListener: zzbK maps transaction code 1 to muteThisAd and then
 * writes a no-exception reply.
 */
package ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.zzavh;

public final class MuteThisAdListenerStub extends zzavh implements MuteThisAdListener {
  public MuteThisAdListenerStub() {
    super("com.google.android.gms.ads.internal.client.IMuteThisAdListener");
  }

  @Override
  public final void muteThisAd() {
    throw null;
  }

  @Override
  public final boolean zzbK(int i, Parcel parcel, Parcel parcel2, int i2) {
    boolean handled = false;
    // Any other code leaves handled false, reporting the call as not handled.
    if (i == 1) {
      this.muteThisAd();
      parcel2.writeNoException();
      handled = true;
    }
    return handled;
  }
}
