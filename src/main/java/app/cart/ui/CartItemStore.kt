/*
 * Holds a mutable, initially empty list of CartRow entries for a context.
 */
package app.cart.ui

import android.content.Context
import k9.CartRow
import k9.Listable

class CartItemStore(val context: Context) : Listable {
    val items = ArrayList<CartRow>()
}
