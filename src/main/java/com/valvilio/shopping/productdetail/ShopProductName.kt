/*
 * Shows the product name from the view model's item result as a full-width 17sp text row on a
 * white background, padded 16dp on each side and 8dp below.
 */
package com.valvilio.shopping.productdetail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvilio.shopping.compose.withWhiteBackground

class ShopProductName(
    private val productDetailViewModel: ProductDetailViewModel,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The name is read from itemResult's current value when this composes. An empty string is
        // shown while that value is null.
        Text(
            text = (productDetailViewModel.itemResult.value?.name ?: ""),
            modifier = Modifier.fillMaxWidth().withWhiteBackground()
                .padding(horizontal = 16.dp)
                .padding(bottom = 8.dp),
            fontSize = 17.sp
        )
    }

}
