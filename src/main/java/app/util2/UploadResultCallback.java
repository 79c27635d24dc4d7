/*
 * Routes an upload response to the owner's handleUploadResult. It substitutes the tag and listener
 * bound at construction for the incoming string.
 */
package app.util2;

import java.util.List;
import java.util.Map;

public final class UploadResultCallback implements ResponseCallback {
    public final String tag;
    public final UploadListener listener;
    public final AppMeasurementImpl owner;

    public UploadResultCallback(AppMeasurementImpl appMeasurementImpl, String str, UploadListener uploadListener) {
        this.tag = str;
        this.listener = uploadListener;
        this.owner = appMeasurementImpl;
    }

    @Override // app.util2.ResponseCallback
    public final void onResponse(String str, int i, Throwable th, byte[] bArr, Map<String, List<String>> map) {
        // The incoming str and header map are not forwarded; only the status, error and body are
        // passed along with the bound values.
        this.owner.handleUploadResult(this.tag, i, th, bArr, this.listener);
    }
}
