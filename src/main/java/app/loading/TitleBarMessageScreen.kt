/*
 * Draws a full-screen message page: a title bar with a back action on top, and below it a box
 * filling the remaining height on the primary background, with the message centered in accent
 * text.
 */
package app.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.compare.ui.TitleBar
import com.valvilio.shopping.R
import app.shop.compose.withTestTag

@Composable
fun showTitleBarMessage(
    titleBarText: String,
    message: String,
    testTag: String?,
    onBackPressed: () -> Unit,
) =
    Column(modifier = Modifier.withTestTag(testTag)) {
        TitleBar(titleBarText, onBackPressed)
        // weight(1f) gives the box all the height the title bar leaves; it is only available
        // inside the Column's scope.
        Box(modifier = Modifier.weight(1f).fillMaxSize().background(color = colorResource(R.color.backgroundPrimary))) {
            // Alignment.Center places the text block in the box, and TextAlign.Center centers each
            // wrapped line within that block.
            Text(
                text = message,
                modifier = Modifier.align(Alignment.Center),
                style = TextStyle(
                    color = colorResource(R.color.action_button_accent_text),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 21.sp,
                ),
            )
        }
    }
