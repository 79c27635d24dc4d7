/*
 * Receiving side of MobileAdsSettingManager: subclasses implement the settings methods, and zzbK
 * turns each transaction code from 1 to 18 into one call. For each code it reads the arguments
 * from the request parcel in a fixed order, runs zzavi.zzc on that parcel, calls the method and
 * writes a no-exception header into the reply, followed by any return value. Codes outside that
 * range return false, leaving the transaction unhandled.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzavh;
import com.google.android.gms.internal.ads.zzavi;
import com.google.android.gms.internal.ads.zzbmg;
import com.google.android.gms.internal.ads.zzbmh;
import com.google.android.gms.internal.ads.zzbpq;
import com.google.android.gms.internal.ads.zzbpr;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

public abstract class MobileAdsSettingStub extends zzavh implements MobileAdsSettingManager {
    public MobileAdsSettingStub() {
        super("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
    }

    @Override // com.google.android.gms.internal.ads.zzavh
    public final boolean zzbK(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Declared outside the switch so case 16 can assign it in either branch.
        EventCallback closedListener;
        switch (i) {
            case 1:
                initializeAdapters();
                parcel2.writeNoException();
                break;
            case 2:
                // Arguments are read in the order the caller wrote them; reading them in another
                // order would hand the wrong bytes to the method.
                float f = parcel.readFloat();
                // In every case that reads arguments, this runs after the last read and before the
                // method is called.
                zzavi.zzc(parcel);
                setAppVolumeLevel(f);
                parcel2.writeNoException();
                break;
            case 3:
                String pluginName = parcel.readString();
                zzavi.zzc(parcel);
                setPluginName(pluginName);
                parcel2.writeNoException();
                break;
            case 4:
                // The boolean is read through zzavi.zzg; code 17 decodes its mute flag the same
                // way.
                boolean soundMuted = zzavi.zzg(parcel);
                zzavi.zzc(parcel);
                setSoundMuted(soundMuted);
                parcel2.writeNoException();
                break;
            case 5:
                // Code 5 reads the context binder before the string, while code 6 reads its string
                // before the binder; each must match the caller's write order.
                IObjectWrapper appContext = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                String text = parcel.readString();
                zzavi.zzc(parcel);
                setAppContext(appContext, text);
                parcel2.writeNoException();
                break;
            case 6:
                String adIdentifier = parcel.readString();
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                zzavi.zzc(parcel);
                setAdIdentifier(adIdentifier, wrapper);
                parcel2.writeNoException();
                break;
            case 7:
                // Getter cases write the no-exception header before the result, since the caller
                // reads the header first.
                float appVolume = getAppVolume();
                parcel2.writeNoException();
                parcel2.writeFloat(appVolume);
                break;
            case 8:
                boolean appMuted = isAppMuted();
                parcel2.writeNoException();
                int ignored = zzavi.zza;
                // The boolean travels as an int: true is written as 1 and false as 0.
                parcel2.writeInt(appMuted ? 1 : 0);
                break;
            case 9:
                String versionString = getVersionString();
                parcel2.writeNoException();
                parcel2.writeString(versionString);
                break;
            case 10:
                String appVersion = parcel.readString();
                zzavi.zzc(parcel);
                setAppVersion(appVersion);
                parcel2.writeNoException();
                break;
            case 11:
                // The adapter creator is rebuilt from a strong binder with zzbpq.zzf, as
                // LiteSdkInfoProxy does for its reply.
                zzbpr adapterCreator = zzbpq.zzf(parcel.readStrongBinder());
                zzavi.zzc(parcel);
                setAdapterCreator(adapterCreator);
                parcel2.writeNoException();
                break;
            case 12:
                // The initialization listener is likewise rebuilt from a strong binder, here
                // through zzbmg.zzc.
                zzbmh initializationListener = zzbmg.zzc(parcel.readStrongBinder());
                zzavi.zzc(parcel);
                setInitializationListener(initializationListener);
                parcel2.writeNoException();
                break;
            case 13:
                List adapterStatuses = getAdapterStatuses();
                parcel2.writeNoException();
                // writeTypedList writes the list's size and then each element through its own
                // Parcelable writing.
                parcel2.writeTypedList(adapterStatuses);
                break;
            case 14:
                // The test device config is read through zzavi.zza with IntPairParcel.CREATOR.
                IntPairParcel intPairParcel = (IntPairParcel) zzavi.zza(parcel, IntPairParcel.CREATOR);
                zzavi.zzc(parcel);
                setTestDeviceConfig(intPairParcel);
                parcel2.writeNoException();
                break;
            case 15:
                initialize();
                parcel2.writeNoException();
                break;
            case 16:
                IBinder strongBinder = parcel.readStrongBinder();
                // A null binder gives a null listener, which is passed on to the setter as is.
                if (strongBinder == null) {
                    closedListener = null;
                } else {
                    IInterface localInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
                    // A same-process listener is used directly; any other binder is wrapped in an
                    // AdInspectorClosedListenerProxy with the same descriptor.
                    closedListener = localInterface instanceof EventCallback ? (EventCallback) localInterface : new AdInspectorClosedListenerProxy(strongBinder, "com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
                }
                zzavi.zzc(parcel);
                setOnAdInspectorClosedListener(closedListener);
                parcel2.writeNoException();
                break;
            case 17:
                boolean muted = zzavi.zzg(parcel);
                zzavi.zzc(parcel);
                setAppMuted(muted);
                parcel2.writeNoException();
                break;
            case 18:
                String appIdentifier = parcel.readString();
                zzavi.zzc(parcel);
                setAppIdentifier(appIdentifier);
                parcel2.writeNoException();
                break;
            default:
                // Nothing is written to the reply for an unknown code.
                return false;
        }
        // Every handled code reaches this point and reports success.
        return true;
    }
}
