/*
 * Renders one expandable method entry inside an AnimatedVisibility scope as a column that holds
 * only HtmlContent.
 */
package app.payment.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Content of an AnimatedVisibility block: the HTML body with horizontal and bottom padding.
 */
class AnimatedMethodItem(
    private val paddingValue: Float,
    private val title: String,
    private val html: String,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // paddingValue is a raw Float turned into dp, so 8f gives 8 dp below the HTML, while the
        // sides always get 16 dp.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = paddingValue.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title is used only as the test tag here and is never shown as text.
            HtmlContent(html = html, testTag = title)
        }
    }
}
