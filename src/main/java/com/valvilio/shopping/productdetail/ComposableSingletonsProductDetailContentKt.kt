/*
 * Defines fixed, parameterless composable lambdas used as rows of the product detail lazy list:
 * two kinds of divider, a section spacer, the recommendation title and a loading row. Each is a
 * LazyItemScope extension, so it is run as a lazy item's content. None reads state, and each field
 * is a mutable internal var.
 */
package com.valvilio.shopping.productdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvilio.shopping.common.ui.theme.RakutenColor
import com.valvilio.shopping.common.ui.widget.loading.LoadingIndicator
import com.valvilio.shopping.compose.withWhiteBackground
import com.valvilio.shopping.R

// Shared lazy-list items of the product detail content.
object ComposableSingletonsProductDetailContentKt {
   /**
    * Unlike divider, this divider carries withWhiteBackground, so its 15dp start indent shows that
    * background instead of what lies behind.
    */
   internal var whiteBackgroundDivider: @Composable LazyItemScope.() -> Unit = {
      Divider(
         modifier = Modifier.withWhiteBackground(),
         color = RakutenColor.chineseWhite,
         startIndent = 15.dp
      )
   }

   /**
    * Draws the same line as whiteBackgroundDivider but with no background, so whatever lies behind
    * the list shows through its 15dp start indent.
    */
   internal var divider: @Composable LazyItemScope.() -> Unit = {
      Divider(
         modifier = Modifier,
         color = RakutenColor.chineseWhite,
         startIndent = 15.dp
      )
   }

   /**
    * A full-width 8dp gap painted with the white background, used to separate sections.
    */
   internal var sectionSpacer: @Composable LazyItemScope.() -> Unit = {
      Spacer(
         Modifier
            .fillMaxWidth()
            .withWhiteBackground()
            .height(8.dp)
      )
   }

   /**
    * Padding order matters: the outer 8dp top padding lies outside the white background and stays
    * unpainted. The inner padding (16dp top and sides, 12dp bottom) lies inside the white area.
    * The row is therefore 8 + 16 + text height + 12 dp tall.
    */
   internal var recommendationTitle: @Composable LazyItemScope.() -> Unit = {
      Text(
         text = stringResource(R.string.product_detail_section_title),
         modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .background(RakutenColor.white)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp),
         style = TextStyle(color = RakutenColor.charcoalGray, fontSize = 17.sp)
      )
   }

   /**
    * Height is fixed at 50dp, and the 16dp vertical padding comes after it. That takes 32dp,
    * leaving 18dp for the indicator itself.
    */
   internal var loadingIndicator: @Composable LazyItemScope.() -> Unit = {
      LoadingIndicator(
         Modifier
            .fillMaxWidth()
            .height(50.dp)
            .padding(vertical = 16.dp)
      )
   }
}
