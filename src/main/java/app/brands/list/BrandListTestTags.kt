/*
 * Groups the optional test tags that the brand list screen passes to its parts; each one defaults
 * to null.
 */
package app.brands.list

data class BrandListTestTags(
    val screen: String? = null,
    val selectedChip: String? = null,
    val quantitySortButton: String? = null,
    val alphabetSortButton: String? = null,
    val list: String? = null,
    val listItem: String? = null,
    val clearButton: String? = null,
    val applyButton: String? = null
)
