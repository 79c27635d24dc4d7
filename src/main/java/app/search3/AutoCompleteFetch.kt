/*
 * Fetches suggestions for the query from the view model's repository with fixed arguments; the
 * result stays untyped.
 */
package app.search3

internal class AutoCompleteFetch(
    val viewModel: SuggestViewModel,
    val query: String
) {
    suspend fun invoke(): Any? {
        return viewModel.autoCompleteService.fetchSuggestions(
            query,
            5,
            "tw_mall_ac_item_009",
            3,
            "json"
        )
    }
}
