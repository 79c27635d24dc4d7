/*
 * Draws a full-width white row showing the average score and review count. Tapping it runs the
 * review link action.
 */
package com.valvilio.shopping.productdetail

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvilio.shopping.compose.withWhiteBackground
import com.valvilio.shopping.shop.RatingBarWithScoreAndCount

class RatingBarItem(private val scoreAverage: Double, private val reviewCount: Int, private val productDetailViewModel: ProductDetailViewModel, private val context: Context) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        val modifier = Modifier.fillMaxWidth().withWhiteBackground()
        // The background is applied before the padding, so the margins are also white. Padding
        // comes before clickable, so taps in the 16dp side margins and the bottom margin do not
        // open reviews. A new ReviewLinkClick is built on each recomposition.
        RatingBarWithScoreAndCount(
                modifier = modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
                        .clickable(onClick = ReviewLinkClick(productDetailViewModel, context))
                , ratingScore = scoreAverage, count = reviewCount)
    }
}
