/*
 * Registers with AndroidX App Startup so the shared serviceCache receives the application context
 * at launch.
 */
package r10.one.auth

import android.content.Context
import androidx.startup.Initializer

internal class ServiceCacheInitializer : Initializer<Unit> {
    override fun create(context: Context) =
        serviceCache.attach(context)

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
