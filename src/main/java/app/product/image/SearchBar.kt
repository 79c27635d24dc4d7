/*
 * Draws a single-row, clickable search entry whose leading icon and hint depend on the kind of
 * SearchSuggestion. The caller supplies the click handler and an optional test tag, and the row
 * itself holds no state. Its text pieces sit in order: a fixed shop-search label, the query or a
 * hint, and a trailing search label.
 */
package app.product.image

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.search3.SearchSuggestion
import com.valvilio.shopping.R
import app.search3.SearchSuggestion.GlobalShopSuggest
import app.search3.SearchSuggestion.InShopSuggest
import app.shop.compose.noIndication
import app.shop.compose.withTestTag
import app.ui.style.ColorPalette

@Composable
fun SearchBar(
    text: String? = null,
    searchMode: SearchSuggestion,
    testTag: String?,
    onClick: () -> Unit,
) {
    Row(
        modifier = withTestTag(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .noIndication().padding(16.dp),
            testTag
        ).clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Global suggestions show the shop logo framed by a 1dp rounded border, in-shop
        // suggestions show a 20dp search drawable, and any other SearchSuggestion gets no leading
        // icon.
        when (searchMode) {
            is GlobalShopSuggest ->
                ShopIcon(
                    shopUrl = searchMode.shopUrl,
                    modifier = Modifier
                        .border(1.dp, ColorPalette.Palette14, RoundedCornerShape(4.dp))
                )

            is InShopSuggest -> Image(
                painter = painterResource(id = R.drawable.search_item_search),
                contentDescription = "Search Icon",
                modifier = Modifier.size(20.dp).noIndication()

            )

            else -> Unit
        }
        Text(
            text = stringResource(R.string.product_search_this_shop),
            color = ColorPalette.Palette15,
            fontSize = 14.sp,
            maxLines = 1,
            modifier = Modifier
                .wrapContentWidth()
                .padding(start = 8.dp)
        )
        // Weighted with fill = false, this text is measured after the unweighted labels, so it
        // takes at most the leftover width and ellipsizes instead of pushing the trailing label
        // out of the row.
        Text(
            text = (if (searchMode is GlobalShopSuggest && !text.isNullOrEmpty()) {
                // The caller's text is shown only in global mode and only when it is non-empty, so
                // in-shop mode ignores it.
                text
            } else {
                // For example, global mode with text "" gives search_global_hint, and in-shop mode
                // with text "shoes" gives item_search_bar_hint_ichiba.
                stringResource(
                    if (searchMode is GlobalShopSuggest) R.string.search_global_hint else R.string.item_search_bar_hint_ichiba
                )
            }),
            color = ColorPalette.Palette15,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .weight(1f, fill = false)
                .wrapContentWidth(Alignment.Start)
        )
        Text(
            text = stringResource(R.string.common_label_search),
            color = ColorPalette.Palette15,
            fontSize = 14.sp,
            maxLines = 1,
            modifier = Modifier.wrapContentWidth()
        )
    }
}
