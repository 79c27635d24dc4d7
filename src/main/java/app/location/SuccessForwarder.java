package app.location;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Forwards a successful location task result to the wrapped callback, passing the result object
 * through unchanged.
 */
public final class SuccessForwarder implements OnSuccessListener {
    public final LocationFunction callback;

    public SuccessForwarder(LocationFunction callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object it) {
        // Reads the shared config instance before forwarding; the local is never used.
        CountryConfig context = CountryConfig.instance;
        this.callback.invoke(it);
    }
}
