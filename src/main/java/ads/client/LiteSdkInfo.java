/*
 * Binder interface with two queries, codes 1 and 2, which LiteSdkInfoProxy sends and
 * LiteSdkInfoStub answers.
 */
package ads.client;

import android.os.IInterface;

import com.google.android.gms.internal.ads.zzbpr;

public interface LiteSdkInfo extends IInterface {
    zzbpr getAdapterCreator();

    LiteSdkVersion getLiteSdkVersion();
}
