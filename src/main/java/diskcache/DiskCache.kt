/*
 * Wraps a DiskLruCache behind the Cache interface, hashing every caller key before lookup and
 * wrapping the LRU editor and snapshot objects it returns. Snapshots read metadata from file index
 * 0 and data from index 1. An editor comes from edit() or from a snapshot, writes through newSink
 * to index 0, and commitAndGet turns the finished edit into a readable snapshot.
 */
package diskcache

import If.A_2
import If.j
import If.m_2

import Ye.G_2

internal class DiskCache(
    maxSize: Long,
    override val fileSystem: m_2,
    directory: A_2,
    dispatcher: G_2
) : Cache {
    /**
     * Size limit, file system, directory and dispatcher go straight to the LRU cache, and this
     * class keeps no state of its own beyond it.
     */
    private val lruCache = DiskLruCache(
        maxSize = maxSize,
        fileSystem = fileSystem,
        directory = directory,
        dispatcher = dispatcher
    )

    override fun edit(key: String): DiskCacheEditor? {
        // hex SHA-256 of the UTF-8 key
        val cacheKey = j.a_2.c(key).c("SHA-256").e()
        // A null editor from the LRU cache is returned as null rather than wrapped.
        return lruCache.edit(cacheKey)?.let { DiskCacheEditor(it) }
    }

    override fun get(key: String): DiskCacheSnapshot? {
        // Same hashing as edit, so a key written through edit is found here under the same hashed
        // name.
        val cacheKey = j.a_2.c(key).c("SHA-256").e()
        return lruCache.get(cacheKey)?.let { DiskCacheSnapshot(it) }
    }

    internal class DiskCacheEditor(private val editor: DiskLruCache.LruEditor) {
        fun newSink() = editor.newFile(0)

        fun commitAndGet(): DiskCacheSnapshot? {
            return editor.commitAndGet()?.let { DiskCacheSnapshot(it) }
        }
    }

    internal class DiskCacheSnapshot(private val snapshot: DiskLruCache.LruSnapshot) : Cache.CacheSnapshot {
        override val metadata get() = snapshot.getFile(0)

        override val data get() = snapshot.getFile(1)

        override fun edit(): DiskCacheEditor? {
            return snapshot.edit()?.let { DiskCacheEditor(it) }
        }

        override fun close() = snapshot.close()
    }
}
