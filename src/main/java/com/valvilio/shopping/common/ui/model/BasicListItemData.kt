/*
 * Holds a text description paired with an optional number, and can be subclassed.
 */
package com.valvilio.shopping.common.ui.model

open class BasicListItemData(val desc: String, val num: Int?) {
}
