/*
 * Registers the device for push as a Callable, with each step blocking on the manager's request
 * queue. It first makes sure a usable GCM Device-ID is stored, fetching a new one from GCM when
 * the stored one is empty or was saved under another app version. If PNP registration was recorded
 * and the Device-ID has since changed, the old ID is unregistered from PNP. It then posts the
 * current ID to the RegisterDevice endpoint. All state is read from and written to the manager's
 * shared preferences, so call() has to run off the thread that delivers the queue's responses.
 */
package jp.co.valvilio.sdtd.push;

import android.text.TextUtils;

import com.android.volley.toolbox.RequestFuture;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.sdtd.push.io.RegistrationRequest;
import jp.co.valvilio.sdtd.push.io.UnregistrationRequest;
import jp.co.valvilio.sdtd.push.model.UnregistrationResponse;
import jp.co.valvilio.sdtd.push.utils.PushException;

class PushManagerImpl$1 implements Callable<Void> {

    final PushManagerImpl manager;
    final String applicationId;

    PushManagerImpl$1(PushManagerImpl manager, String applicationId) {
        this.manager = manager;
        this.applicationId = applicationId;
    }

    public Void call() throws Exception {
        // This is read before any GCM registration, so the comparison further down can tell
        // whether GCM handed out a different Device-ID.
        String previousGcmId = manager.getGCMRegistrationId();
        // This is false when the stored ID is empty or was saved under a different app version
        // code, so after an app update a fresh GCM ID is fetched.
        if (!manager.isRegistrationValid()) {
            try {
                String newGcmId = GoogleCloudMessaging.getInstance(manager.context).register(new String[] {
                    manager.senderId
                });
                manager.storeRegistrationId(newGcmId);
            } catch (Exception e) {
                // Clear out device id from prefs
                manager.storeRegistrationId(null);
                // Putting null into SharedPreferences removes the key, so the next read returns ""
                // and the next call retries GCM; the rethrow means no PNP request is made.
                throw e;
            }
        }
        // An empty previous ID leaves nothing to unregister, and an equal ID means GCM returned
        // the same one, so both cases skip straight to registration.
        if (manager.isPNPRegistered() && !TextUtils.isEmpty(previousGcmId) && !previousGcmId.equals(manager.getGCMRegistrationId())) {
            // The GCM Device-ID changed, so the previous one is unregistered from PNP first
            RequestFuture<UnregistrationResponse> future = RequestFuture.newFuture();
            // The same future is both the success and the error listener, so get() either returns
            // the response or throws an ExecutionException wrapping the error.
            UnregistrationRequest request = (new UnregistrationRequest.Builder(applicationId, manager.pnpClientId, manager.pnpClientSecret, previousGcmId)).createRequest(future, future);
            manager.requestQueue.add(request);
            try {
                future.get();
                manager.setPNPRegistered(false);
            } catch (ExecutionException e1) {
                // If previous id was already gone from PNP, ignore the exception
                Exception e = UtilityProvider.unwrapException(e1);
                // A PushException with code 400 counts as the old ID already being unknown to PNP,
                // so the flag is cleared and registration goes on; any other error aborts the
                // call.
                if ((e instanceof PushException) && ((PushException)e).getErrorCode() == 400) {
                    manager.setPNPRegistered(false);
                } else {
                    throw e;
                }
            } catch (InterruptedException interrupted) {
                // Interruption is unwrapped and judged by the same 400 rule as an execution
                // failure.
                Exception cause = UtilityProvider.unwrapException(interrupted);
                if ((cause instanceof PushException) && ((PushException)cause).getErrorCode() == 400) {
                    manager.setPNPRegistered(false);
                } else {
                    throw cause;
                }
            }
        }
        if (PushManagerImpl.debug) {
            (new StringBuilder("Register PNP with Device-Id: ")).append(manager.getGCMRegistrationId());
        }
        RequestFuture registrationFuture = RequestFuture.newFuture();
        // The Device-ID is read again here so that a newly stored GCM ID is the one sent.
        RegistrationRequest.Builder builder = new RegistrationRequest.Builder(applicationId, manager.pnpClientId, manager.pnpClientSecret, manager.getGCMRegistrationId());
        builder.userId = manager.userId;
        builder.deviceName = manager.deviceName;
        // The opts map is flattened into one string because it is sent as a single POST parameter.
        builder.opts = UtilityProvider.serializeOpts(manager.opts);
        // Method 1 is a POST request
        BaseRequest.Settings settings = new BaseRequest.Settings(1,
                PushManager.INSTANCE.getRAEDomain() + "/engine/api/PNPAndroid/RegisterDevice/20130201");
        settings.setPostParam("pnpClientId", builder.pnpClientId);
        settings.setPostParam("pnpClientSecret", builder.pnpClientSecret);
        settings.setPostParam("deviceId", builder.deviceId);
        settings.setPostParam("userid", builder.userId);
        settings.setPostParam("deviceName", builder.deviceName);
        settings.setPostParam("opts", builder.opts);
        RegistrationRequest registrationRequest = new RegistrationRequest(settings, registrationFuture, registrationFuture, (byte) 0);
        registrationRequest.setToken(builder.token);
        manager.requestQueue.add(registrationRequest);
        try {
            registrationFuture.get();
        } catch (ExecutionException e) {
            // The unwrapped cause is thrown so that callers see the PushException or network error
            // itself, not the future's wrapper.
            throw UtilityProvider.unwrapException(e);
        } catch (InterruptedException interrupted) {
            throw UtilityProvider.unwrapException(interrupted);
        }
        // The flag is set only after the response arrives, so isRegistered() stays false whenever
        // any earlier step throws.
        manager.setPNPRegistered(true);
        return null;
    }
}
