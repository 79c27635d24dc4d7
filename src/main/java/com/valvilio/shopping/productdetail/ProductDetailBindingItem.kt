/*
 * Shows a prebuilt view-binding layout as a full-width item in a Compose lazy list. It reuses the
 * single binding root instead of inflating a new view each time.
 */
package com.valvilio.shopping.productdetail

import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.valvilio.shopping.databinding.ProductDetailContentBinding

class ProductDetailBindingItem(private val binding: ProductDetailContentBinding) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The factory hands back the same root view on every call, so it must first leave any
        // earlier parent. Android throws when a view that still has a parent is added elsewhere.
        AndroidView(
                factory = { context ->
                    val root = binding.root
                    // To remove old parent so can reuse the binding
                    (root.parent as? ViewGroup)?.removeView(root)
                    root
                },
                modifier = Modifier.fillMaxWidth()
        )
    }
}
