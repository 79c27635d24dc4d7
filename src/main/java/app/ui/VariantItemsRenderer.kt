/*
 * Emits one VariantButton per variant pair inside a FlowRow. Each button is wired to a click
 * callback that reports the group index and the clicked pair.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvilio.shopping.common.ui.VariantButton
import com.valvilio.shopping.productdetail.variants.Status as ItemStatus
import com.valvilio.shopping.productdetail.variants.VariantButtonUIModel as VariantItem

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.VariantItemsRenderer(
    variants: SnapshotStateList<Pair<VariantItem, ItemStatus>>,
    onVariantClick: (Int, Pair<VariantItem, ItemStatus>) -> Unit,
    groupIndex: Int,
    showLabels: Boolean
) {
    variants.forEach { variant ->
        val (item, status) = variant
        // Only SELECTABLE and SELECTED variants accept clicks; UNAVAILABLE and INVALID ones are
        // drawn but ignore taps. Because the when is exhaustive, any new Status value must be
        // handled here.
        val clickable = Modifier.wrapContentSize().padding(4.dp).clickable(enabled = when (status) {
            ItemStatus.SELECTABLE -> true
            ItemStatus.SELECTED -> true
            ItemStatus.UNAVAILABLE -> false
            ItemStatus.INVALID -> false
        }, onClick = {
            onVariantClick.invoke(groupIndex, variant)
        })
        // When showLabels is false an empty label is passed, so only the image is shown.
        VariantButton(
            modifier = clickable,
            status = status,
            imageUrl = item.imageUrl,
            label = if (showLabels) item.label else ""
        )
    }
}
