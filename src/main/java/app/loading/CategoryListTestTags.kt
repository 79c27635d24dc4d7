/*
 * Optional test tags for the category screen, its list, rows and two buttons.
 */
package app.loading

data class CategoryListTestTags(
    val screen: String? = null,
    val list: String? = null,
    val listItem: String? = null,
    val clearButton: String? = null,
    val applyButton: String? = null
)
