/*
 * Routes one incoming value by kind: kind 0 passes a category node to the wrapped handler, and any
 * other kind updates the notification list activity from a list.
 */
package app.loading

import android.view.View

import com.valvilio.shopping.notification.list.NotificationListActivity

import category.tree.CategoryUiNode

class NodeListCallback(
    val target: Any,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                (target as (CategoryUiNode) -> Unit).invoke(value as CategoryUiNode)
            }
            else -> {
                target as NotificationListActivity
                val list = value as List<*>
                // An empty list hides the non-empty view; a null view is skipped.
                when (list.isEmpty()) {
                    true -> target.nonEmptyListView?.visibility = View.GONE
                    false -> target.nonEmptyListView?.visibility = View.VISIBLE
                }
            }
        }
    }
}
