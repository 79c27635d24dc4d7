/*
 * Places one already-built AdManagerAdView into a lazy list item through AndroidView, at full
 * width with 8dp padding on every side.
 */
package com.valvilio.shopping.productdetail

import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.admanager.AdManagerAdView

class AdViewItemContent(private val view: AdManagerAdView) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
        // The factory returns the held instance instead of creating a view, so each composition of
        // this item reuses the same ad object.
        AndroidView(factory = { ctx ->
            // Detach the ad view from a previous parent before reusing it
            (view.parent as? ViewGroup)?.removeView(view)
            view
        }, modifier = modifier)
    }
}
