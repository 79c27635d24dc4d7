/*
 * Supplies lazy-list content for one notification category: a CategoryRow for each CategoryInfo,
 * in list order, followed by one divider. Row clicks go to onClickListener.
 */
package app.notification.history

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.valvilio.shopping.common.remoteConfig.NotificationCategoryInfo

class CategoryListContent(
    private val data: List<CategoryInfo>,
    private val onClickListener: (CategoryInfo) -> Unit,
    private val category: NotificationCategoryInfo.Category
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(data) { item ->
            CategoryRow(item, onClickListener, category)
        }
        // The divider is added after the rows even when data is empty.
        scope.item(content = ItemDividerHolder.getDividerItem())
    }
}
