package r10.one.auth

import android.content.Context
import android.content.SharedPreferences
import kotlin.reflect.KProperty

/**
 * Holds service JSON keyed by service name; every operation is a silent no-op (get returns null)
 * until attach supplies a context.
 */
internal class ServiceCache {
    private var context: Context? = null

    // Opened on first access once a context is attached; retried while still unavailable.
    private val table by object {
        private var store: SharedPreferences? = null

        operator fun getValue(anyThis: Any, property: KProperty<*>): SharedPreferences? {
            if (store == null) {
                store = context?.getSharedPreferences("r10.id.service", Context.MODE_PRIVATE)
            }
            return store
        }
    }

    fun attach(context: Context) {
        // Keeps the application context so the holder never retains an Activity.
        this.context = context.applicationContext
    }

    fun get(service: String): String? {
        return table?.getString(service, null)
    }

    fun set(service: String, json: String?) {
        table?.edit()?.let {
            it.putString(service, json)
            // apply writes asynchronously, so a get straight after set already sees the new value
            // in memory.
            it.apply()
        }
    }

    fun clear() {
        table?.edit()?.let {
            it.clear()
            it.apply()
        }
    }
}

/** The one cache of discovered service documents, attached by [ServiceCacheInitializer]. */
internal val serviceCache = ServiceCache()
