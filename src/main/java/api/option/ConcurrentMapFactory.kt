/*
 * Holds a shared enabled flag that isEnabled and isDevlike both report, a helper that loads a
 * drawable through AppCompatResources, and an instance method returning a new empty
 * ConcurrentSkipListMap.
 */
package api.option

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import java.util.concurrent.ConcurrentSkipListMap

class ConcurrentMapFactory {

    companion object {
        @JvmField
        var enabled: Boolean = false

        @JvmStatic
        fun isEnabled(): Boolean = enabled

        @JvmStatic
        fun isDevlike(): Boolean = enabled

        @JvmStatic
        fun getDrawable(context: Context, resId: Int): Drawable? {
            return AppCompatResources.getDrawable(context, resId)
        }
    }

    fun a(): Any {
        return ConcurrentSkipListMap<Any, Any>()
    }
}
