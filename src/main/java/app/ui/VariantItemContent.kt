/*
 * Renders one row of a lazy variant list by choosing that row's variant group and passing it to
 * VariantGroup.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvilio.shopping.productdetail.variants.Status as ItemStatus
import com.valvilio.shopping.productdetail.variants.VariantButtonUIModel as VariantItem

@Composable
fun LazyItemScope.VariantItemContent(
    lastIndex: Int,
    index: Int,
    label: String,
    variants: SnapshotStateList<SnapshotStateList<Pair<VariantItem, ItemStatus>>>?,
    showLabels: Boolean,
    onVariantButtonClicked: (Int, Pair<VariantItem, ItemStatus>) -> Unit
) {
    // Every row except the last gets 8dp of bottom spacing; with lastIndex 2, rows 0 and 1 are
    // padded and row 2 is not.
    val modifier = if (lastIndex != index) Modifier.padding(bottom = 8.dp) else Modifier
    // A null outer list gives an empty group, so the label is shown with no buttons.
    VariantGroup(
        modifier,
        label,
        index,
        variants?.get(index) ?: SnapshotStateList(),
        showLabels,
        onVariantButtonClicked
    )
}
