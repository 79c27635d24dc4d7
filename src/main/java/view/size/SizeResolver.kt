package view.size

/** Resolves a [Size]. */
interface SizeResolver {

    /**
     * May suspend, for example until a view has been laid out.
     */
    suspend fun resolveSize(): Size

}
