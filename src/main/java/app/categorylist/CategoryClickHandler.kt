/*
 * Routes a callback by an integer kind: kind 0 passes the node to a CategoryTreeStrategy's
 * onNodeBuilt, and any other kind resets an AddOnViewModel's subItemAdded flag from true to false.
 */
package app.categorylist

import com.valvilio.shopping.productdetail.addon.AddOnViewModel
import category.tree.CategoryUiNode
import com.valvilio.shopping.category.CategoryTreeStrategy

class CategoryClickHandler(
    private val target: Any?,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(node: Any?) {
        when (kind) {
            0 -> {
                // The casts throw ClassCastException when target or node does not match the given
                // kind.
                val strategy = target as CategoryTreeStrategy
                val uiNode = node as CategoryUiNode
                strategy.onNodeBuilt(uiNode)
            }
            else -> {
                val holder = target as AddOnViewModel
                val likedFlag = holder.subItemAdded
                if (likedFlag.value == true) {
                    likedFlag.value = false
                }
            }
        }
    }
}
