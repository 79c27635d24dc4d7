/*
 * Acts as the client side of a binder interface, identified by the descriptor string passed to the
 * base class. Each method writes its arguments into a request parcel in a fixed order. Methods
 * that need a result send it through zza with a transaction code and read the reply parcel.
 * Methods that need no result send it through zzb and read nothing. Transaction codes are distinct
 * per method. The write order of every method must match what the service reads, so changing
 * either breaks the call. Reply parcels are recycled once their contents are copied out.
 */
package app.util2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzbu;
import com.google.android.gms.internal.measurement.zzbw;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends zzbu implements MeasurementServiceInterface {
    public MeasurementServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    /**
     * Sends code 14: origin, name, the flag, then app metadata. It returns the reply decoded as a
     * list of UserPropertyParcel.
     */
    @Override // app.util2.MeasurementServiceInterface
    public final List<UserPropertyParcel> getUserProperties(String origin, String name, boolean booleanValue, AppMetadata appInfo) {
        Parcel parcel = a_();
        parcel.writeString(origin);
        parcel.writeString(name);
        zzbw.zza(parcel, booleanValue);
        zzbw.zza(parcel, appInfo);
        Parcel transact = zza(14, parcel);
        // The list is built before recycle, so it stays valid after the reply parcel is released.
        ArrayList<UserPropertyParcel> binderList = transact.createTypedArrayList(UserPropertyParcel.CREATOR);
        transact.recycle();
        return binderList;
    }

    /**
     * Sends code 18 with only the app metadata and expects no result.
     */
    @Override // app.util2.MeasurementServiceInterface
    public final void resetAnalyticsData(AppMetadata appInfo) throws RemoteException {
        Parcel parcel = a_();
        zzbw.zza(parcel, appInfo);
        zzb(18, parcel);
    }

    /**
     * Sends code 11 and reads one string from the reply.
     */
    @Override // app.util2.MeasurementServiceInterface
    public final String getAppInstanceId(AppMetadata appInfo) {
        Parcel parcel = a_();
        zzbw.zza(parcel, appInfo);
        Parcel transact = zza(11, parcel);
        String appInstanceId = transact.readString();
        transact.recycle();
        return appInstanceId;
    }

    /**
     * Sends code 2: the property first, then the app metadata.
     */
    @Override // app.util2.MeasurementServiceInterface
    public final void setUserProperty(UserPropertyParcel userProperty, AppMetadata appInfo) throws RemoteException {
        Parcel parcel = a_();
        zzbw.zza(parcel, userProperty);
        zzbw.zza(parcel, appInfo);
        zzb(2, parcel);
    }

    /**
     * Sends code 27 with the app metadata.
     */
    @Override // app.util2.MeasurementServiceInterface
    public final void onAppBackgrounded(AppMetadata appInfo) throws RemoteException {
        Parcel parcel = a_();
        zzbw.zza(parcel, appInfo);
        zzb(27, parcel);
    }

    /**
     * Sends code 21 and decodes one SessionInfoParcel from the reply.
     */
    @Override // app.util2.MeasurementServiceInterface
    public final SessionInfoParcel getSessionInfo(AppMetadata appInfo) {
        Parcel parcel = a_();
        zzbw.zza(parcel, appInfo);
        Parcel transact = zza(21, parcel);
        SessionInfoParcel sessionInfoResponse = zzbw.zza(transact, SessionInfoParcel.CREATOR);
        transact.recycle();
        return sessionInfoResponse;
    }

    /**
     * Sends code 1: the event first, then the app metadata.
     */
    @Override // app.util2.MeasurementServiceInterface
    public final void sendEvent(ScoreClick event, AppMetadata appInfo) throws RemoteException {
        Parcel parcel = a_();
        zzbw.zza(parcel, event);
        zzbw.zza(parcel, appInfo);
        zzb(1, parcel);
    }

    /**
     * Sends code 24: app metadata, then bundle. It decodes the reply as a list of
     * EventRecordParcel.
     */
    @Override // app.util2.MeasurementServiceInterface
    public final List<EventRecordParcel> getEventsWithParams(AppMetadata appInfo, Bundle bundle) {
        Parcel parcel = a_();
        zzbw.zza(parcel, appInfo);
        zzbw.zza(parcel, bundle);
        Parcel transact = zza(24, parcel);
        ArrayList<EventRecordParcel> eventsList = transact.createTypedArrayList(EventRecordParcel.CREATOR);
        transact.recycle();
        return eventsList;
    }

    /**
     * Sends code 12: the conditional property, then the app metadata.
     */
    @Override // app.util2.MeasurementServiceInterface
    public final void setConditionalUserProperty(ConditionalPropertyParcel conditionalUserProperty, AppMetadata appInfo) throws RemoteException {
        Parcel parcel = a_();
        zzbw.zza(parcel, conditionalUserProperty);
        zzbw.zza(parcel, appInfo);
        zzb(12, parcel);
    }

    /**
     * Sends code 15 and decodes a list of UserPropertyParcel from the reply.
     */
    @Override // app.util2.MeasurementServiceInterface
    public final List<UserPropertyParcel> getUserPropertiesForApp(String appId, String name, String origin, boolean booleanValue) {
        Parcel parcel = a_();
        parcel.writeString(null);
        parcel.writeString(name);
        parcel.writeString(origin);
        zzbw.zza(parcel, booleanValue);
        Parcel transact = zza(15, parcel);
        ArrayList<UserPropertyParcel> binderList = transact.createTypedArrayList(UserPropertyParcel.CREATOR);
        transact.recycle();
        return binderList;
    }

    /**
     * Sends code 25 with the app metadata.
     */
    @Override // app.util2.MeasurementServiceInterface
    public final void onAppUpdate(AppMetadata appInfo) throws RemoteException {
        Parcel parcel = a_();
        zzbw.zza(parcel, appInfo);
        zzb(25, parcel);
    }

    /**
     * Sends code 9: the event, then the origin string. It returns the reply's byte array.
     */
    @Override // app.util2.MeasurementServiceInterface
    public final byte[] processEventBundle(ScoreClick event, String origin) {
        Parcel parcel = a_();
        zzbw.zza(parcel, event);
        parcel.writeString(origin);
        Parcel transact = zza(9, parcel);
        byte[] rawBytes = transact.createByteArray();
        transact.recycle();
        return rawBytes;
    }

    /**
     * Sends code 10 with a long followed by three strings, in argument order.
     */
    @Override // app.util2.MeasurementServiceInterface
    public final void logInternalEvent(long timestamp, String str, String str2, String str3) throws RemoteException {
        Parcel parcel = a_();
        parcel.writeLong(timestamp);
        parcel.writeString(str);
        parcel.writeString(str2);
        parcel.writeString(str3);
        zzb(10, parcel);
    }

    /**
     * Sends code 17 and decodes a list of ConditionalPropertyParcel from the reply.
     */
    @Override // app.util2.MeasurementServiceInterface
    public final List<ConditionalPropertyParcel> getConditionalUserProperties(String str, String appId, String name) {
        Parcel parcel = a_();
        parcel.writeString(null);
        parcel.writeString(appId);
        parcel.writeString(name);
        Parcel transact = zza(17, parcel);
        ArrayList<ConditionalPropertyParcel> condList = transact.createTypedArrayList(ConditionalPropertyParcel.CREATOR);
        transact.recycle();
        return condList;
    }

    /**
     * Sends code 26 with the app metadata.
     */
    @Override // app.util2.MeasurementServiceInterface
    public final void onAppForegrounded(AppMetadata appInfo) throws RemoteException {
        Parcel parcel = a_();
        zzbw.zza(parcel, appInfo);
        zzb(26, parcel);
    }

    /**
     * Sends code 20 with the app metadata.
     */
    @Override // app.util2.MeasurementServiceInterface
    public final void onFirstLaunch(AppMetadata appInfo) throws RemoteException {
        Parcel parcel = a_();
        zzbw.zza(parcel, appInfo);
        zzb(20, parcel);
    }

    /**
     * Sends code 6 with the app metadata.
     */
    @Override // app.util2.MeasurementServiceInterface
    public final void onAppStart(AppMetadata appInfo) throws RemoteException {
        Parcel parcel = a_();
        zzbw.zza(parcel, appInfo);
        zzb(6, parcel);
    }

    /**
     * Sends code 16: two strings, then app metadata. It decodes a ConditionalPropertyParcel list
     * from the reply.
     */
    @Override // app.util2.MeasurementServiceInterface
    public final List<ConditionalPropertyParcel> getConditionalUserPropertiesForApp(String str, String origin, AppMetadata appInfo) {
        Parcel parcel = a_();
        parcel.writeString(str);
        parcel.writeString(origin);
        zzbw.zza(parcel, appInfo);
        Parcel transact = zza(16, parcel);
        ArrayList<ConditionalPropertyParcel> conditionalUserPropertiesForApp = transact.createTypedArrayList(ConditionalPropertyParcel.CREATOR);
        transact.recycle();
        return conditionalUserPropertiesForApp;
    }

    /**
     * Sends code 4 with the app metadata.
     */
    @Override // app.util2.MeasurementServiceInterface
    public final void onStartup(AppMetadata appInfo) throws RemoteException {
        Parcel parcel = a_();
        zzbw.zza(parcel, appInfo);
        zzb(4, parcel);
    }

    /**
     * Sends code 19 with the bundle written before the app metadata, the reverse of the parameter
     * order. The service reads in this written order.
     */
    @Override // app.util2.MeasurementServiceInterface
    public final void setDefaultEventParams(AppMetadata appInfo, Bundle bundle) throws RemoteException {
        Parcel parcel = a_();
        zzbw.zza(parcel, bundle);
        zzbw.zza(parcel, appInfo);
        zzb(19, parcel);
    }
}
