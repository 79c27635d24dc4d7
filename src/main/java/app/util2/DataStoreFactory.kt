/*
 * Builds a Preferences DataStore property delegate read from a Context, using the caller's file
 * name and optional corruption handler, and runs its I/O in a scope made for this call.
 */
package app.util2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.properties.ReadOnlyProperty

class DataStoreFactory {

    companion object {

        @JvmStatic
        fun createDataStore(
            dataStoreName: String,
            corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?
        ): ReadOnlyProperty<Context, DataStore<Preferences>> {
            // SupervisorJob stops one failed child coroutine from cancelling the scope, so later
            // DataStore work still runs on the IO dispatcher.
            val coroutineContext = Dispatchers.IO.plus(SupervisorJob())
            val scope = CoroutineScope(coroutineContext)
            return preferencesDataStore(
                dataStoreName,
                corruptionHandler,
                scope = scope
            )
        }
    }
}
