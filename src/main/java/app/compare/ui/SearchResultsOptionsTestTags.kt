/*
 * Holds optional test-tag strings for the search results section, its sort buttons, sort dropdown,
 * filter button and sorting bar; every tag defaults to null.
 */
package app.compare.ui

data class SearchResultsOptionsTestTags(
    val section: String? = null,
    val sortGroupButton: String? = null,
    val priceSortButton: String? = null,
    val ratingSortButton: String? = null,
    val filterButton: String? = null,
    val sortDropdownSection: String? = null,
    val sortRelevanceButton: String? = null,
    val sortNewArrivalsButton: String? = null,
    val sortReviewCountButton: String? = null,
    val sortingBar: String? = null
)
