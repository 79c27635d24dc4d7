/*
 * Binder interface for app-level ad settings such as volume, mute state, identifiers and
 * listeners; MobileAdsSettingStub.zzbK maps its eighteen methods one to one onto transaction codes
 * 1 through 18.
 */
package ads.client;

import android.os.IInterface;

import com.google.android.gms.internal.ads.zzbmh;
import com.google.android.gms.internal.ads.zzbpr;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

public interface MobileAdsSettingManager extends IInterface {
    /**
     * Raw list; the stub writes it with writeTypedList, so its elements must be Parcelable.
     */
    List getAdapterStatuses();

    float getAppVolume();

    String getVersionString();

    void initialize();

    void initializeAdapters();

    boolean isAppMuted();

    /**
     * String first, then wrapper, the order code 6 reads them; setAppContext takes the reverse
     * order, as code 5 reads.
     */
    void setAdIdentifier(String str, IObjectWrapper iObjectWrapper);

    void setAdapterCreator(zzbpr zzbprVar);

    void setAppContext(IObjectWrapper iObjectWrapper, String str);

    void setAppIdentifier(String str);

    void setAppMuted(boolean z);

    void setAppVersion(String str);

    void setAppVolumeLevel(float f);

    void setInitializationListener(zzbmh zzbmhVar);

    void setOnAdInspectorClosedListener(EventCallback eventCallback);

    void setPluginName(String str);

    void setSoundMuted(boolean z);

    void setTestDeviceConfig(IntPairParcel intPairParcel);
}
