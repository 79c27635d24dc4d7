/*
 * Contract for items that give a string-resource title id and a text label.
 */
package app.search.model

import androidx.annotation.StringRes

interface Titled {
    @StringRes
    fun getTitle(): Int

    fun label(): String
}
