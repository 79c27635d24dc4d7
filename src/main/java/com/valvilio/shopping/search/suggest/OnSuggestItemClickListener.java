package com.valvilio.shopping.search.suggest;

import com.valvilio.shopping.category.RakutenCategory;

/**
 * Callback interface to be invoked when a Suggest item is clicked on.
 */
public interface OnSuggestItemClickListener {

    /**
     * The query and category are the values of the suggest item that was clicked.
     */
    void onSuggestItemClick(String query, RakutenCategory category);
}
