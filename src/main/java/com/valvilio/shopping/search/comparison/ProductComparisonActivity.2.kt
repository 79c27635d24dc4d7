package com.valvilio.shopping.search.comparison

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvilio.shopping.R
import com.valvilio.shopping.common.ClassSafeCastUtil
import com.valvilio.shopping.common.formatThousands
import com.valvilio.shopping.common.ui.widget.productImageCard
import com.valvilio.shopping.compose.withWhiteBackground
import com.valvilio.shopping.productdetail.ThumbnailUrlBuilder
import com.valvilio.shopping.productdetail.restrictions.hasAdultFlagInTwSearchDocs
import com.valvilio.shopping.search.getStatusLabel
import com.valvilio.shopping.search.autocomplete.salesStatus
import com.valvilio.shopping.search.ui.MainItem
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs

/**
 * Adapts a search document to the public MainItem, replacing a null name or shop name with an
 * empty string.
 */
@Composable
private fun MainItem(
    docs: TWSearchDocs,
    onClickBeComparedItem: () -> Unit
) {

    val context = LocalContext.current
    // These remember calls have no key, so if docs changes for this call site, the image, adult
    // flag and status keep their first values while the name, prices and shop name below are
    // recomputed.
    val productImageState = remember {
        mutableStateOf(
            ThumbnailUrlBuilder.buildAbsoluteUriBuilder(docs.itemImageUrl1
            ).build().toString()
        )
    }
    val adultFlagState = remember {
        mutableStateOf(docs.hasAdultFlagInTwSearchDocs())
    }
    val statusTextState = remember {
        mutableStateOf(docs.salesStatus().getStatusLabel(context))
    }
    val productName = docs.itemName ?: ""
    // Prices are divided by 100 before display
    val productPriceMin = ClassSafeCastUtil.castToLongOrNull(docs.priceMin)?.div(100) ?: 0L
    // Integer division drops the remainder, so a raw 12345 shows as 123.
    val productPriceMax = ClassSafeCastUtil.castToLong(docs.priceMax) / 100
    val productShopName = docs.shopName ?: ""

    MainItem(
        productImageState = productImageState,
        adultFlagState = adultFlagState,
        statusTextState = statusTextState,
        productName = productName,
        productPriceMin = productPriceMin,
        productPriceMax = productPriceMax,
        productShopName = productShopName,
        onClickBeComparedItem = onClickBeComparedItem
    )
}

@Composable
fun ProductComparisonHeader(onClickNavigationUp: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().withWhiteBackground()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(modifier = Modifier.weight(1f)) {
                Image(
                    painter = painterResource(id = R.drawable.tw_header_left_arrow_24x24),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 8.dp, bottom = 12.dp)
                        .clickable { onClickNavigationUp() },
                    contentScale = ContentScale.FillBounds
                )
            }
            Text(
                text = stringResource(R.string.tw_title_compare),
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 9.dp, bottom = 12.dp),
                style = TextStyle(
                    fontSize = 18.sp,
                    lineHeight = 23.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFF333333),
                    textAlign = TextAlign.Center,
                ),
            )
            // This empty box has the same weight as the arrow box, so the title stays centered in
            // the row.
            Box(modifier = Modifier.weight(1f))
        }
        Divider(
            color = Color(0xFFE1E1E1)
        )
    }
}
