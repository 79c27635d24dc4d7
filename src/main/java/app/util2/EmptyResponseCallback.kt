package app.util2

import K5.L1_2
import com.google.android.gms.internal.measurement.zzng

class EmptyResponseCallback : L1_2, uf.b_2 {
    /**
     * The response is ignored on purpose; the call is fired without handling its result.
     */
    override fun a(call: uf.H_2?, response: uf.E_2) {}

    override fun zza(): Any = zzng.zzax()
}
