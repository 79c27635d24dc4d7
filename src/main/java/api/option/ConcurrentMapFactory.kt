package api.option

import android.content.Context
import android.graphics.drawable.Drawable
import L8.w_2
import o.M_2
import java.util.concurrent.ConcurrentSkipListMap

class ConcurrentMapFactory : w_2 {

    companion object {
        @JvmField
        var enabled: Boolean = false

        @JvmStatic
        fun getDrawable(context: Context, resId: Int): Drawable? {
            return M_2.b().c(context, resId)
        }
    }

    /**
     * Without a comparator, keys must be mutually Comparable, and null keys or values are
     * rejected.
     */
    override fun a(): Any {
        return ConcurrentSkipListMap<Any, Any>()
    }
}
