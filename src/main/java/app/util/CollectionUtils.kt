package app.util

import app.http.ChannelResponse
import app.io.PacketReader
import io.ktor.utils.io.y_2
import java.util.SortedSet

internal object CollectionUtils {
    /**
     * Whether [c2] is ordered by [c1]; a sorted set without a comparator counts as naturally ordered.
     */
    fun hasSameComparator(c1: Comparator<*>, c2: Collection<*>): Boolean {
        // A null comparator on a sorted set means natural ordering, so it is replaced by the
        // shared natural-order instance before comparing.
        val c1ToCompare: Comparator<*>? = when (c2) {
            is SortedSet<*> -> c2.comparator() ?: NaturalOrder.INSTANCE
            is AutoLoginRepository -> c2.comparator()
            else -> return false
        }

        // Any collection that is not one of the ordered kinds above never matches.
        return c1 == c1ToCompare
    }

    /**
     * Awaits the value read from the response's channel.
     */
    suspend fun ChannelResponse.awaitChannelValue(): Any? {
        val channel: y_2 = channel()
        return PacketReader.read(channel.g())
    }

}
