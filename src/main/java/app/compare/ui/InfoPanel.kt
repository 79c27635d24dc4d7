/*
 * Fills all the space it is given and centers one line of text from the no_products_found string
 * resource.
 */
package app.compare.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.shop.compose.withTestTag
import com.valvilio.shopping.R

@Composable
fun InfoPanel(testTag: String) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The caller's tag goes on the Text rather than on the Box, so tests that look up this tag
        // find the message itself.
        Text(
            text = stringResource(R.string.no_products_found),
            modifier = Modifier.withTestTag(testTag)
        )
    }
}
