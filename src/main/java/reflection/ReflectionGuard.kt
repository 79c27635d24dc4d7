/*
 * Runs reflection checks so that a missing class or method yields false and a log line instead of
 * an exception.
 */
package reflection

import android.util.Log
import java.lang.reflect.Method
import kotlin.reflect.KClass

object ReflectionGuard {

    @JvmStatic
    fun runGuarded(tag: String?, block: () -> Boolean): Boolean {
        return try {
            val ok = block()
            if (!ok && tag != null) Log.e(TAG, tag)
            ok
        } catch (e: ClassNotFoundException) {
            Log.e(TAG, "ClassNotFound: ${tag ?: ""}")
            false
        } catch (e: NoSuchMethodException) {
            Log.e(TAG, "NoSuchMethod: ${tag ?: ""}")
            false
        }
    }

    fun returnsClass(method: Method, clazz: KClass<*>): Boolean {
        return method.returnType == clazz.java
    }

    private const val TAG = "ReflectionGuard"
}
