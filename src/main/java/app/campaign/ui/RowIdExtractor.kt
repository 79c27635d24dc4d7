/*
 * Supplies the lazy list key for a row from row.key, ignoring the index.
 */
package app.campaign.ui

import app.bookmark.ProductGridRow

class RowIdExtractor : (Int, ProductGridRow<*>) -> String {
    override fun invoke(index: Int, row: ProductGridRow<*>): String = row.key
}
