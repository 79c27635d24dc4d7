/*
 * Forwards each successful Location result to the wrapped LocationFunction, which must be
 * non-null.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

public final class SuccessForwarder implements OnSuccessListener<Location> {
    public final LocationFunction callback;

    public SuccessForwarder(LocationFunction callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Location it) {
        CountryConfig config = CountryConfig.INSTANCE;
        // The location is passed on as received, with no null check.
        this.callback.invoke(it);
    }
}
