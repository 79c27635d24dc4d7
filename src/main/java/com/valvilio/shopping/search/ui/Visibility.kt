/*
 * Display states; only VISIBLE counts as visible, both GONE values don't.
 */
package com.valvilio.shopping.search.ui

enum class Visibility {
    VISIBLE,
    GONE,
    GONE_NOW;

    val visible: Boolean
        get() = this == VISIBLE
}
