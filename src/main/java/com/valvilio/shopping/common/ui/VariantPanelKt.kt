/*
 * Renders rows of variant buttons. VariantPanelList stacks one VariantPanel per label in a lazy
 * column, pairing label index i with the i-th map of the snapshot list. Each panel wraps that
 * map's entries into buttons and reports a click together with the same index. An IntState pixel
 * count can fix the column's height.
 */
package com.valvilio.shopping.common.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.IntState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvilio.shopping.productdetail.variants.Status
import com.valvilio.shopping.productdetail.variants.VariantButtonUIModel

/**
 * Reading intValue during composition subscribes the caller to the state, so a new value
 * recomposes VariantPanelList.
 */
fun getHeightInPx(state: IntState): Int {
    return state.intValue
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun VariantPanel(
    modifier: Modifier = Modifier,
    variantTitle: String,
    variantLabelLevel: Int,
    variantButtonUIModelMap: Map<VariantButtonUIModel, Status>,
    enableGallery: Boolean = false,
    onVariantButtonClicked: (Int, Pair<VariantButtonUIModel, Status>) -> Unit
) {
    Column(
        modifier = modifier
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = variantTitle,
            modifier = Modifier.padding(bottom = 4.dp),
            style = TextStyle(fontSize = 14.sp)
        )

        // Int.MAX_VALUE sets no per-row item count, so buttons wrap to a new row only when the
        // width runs out.
        FlowRow(
            horizontalArrangement = Arrangement.Start,
            verticalArrangement = Arrangement.Top,
            maxItemsInEachRow = Int.MAX_VALUE
        ) {
            // Each entry becomes a (model, status) pair, and that pair is the one handed to the
            // click callback.
            variantButtonUIModelMap.toList().forEach {
                variantButton(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(4.dp)
                        .clickable(enabled = it.second.isButtonClickable) {
                            onVariantButtonClicked.invoke(variantLabelLevel, it)
                        },
                    status = it.second,
                    imageUrl = if (enableGallery) { it.first.imageUrl } else { null },
                    label = it.first.label
                )
            }
        }
    }
}

@Composable
fun VariantPanelList(
    variantSetList: SnapshotStateList<Map<VariantButtonUIModel, Status>>?,
    variantLabels: List<String>,
    enableGallery: Boolean,
    heightInPxState: IntState,
    onVariantButtonClicked: (Int, Pair<VariantButtonUIModel, Status>) -> Unit
) {
    // Without keys, remember keeps the first list instance across recompositions. Changes inside
    // that SnapshotStateList still recompose readers.
    val list = remember { variantSetList }
    val heightInPx = remember { heightInPxState }
    // A positive height is converted from px to dp with the current density. For example, 600 px
    // at density 2.0 gives 300.dp. Zero or a negative value leaves the column unconstrained.
    val modifier = if (getHeightInPx(heightInPx) > 0) {
        Modifier.height(with(LocalDensity.current) { getHeightInPx(heightInPx).toDp() })
    } else {
        Modifier
    }
    LazyColumn(modifier = modifier) {
        variantLabels.forEachIndexed { index, label ->
            item {
                VariantPanel(
                    variantTitle = label,
                    variantLabelLevel = index,
                    variantButtonUIModelMap = list?.get(index) ?: emptyMap(),
                    enableGallery = enableGallery,
                    onVariantButtonClicked = onVariantButtonClicked
                )
            }
        }
    }
}
