/*
 * Shows an HTML fragment in an Android WebView inside a Compose column, followed by a 10dp divider
 * bar. The content is wrapped in a header and a footer string and escaped. The view is then
 * created through a factory that is keyed by screen type and content hash and shares the passed
 * holder map.
 */
package shop.ui

import app.shop.compose.noIndication
import app.shop.compose.withTestTag
import com.valvilio.shopping.common.ui.ViewUtils.ScreenType
import app.ui.style.ColorPalette
import androidx.compose.runtime.snapshots.SnapshotStateMap
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun renderHtml(
    htmlContent: String,
    screenType: ScreenType,
    client: WebViewClient,
    webViewHolders: SnapshotStateMap<String, WebView>,
    testTag: String? = null
) {
    // Example: SHOP_TOP with content hashing to 123 gives "SHOP_TOP_123". Only a change of
    // htmlContent recomputes it.
    val key = remember(htmlContent) {
        "${screenType.name}_${htmlContent.hashCode()}"
    }
    val htmlContentMod = remember(htmlContent) {
        buildString {
            if (screenType == ScreenType.SHOP_TOP) {
                append("html_header_shoptop_placeholder")
            } else {
                append("html_header_placeholder")
            }
            // Each run of CR or LF characters becomes a literal backslash followed by n, and each
            // apostrophe gets a leading backslash, so it's becomes it\'s.
            append(
                htmlContent
                    .replace("(\\r|\\n|\\r\\n)+".toRegex(), "\\\\n")
                    .replace("'", "\\'")
            )
            append("html_footer_placeholder")
        }
    }
    Column(
        modifier = Modifier.noIndication().withTestTag(testTag),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A new key drops the remembered factory and the AndroidView, so a fresh view is created.
        // Because update is empty, nothing changes an existing view.
        androidx.compose.runtime.key(key) {
            val webView = remember(key, client, htmlContentMod) {
                CachedWebViewFactory(
                    webViewHolders,
                    key,
                    client,
                    htmlContentMod
                )
            }
            AndroidView(
                factory = webView,
                modifier = Modifier
                    .padding(vertical = 10.dp),
                update = {}
            )
        }
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(10.dp)
                .background(ColorPalette.Palette20, RectangleShape)
        )
    }
}
