/*
 * Shows a loading indicator in a full-width row.
 */
package app.productdetail.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.composeui.LoadingIndicator

@Composable
internal fun LoadingItem() {
    // Height comes before padding, so the 16 dp top and bottom padding falls inside the 50 dp,
    // leaving 18 dp for the indicator.
    LoadingIndicator(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .padding(vertical = 16.dp)
    )
}
