package app.ranking

internal class SelectAction(
    private val onSelect: (RankingRepository.RankingProduct) -> Unit,
    private val item: RankingRepository.RankingProduct,
) : () -> Unit {
    /**
     * Passes the item captured at construction, not one looked up at click time.
     */
    override fun invoke() {
        onSelect(item)
    }
}
