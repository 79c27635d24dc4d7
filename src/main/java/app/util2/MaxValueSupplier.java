/*
 * Supplies zzph.zzc() narrowed by an int cast, so the boxed value handed back is an Integer.
 */
package app.util2;

import com.google.android.gms.internal.measurement.zzph;

public final class MaxValueSupplier implements ValueSupplier {
    @Override // app.util2.ValueSupplier
    public final Object getValue() {
        return (int) zzph.zzc();
    }
}
