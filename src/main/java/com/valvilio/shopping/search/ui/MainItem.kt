package com.valvilio.shopping.search.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.product.image.Content
import app.product.model.ProductCardInfo
import com.valvilio.shopping.R
import com.valvilio.shopping.common.FormatUtil
import com.valvilio.shopping.compose.withWhiteBackground
import com.valvilio.shopping.search.getStatusLabel

/**
 * The product the screen compares against, as a framed card on top of the list; without a
 * background the frame and tint are left off.
 */
@Composable
fun MainItem(product: ProductCardInfo, hasBackground: Boolean, onClick: () -> Unit) {
    val context = LocalContext.current
    MainItem(
        productImageState = remember(product) { mutableStateOf(product.imageUrl) },
        adultFlagState = remember(product) { mutableStateOf(product.isCensored) },
        statusTextState = remember(product) {
            mutableStateOf(product.salesStatus?.getStatusLabel(context).orEmpty())
        },
        productName = product.name,
        productPriceMin = product.price ?: 0L,
        productPriceMax = product.price ?: 0L,
        productShopName = product.shopName,
        hasBackground = hasBackground,
        onClickBeComparedItem = onClick
    )
}

@Composable
fun MainItem(
    productImageState: State<String>,
    adultFlagState: State<Boolean>,
    statusTextState: State<String>,
    productName: String,
    productPriceMin: Long,
    productPriceMax: Long,
    productShopName: String,
    hasBackground: Boolean = true,
    onClickBeComparedItem: () -> Unit
) {
    // Padding comes before the border, background and clickable, so the blue frame and the tap
    // area sit 16dp inside the white background.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .withWhiteBackground()
            .padding(16.dp)
            .then(if (!hasBackground) Modifier else Modifier
            .border(
                width = 1.dp,
                color = Color(0xFF4A90E2),
                shape = RoundedCornerShape(4.dp)
            )
            .background(
                color = Color(0xFFEBF7FE),
                shape = RoundedCornerShape(4.dp)
            ))
            .clickable { onClickBeComparedItem() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // remember has no key, so the first State object passed in is kept; later reads follow its
        // value changes, but a different State object passed on recomposition is ignored.
        val productImage by remember { productImageState }
        val adultFlag by remember { adultFlagState }
        val statusText by remember { statusTextState }

        Content(
            imageUrl = productImage,
            cornerRadiusDp = 0,
            adultFlag = adultFlag,
            statusText = statusText,
            modifier = Modifier
                .padding(8.dp)
                .size(88.dp)
        )
        Column(horizontalAlignment = Alignment.Start) {
            Text(
                text = productName,
                maxLines = 2,
                minLines = 2,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(top = 8.dp, end = 4.dp),
                style = TextStyle(
                    fontSize = 14.sp,
                    lineHeight = 18.sp,
                    fontWeight = FontWeight.Normal,
                    color = Color(0xFF333333),
                )
            )
            PriceSection(productPriceMin, productPriceMax)
            ShopName(productShopName)
        }
    }
}

@Composable
fun PriceSection(productPriceMin: Long,
                 productPriceMax: Long
)  {
    // Bottom alignment puts the price label, the larger amount and the tax-in label on a shared
    // bottom edge.
    Row(modifier = Modifier.padding(top = 4.dp, end = 4.dp), verticalAlignment = Alignment.Bottom) {
        Text(
            text = stringResource(R.string.tw_label_price),
            style = TextStyle(
                fontSize = 14.sp,
                lineHeight = 18.sp,
                fontWeight = FontWeight.Normal,
                color = Color(0xFFBF0000),
            )
        )

        Text(
            text = FormatUtil.formatPrice(productPriceMin.toDouble()),
            style = TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                color = Color(0xFFBF0000),
                lineHeight = 23.sp
            ),
            modifier = Modifier.padding(start = 1.dp)
        )
        // The check runs on the values after division by 100, so raw prices 12345 and 12399 both
        // become 123 and the tax-in label stays hidden.
        if (productPriceMin != productPriceMax) {
            Text(
                text = stringResource(R.string.tw_label_tax_in),
                style = TextStyle(
                    fontSize = 12.sp,
                    lineHeight = 16.sp,
                    fontWeight = FontWeight.Normal,
                    color = Color(0xFFBF0000),
                ),
                modifier = Modifier.padding(start = 1.dp)
            )
        }
    }
}

@Composable
fun ShopName(
    productShopName: String
) {
    Row(
        Modifier.padding(top = 8.dp, end = 4.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.tw_rakuten_shop_sru_24),
            contentDescription = null,
            modifier = Modifier
                .width(16.dp)
                .height(16.dp),
            contentScale = ContentScale.None
        )
        Text(
            text = productShopName,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.padding(start = 4.dp
            ),
            style = TextStyle(
                fontSize = 12.sp,
                lineHeight = 16.sp,
                fontWeight = FontWeight.Normal,
                color = Color(0xFF999999),
            )
        )
    }
}
