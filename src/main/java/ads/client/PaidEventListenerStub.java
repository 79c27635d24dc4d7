/*
 * Placeholder paid-event listener for the IOnPaidEventListener descriptor: onPaidEvent discards
 * every event and isNoOpListener reports true.
 */
package ads.client;

public final class PaidEventListenerStub extends DevelopmentSettingsBinding {
    public PaidEventListenerStub() {
        super("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    @Override
    public final void onPaidEvent(ResponseInfoParcel responseInfoParcel) {
    }

    @Override
    public final boolean isNoOpListener() {
        return true;
    }
}
