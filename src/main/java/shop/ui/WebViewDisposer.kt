/*
 * Disposal callback for the shop page's WebView map: on dispose it destroys every stored WebView,
 * then empties the map so no destroyed view stays reachable through it.
 */
package shop.ui

import android.webkit.WebView
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.snapshots.SnapshotStateMap

class WebViewDisposer(
    private val webViews: SnapshotStateMap<String, WebView>
): DisposableEffectResult {

    override fun dispose() {
        webViews.values.forEach { it.destroy() }
        webViews.clear()
    }

}
