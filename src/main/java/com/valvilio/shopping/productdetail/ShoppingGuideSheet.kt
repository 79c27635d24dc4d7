package com.valvilio.shopping.productdetail

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.payment.PaymentMethodUIModel
import app.payment.ShippingMethodUIModel
import app.productdetail.ui.ShippingPaymentListBuilder
import com.valvilio.shopping.R

/**
 * Content of ProductDetailSheet: a header with the title and a close button, then the payment or
 * shipping methods. The sheet may be dragged only while the list is at its top.
 */
@Composable
fun ShoppingGuideSheetContent(
    title: String,
    sheetType: ProductDetailSheet.ProductDetailSheetType,
    paymentMethods: List<PaymentMethodUIModel>?,
    shippingMethods: List<ShippingMethodUIModel>?,
    onDismiss: () -> Any?,
    onDraggableChange: (Boolean) -> Any?
) {
    val listState = rememberLazyListState()
    LaunchedEffect(listState.canScrollBackward) {
        onDraggableChange(!listState.canScrollBackward)
    }
    LazyColumn(
        state = listState,
        content = ShippingPaymentListBuilder(sheetType, paymentMethods, shippingMethods, title) { onDismiss() }
    )
}

/**
 * Header row of the sheet: the title and a close button that runs onHeaderAction.
 */
@Composable
fun ShoppingGuideSheetHeader(sectionTitle: String, onHeaderAction: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = sectionTitle,
            fontSize = 17.sp,
            modifier = Modifier.weight(1f).testTag("product_detail_shopping_guide_title_label")
        )
        IconButton(onClick = onHeaderAction, modifier = Modifier.testTag("product_detail_shopping_guide_close_button")) {
            Icon(painter = painterResource(R.drawable.ic_close_copy), contentDescription = null)
        }
    }
}
