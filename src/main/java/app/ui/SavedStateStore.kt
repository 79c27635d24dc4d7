/*
 * Holds keyed parcelable entries, kept in the order they were inserted.
 */
package app.ui

import android.os.Parcelable

class SavedStateStore {
    val entries: LinkedHashMap<String, Entry> = LinkedHashMap()

    interface Entry {
        var value: Parcelable
        val key: String
    }
}
