/*
 * Shows a circular progress spinner in ProgressIndicatorColor, centred in a box. The box spans the
 * full width but is only as tall as the spinner plus 16 dp of padding on every side. This lets it
 * sit inside a scrolling list or column without claiming the whole screen.
 */
package app.compare.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ProgressIndicatorColor

@Composable
fun LoadingIndicator() {
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = ProgressIndicatorColor)
    }
}
