package com.valvilio.shopping.shop

// No-op click handler.
internal object ShopNameTileEmptyClickA : () -> Unit {
    override fun invoke() {}
}
