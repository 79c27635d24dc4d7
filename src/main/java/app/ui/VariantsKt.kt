/*
 * Lays out product variant choices. VariantGroupList builds a LazyColumn with one item per label,
 * and each item delegates to VariantItemContent, which passes one group to VariantGroup.
 * VariantGroup shows the group title above a wrapping row of buttons drawn by
 * VariantItemsRenderer. Clicks travel back up unchanged through onVariantButtonClicked as the
 * group index plus the clicked pair.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvilio.shopping.productdetail.variants.Status as ItemStatus
import com.valvilio.shopping.productdetail.variants.VariantButtonUIModel as VariantItem

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun VariantGroup(
    modifier: Modifier,
    variantTitle: String,
    index: Int,
    variantButtonUIModelListState: SnapshotStateList<Pair<VariantItem, ItemStatus>>,
    showLabels: Boolean,
    onVariantButtonClicked: (Int, Pair<VariantItem, ItemStatus>) -> Unit
) {
    // remember keyed on the list simply returns that list, and a new list instance replaces the
    // cached one.
    val variantButtons = remember(variantButtonUIModelListState) { variantButtonUIModelListState }
    Column(modifier = modifier) {
        val typography = TextStyle(fontSize = 14.sp)
        Text(text = variantTitle, modifier = Modifier.padding(bottom = 4.dp), style = typography)
        FlowRow {

            VariantItemsRenderer(
                variantButtons,
                onVariantClick = onVariantButtonClicked,
                groupIndex = index,
                showLabels = showLabels
            )

        }
    }
}

@Composable
fun VariantGroupList(
    variantButtonUIModelLists: SnapshotStateList<SnapshotStateList<Pair<VariantItem, ItemStatus>>>?,
    variantLabels: List<String>,
    showLabels: Boolean,
    heightInPxState: MutableIntState,
    onVariantButtonClicked: (Int, Pair<VariantItem, ItemStatus>) -> Unit
) {
    // Unkeyed remember keeps the first list and height state it sees, so different instances
    // passed in later are ignored while this composable stays in composition.
    val variantStates = remember { variantButtonUIModelLists }
    val heightState = remember { heightInPxState }
    // A positive pixel height fixes the column height after converting it with the current
    // density; for example, 300px at density 2 gives 150dp. Zero or less leaves the height
    // unconstrained.
    val modifier = if (heightState.intValue > 0) {
        Modifier.height(with(LocalDensity.current) { heightState.intValue.toDp() })
    } else {
        Modifier
    }
    LazyColumn(modifier = modifier) {
        // The row count follows variantLabels, not the variant lists, and each row looks up its
        // group by the same index.
        variantLabels.forEachIndexed { index, label ->
            item {
                VariantItemContent(
                    lastIndex = variantLabels.lastIndex,
                    index = index,
                    label = label,
                    variants = variantStates,
                    showLabels = showLabels,
                    onVariantButtonClicked = onVariantButtonClicked,
                )
            }
        }
    }
}
