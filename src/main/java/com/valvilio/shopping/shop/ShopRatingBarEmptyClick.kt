package com.valvilio.shopping.shop

// No-op click handler.
internal object ShopRatingBarEmptyClick : () -> Unit {
    override fun invoke() {}
}
