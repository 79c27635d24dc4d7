/*
 * Binder interface whose single call hands over an AdErrorParcel and may throw RemoteException.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface EventCallback extends IInterface {
    void onEvent(AdErrorParcel errorParcel) throws RemoteException;
}
