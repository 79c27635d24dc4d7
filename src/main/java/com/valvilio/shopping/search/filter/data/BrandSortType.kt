/*
 * Brand list sort options, each carrying its title string resource.
 */
package com.valvilio.shopping.search.filter.data

import androidx.annotation.StringRes
import com.valvilio.shopping.R

enum class BrandSortType(@StringRes val title: Int) {

    QUANTITY(R.string.search_sort_type_quantity),
    ALPHABET(R.string.search_sort_type_alphabet)
}
