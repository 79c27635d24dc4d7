/*
 * Holds optional test tags for the price filter's section, min and max inputs, and error label.
 */
package app.compare.ui

data class PriceRangeTestTags(
    val section: String? = null,
    val minInput: String? = null,
    val maxInput: String? = null,
    val errorLabel: String? = null
)
