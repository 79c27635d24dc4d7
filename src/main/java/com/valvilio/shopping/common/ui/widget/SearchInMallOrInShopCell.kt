/*
 * Draws a full-width row that tells the user where a search will run. The row holds an optional
 * leading icon, a prefix label, a bold scope title and a trailing label. The search mode picks
 * both the icon and which scope title is shown. Tapping the row calls the caller's onClick.
 */
package com.valvilio.shopping.common.ui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import com.valvilio.shopping.R
import com.valvilio.shopping.common.ui.theme.RakutenColor
import com.valvilio.shopping.compose.withWhiteBackground
import com.valvilio.shopping.search.SearchMode

@Composable
fun SearchInMallOrInShopCell(shopName: String? = null, searchMode: SearchMode, onClick: () -> Unit) {
    val containerModifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .withWhiteBackground()
        .padding(16.dp)

    // clickable comes after padding in the chain, so only the area inside the 16 dp padding
    // responds to taps, while the white background still fills the whole row.
    val modifier = containerModifier.clickable(
        onClick = {
            onClick.invoke()
        }
    )

    Row(
        modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // This captures the mode check as a plain Boolean for the title choice further down.
        val isGlobal = searchMode is SearchMode.GlobalWithInShopSearchSuggest

        // The type check is repeated here so Kotlin can smart-cast searchMode and read shopUrl.
        // Any mode that is neither of these two gets no leading icon.
        if (searchMode is SearchMode.GlobalWithInShopSearchSuggest) {
            ShopIconFromShopUrl(
                Modifier.border(
                    1.dp,
                    RakutenColor.chineseWhite,
                    RoundedCornerShape(4.dp)
                ),
                shopUrl = searchMode.shopUrl
            )
        } else if (searchMode is SearchMode.InShop) {
            Image(painterResource(id = R.drawable.ic_shop_page_search),
                contentDescription = "Search Icon",
                modifier = Modifier.size(20.dp).withWhiteBackground())
        }

        Text(
            text = stringResource(id = R.string.shop_in_home_page_search_in),
            modifier = Modifier
                .wrapContentWidth()
                .padding(start = 8.dp),
            color = RakutenColor.charcoalGray,
            fontSize = 14.sp,
            maxLines = 1
        )


        // For example, a global mode with shopName "ABC" shows "ABC". The same mode with a null or
        // empty shopName shows the all-of-mall string. Any non-global mode, including ones that
        // are not InShop, shows the all-of-this-shop string.
        val titleShopName = if (isGlobal) {
            if (!shopName.isNullOrEmpty()) {
                shopName
            } else {
                stringResource(id = R.string.shop_in_home_page_all_of_mall)
            }
        } else {
            stringResource(id = R.string.shop_in_shop_page_all_of_this_shop)
        }

        // weight(1f, fill = false) lets the title take only the width it needs, up to the space
        // left over. A long shop name is therefore ellipsized on one line instead of pushing the
        // trailing label out of the row.
        Text(
            text =  titleShopName,
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .weight(1f, fill = false)
                .wrapContentWidth(Alignment.Start),
            color = RakutenColor.charcoalGray,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // This label has no weight, so it keeps its full width and stays visible after the title.
        Text(
            text = stringResource(id = R.string.common_in),
            modifier = Modifier
                .wrapContentWidth(),
            color = RakutenColor.charcoalGray,
            fontSize = 14.sp,
            maxLines = 1
        )
    }
}
