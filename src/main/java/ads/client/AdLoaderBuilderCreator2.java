/*
 * Turns a Binder into an AdLoaderBuilderCreator. It reuses a same-process implementation when one
 * exists and wraps the Binder otherwise; a null Binder gives null.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.dynamic.RemoteCreator;

public final class AdLoaderBuilderCreator2 extends RemoteCreator {
    public AdLoaderBuilderCreator2(String creatorClass) {
        super(creatorClass);
    }

    @Override
    public final Object getRemoteCreator(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // This is non-null only when the Binder's object lives in this process under this
        // descriptor, which lets calls bypass marshalling.
        IInterface local = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
        if (local instanceof AdLoaderBuilderCreator) {
            return (AdLoaderBuilderCreator) local;
        }
        return new AdLoaderBuilderCreator(iBinder);
    }
}
