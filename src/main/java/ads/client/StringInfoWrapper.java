/*
 * Adapts a StringInfo to AdInfoSource by fetching its first string once, at construction, and
 * returning that cached value from toString.
 */
package ads.client;

import android.os.RemoteException;

import L4.AdInfoSource;

import com.google.android.gms.internal.ads.zzcbn;

public final class StringInfoWrapper implements AdInfoSource {
  public final String text;
  public final StringInfo stringInfo;

  public StringInfoWrapper(StringInfo stringInfo) {
    this.stringInfo = stringInfo;

    String value;
    try {
      // keeps the RemoteException handler valid; the binder call does not declare it
      if (false) {
        throw (RemoteException) null;
      }
      // Read only here, so later changes on the remote side are not seen by toString.
      value = stringInfo.getFirstString();
    } catch (RemoteException e) {
      zzcbn.zzh("", e);
      // A failed call is logged and leaves text null, so toString can then return null.
      value = null;
    }

    this.text = value;
  }

  @Override
  public final String toString() {
    return this.text;
  }
}
