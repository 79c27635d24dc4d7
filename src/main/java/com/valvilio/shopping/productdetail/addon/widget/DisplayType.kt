/*
 * Two layout orientations, horizontal or vertical, for an add-on widget.
 */
package com.valvilio.shopping.productdetail.addon.widget

enum class DisplayType {
    HORIZONTAL, VERTICAL
}
