/*
 * Parses a selected id string and stores the result in the variant view model's selectedId.
 */
package app.productdetail.ui

import app.productdetail.variant.VariantSelectionViewModel

class IdSelectionHandler(
    val viewModel: VariantSelectionViewModel,
) : Function1<String, Unit> {
    override fun invoke(id: String) {
        // selectedId is reset to 0 first. An id such as "ab" prints the exception and stores 0,
        // while "12" stores 12.
        viewModel.selectedId.setValue(0)
        val intId = try {
            id.toInt()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            null
        } ?: 0
        viewModel.selectedId.setValue(intId)
    }
}
