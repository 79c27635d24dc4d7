/*
 * Supplies a migrations producer that returns an empty list for any Context.
 */
package app.notification.store

import android.content.Context
import datastore.Migration

internal object EmptyMigrations : (Context) -> List<Migration<Any?>> {
    override fun invoke(p1: Context): List<Migration<Any?>> = emptyList()
}
