/*
 * Binder interface with a single call, onClick, which may fail with RemoteException.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface ClickCallback extends IInterface {
    void onClick() throws RemoteException;
}
