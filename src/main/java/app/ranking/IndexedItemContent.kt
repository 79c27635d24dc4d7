package app.ranking

// Resolves the value for a position from the index and the item stored there
internal class IndexedItemContent(
    private val itemContent: (Int, RankingRepository.RankingProduct) -> Any?,
    private val items: List<RankingRepository.RankingProduct>,
) : (Int) -> Any? {
    /**
     * Indexes items directly, so a position outside 0 until items.size throws.
     */
    override fun invoke(p1: Int): Any? {
        return itemContent(p1, items[p1])
    }
}
