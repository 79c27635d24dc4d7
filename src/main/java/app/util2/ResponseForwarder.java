/*
 * Forwards every network response, with all five arguments unchanged, to the owning measurement
 * implementation's handleResponse.
 */
package app.util2;

import java.util.List;
import java.util.Map;

public final class ResponseForwarder implements ResponseCallback {
    public final AppMeasurementImpl owner;

    public ResponseForwarder(AppMeasurementImpl appMeasurementImpl) {
        this.owner = appMeasurementImpl;
    }

    @Override // app.util2.ResponseCallback
    public final void onResponse(String str, int i, Throwable th, byte[] bArr, Map<String, List<String>> map) {
        this.owner.handleResponse(str, i, th, bArr, map);
    }
}
