package cache.key

import coil.request.Options as RequestOptions
import java.io.File

/** Generates cache keys for [File]s based on the file's [File.getPath] and [File.lastModified]. */
internal class FileCacheKeyer : CacheKeyer<File> {

    override fun getKey(data: File, options: RequestOptions): String {
        // A new modification time gives a new key, e.g. "/a/b.png:123"; a missing file reports 0.
        return buildString {
            this.append(data.path)
            this.append(':')
            this.append(data.lastModified())
        }
    }
}
