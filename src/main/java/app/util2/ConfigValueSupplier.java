/*
 * Supplies whatever zzpn.zzh() returns, unchanged, on each getValue call.
 */
package app.util2;

import com.google.android.gms.internal.measurement.zzpn;

public final class ConfigValueSupplier implements ValueSupplier {
    @Override // app.util2.ValueSupplier
    public final Object getValue() {
        return zzpn.zzh();
    }
}
