/*
 * Draws a product card as a background box holding a top-aligned column of units, each rendered by
 * its own composable function. Each unit's composable receives a modifier that tells the unit's
 * mediator the unit changed whenever its layout is positioned, and it also receives the mediator
 * itself.
 */
package com.valvilio.shopping.common.ui.product

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned

@Composable
fun ProductCardScaffold(
    modifier: Modifier = Modifier,
    background: Color,
    uiUnits: List<ProductCardUnitModel<*>>
) {
    // The unit list is kept until the id of the first unit changes
    val units = remember(uiUnits[0].id) {
        // Reading index 0 requires a non-empty list, and a new list whose first id is unchanged
        // keeps showing the old units.
        uiUnits
    }

    Box(
        modifier = modifier
            .background(background),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Units with no composable function are skipped, and the mediator is passed only the
            // model, not the coordinates.
            units.forEach { model ->
                model.composableFunc?.invoke(
                    Modifier
                        .onGloballyPositioned { coordinates -> model.mediator?.notifyComponentChanged(model) },
                    model.mediator
                )
            }
        }
    }
}
