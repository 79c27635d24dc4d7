package app.util2

import K5.L1_2
import com.google.android.gms.internal.measurement.zzoj

class DataStoreFactory : L1_2 {

    override fun zza(): Any = zzoj.zza()

    companion object {

        @JvmStatic
        fun createDataStore(
            dataStoreName: String,
            corruptionHandler: X1.a_2<*>?
        ): Y1.c_2 {
            // The store gets its own scope made from this context plus the added element, so its
            // work is not tied to a caller's lifecycle.
            val coroutineScope = Ye.a0_2.c.plus(F8.a_2.a())
            val callContext = Ye.L_2.a(coroutineScope)
            return Y1.c_2(
                dataStoreName,
                corruptionHandler,
                Y1.a_2.a,
                callContext
            )
        }
    }
}
