/*
 * Adds an empty, full-width gap 8 dp tall that separates rows of the product detail list.
 */
package app.productdetail.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.shop.compose.noIndication

@Composable
internal fun SpacerItem() {
    Spacer(Modifier.fillMaxWidth().noIndication().height(8.dp))
}
