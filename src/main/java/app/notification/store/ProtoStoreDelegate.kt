/*
 * Caches one ProtoDataStore per delegate object, so every read of the delegated Context property,
 * from any Context, returns the instance built on the first read. Creation uses double-checked
 * locking on a private lock. The store is built with the given migrations producer wrapped in a
 * single initializer, the app data serializer, a corruption handler and the supplied scope.
 */
package app.notification.store

import android.content.Context
import files.FileProducer
import app.util2.CorruptionHandler
import concurrency.CallContext
import serialization.AppDataSerializer
import datastore.MigrationInitializer
import datastore.Migration
import datastore.ProtoDataStore
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Property delegate that lazily creates a single ProtoDataStore.
 */
internal class ProtoStoreDelegate<T>(
    private val produceMigrations: (Context) -> List<Migration<T>>,
    private val scope: CallContext
) : ReadOnlyProperty<Context, ProtoDataStore<T>> {

    /**
     * Volatile so that a store published inside the lock is seen by threads taking the unlocked
     * fast path.
     */
    @Volatile
    private var store: ProtoDataStore<T>? = null
    private val lock = Any()

    override fun getValue(thisRef: Context, property: KProperty<*>): ProtoDataStore<T> {
        return store ?: synchronized(lock) {
            store ?: ProtoDataStore(
                produceFile = FileProducer(thisRef.applicationContext, this),
                serializer = AppDataSerializer,
                migrations = listOf(
                    MigrationInitializer(produceMigrations(thisRef.applicationContext), null)
                ),
                corruptionHandler = CorruptionHandler(),
                scope = scope
            ).also { store = it }
        }
    }
}
