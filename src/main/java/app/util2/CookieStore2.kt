package app.util2

import K5.L1_2
import com.google.android.gms.internal.measurement.zzng

/**
 * No cookies are ever stored or returned: saving does nothing and loading always returns an empty
 * list.
 */
class CookieStore2 : L1_2, Y4.b_2, uf.m_2 {

    override fun a(url: uf.u_2) = emptyList<String>()

    override fun b(url: uf.u_2, cookies: List<String>) {}

    override fun zza(): Any = zzng.zzf()
}
