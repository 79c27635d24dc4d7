/*
 * Unregisters the stored GCM Device-ID from PNP as a Callable. It builds the request from the
 * manager's PNP client ID and secret, adds it to the shared request queue and blocks until the
 * response arrives. The PNP-registered flag in preferences is cleared only after a successful
 * response.
 */
package jp.co.valvilio.sdtd.push;

import com.android.volley.toolbox.RequestFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import jp.co.valvilio.sdtd.push.io.UnregistrationRequest;
import jp.co.valvilio.sdtd.push.model.UnregistrationResponse;

class PushManagerImpl$4 implements Callable<Void> {
    final PushManagerImpl manager;
    final String clientId;

    PushManagerImpl$4(PushManagerImpl manager, String clientId) {
        this.manager = manager;
        this.clientId = clientId;
    }

    public Void call() throws Exception {

        if (PushManagerImpl.debug) {
            (new StringBuilder("Unregister PNP with Device-Id: ")).append(manager.getGCMRegistrationId());
        }
        RequestFuture<UnregistrationResponse> future = RequestFuture.newFuture();
        // One future serves as both the success and the error listener, so get() returns the
        // response or throws an ExecutionException wrapping the error.
        UnregistrationRequest request = (new UnregistrationRequest.Builder(clientId, manager.pnpClientId, manager.pnpClientSecret, manager.getGCMRegistrationId())).createRequest(future, future);
        manager.requestQueue.add(request);
        try {
            future.get();
        } catch (ExecutionException executionException) {
            // The unwrapped cause is rethrown so the caller sees the real failure.
            throw UtilityProvider.unwrapException(executionException);
        } catch (InterruptedException interruptedException) {
            throw UtilityProvider.unwrapException(interruptedException);
        }
        // Any failure above skips this line, so the flag stays set and isRegistered() is
        // unchanged.
        manager.setPNPRegistered(false);
        return null;
    }
}
