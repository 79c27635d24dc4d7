/*
 * Binder interface exposing two string values, each read by its own getter.
 */
package ads.client;

import android.os.IInterface;

public interface StringInfo extends IInterface {
    String getFirstString();

    String getSecondString();
}
