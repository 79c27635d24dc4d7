package com.valvilio.shopping.productdetail

import app.product.model.ProductCardInfo

/**
 * The "product_basic_info" extra that opens the product detail screen for a product card.
 */
fun ProductCardInfo.getProductDetailExtras(): BasicProductInfo =
    BasicProductInfo(itemId, shopId, shopName, baseSku, shopUrl)
