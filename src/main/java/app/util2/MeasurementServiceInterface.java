/*
 * Defines the calls a remote measurement service accepts, extending IInterface so it can be backed
 * by a binder proxy. Lifecycle notifications, sending events, and setting properties or default
 * parameters return nothing and declare RemoteException. Queries return lists, a string, a session
 * parcel or bytes, and declare no checked exception.
 */
package app.util2;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface MeasurementServiceInterface extends IInterface {
    /**
     * Declares no RemoteException, unlike the notification methods below.
     */
    String getAppInstanceId(AppMetadata appMetadata);

    List<ConditionalPropertyParcel> getConditionalUserProperties(String str, String str2, String str3);

    List<ConditionalPropertyParcel> getConditionalUserPropertiesForApp(String str, String str2, AppMetadata appMetadata);

    List<EventRecordParcel> getEventsWithParams(AppMetadata appMetadata, Bundle bundle);

    SessionInfoParcel getSessionInfo(AppMetadata appMetadata);

    List<UserPropertyParcel> getUserProperties(String str, String str2, boolean z, AppMetadata appMetadata);

    List<UserPropertyParcel> getUserPropertiesForApp(String str, String str2, String str3, boolean z);

    void logInternalEvent(long j, String str, String str2, String str3) throws RemoteException;

    void onAppBackgrounded(AppMetadata appMetadata) throws RemoteException;

    void onAppForegrounded(AppMetadata appMetadata) throws RemoteException;

    void onAppStart(AppMetadata appMetadata) throws RemoteException;

    void onAppUpdate(AppMetadata appMetadata) throws RemoteException;

    void onFirstLaunch(AppMetadata appMetadata) throws RemoteException;

    void onStartup(AppMetadata appMetadata) throws RemoteException;

    /**
     * Returns the raw bytes the service produces for the event.
     */
    byte[] processEventBundle(ScoreClick scoreClick, String str);

    void resetAnalyticsData(AppMetadata appMetadata) throws RemoteException;

    void sendEvent(ScoreClick scoreClick, AppMetadata appMetadata) throws RemoteException;

    void setConditionalUserProperty(ConditionalPropertyParcel conditionalProperty, AppMetadata appMetadata) throws RemoteException;

    /**
     * Callers pass the app metadata first, although an implementation may write the two arguments
     * in another order.
     */
    void setDefaultEventParams(AppMetadata appMetadata, Bundle bundle) throws RemoteException;

    void setUserProperty(UserPropertyParcel userProperty, AppMetadata appMetadata) throws RemoteException;
}
