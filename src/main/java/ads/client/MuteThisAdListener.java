/*
 * Binder interface with a single no-argument, no-result callback, muteThisAd.
 */
package ads.client;

import android.os.IInterface;

public interface MuteThisAdListener extends IInterface {
  void muteThisAd();
}
