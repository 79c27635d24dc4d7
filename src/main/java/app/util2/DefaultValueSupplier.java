/*
 * Supplies whatever zzng.zzd() returns, unchanged, on each getValue call.
 */
package app.util2;

import com.google.android.gms.internal.measurement.zzng;

public final class DefaultValueSupplier implements ValueSupplier {
    @Override // app.util2.ValueSupplier
    public final Object getValue() {
        return zzng.zzd();
    }
}
