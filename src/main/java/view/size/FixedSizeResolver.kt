/*
 * Resolves at once to its constructor size; equality follows that size.
 */
package view.size

internal class FixedSizeResolver(val size: Size) : SizeResolver {

    override fun equals(other: Any?) = this === other || other is FixedSizeResolver && size == other.size

    override fun hashCode() = size.hashCode()

    override suspend fun resolveSize() = size

}
