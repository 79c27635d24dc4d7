/*
 * Maps a snackbar message type to single-row content. Cart and bookmark messages share the
 * compound layout, while center-text messages get the centered layout.
 */
package com.valvilio.shopping.productdetail

import androidx.compose.runtime.Composable
import com.valvilio.shopping.common.ui.singleRowCenterText
import com.valvilio.shopping.common.ui.singleRowCompound
import com.valvilio.shopping.common.ui.widget.SnackBarHelper

// Snackbar content chosen by the message type; other types show nothing.
object ComposableSingletonsProductDetailsFragmentKt {
   /**
    * Each is-check smart-casts type, so each helper receives the narrowed subtype rather than the
    * base SnackBarType.
    */
   internal var lambda1: @Composable (SnackBarHelper.SnackBarType) -> Unit = { type ->
      when (type) {
         is SnackBarHelper.SnackBarType.CartCompoundMessage -> singleRowCompound(type)
         is SnackBarHelper.SnackBarType.CenterTextMessage -> singleRowCenterText(type)
         is SnackBarHelper.SnackBarType.BookmarkCompoundMessage -> singleRowCompound(type)
         else -> {}
      }
   }
}
