/*
 * Applies one change to a MutablePreferences as a suspend lambda, then hands the preferences to
 * store.commit.
 */
package datastore.edit

import Z1.MutablePreferences
import Z1.Preferences

class EditPreferencesLambda(
    private val value: Any?,
    private val key: Preferences.Key<Any>,
    private val store: PreferencesStore
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(mutablePrefs: MutablePreferences) {
        // A non-null value goes through c, while the null branch checks the flag held in b before
        // removing the key.
        if (value != null) {
            mutablePrefs.c(key, value)
        } else {
            // A null value removes the key, unless the preferences are already frozen.
            val frozen = mutablePrefs.b
            if (frozen.get()) {
                throw IllegalStateException("Do mutate preferences once returned to DataStore.".toString())
            }
            mutablePrefs.a_5.remove(key)
        }
        // Reached only when neither branch throws, so frozen preferences are never committed from
        // here.
        store.commit(mutablePrefs)
    }
}
