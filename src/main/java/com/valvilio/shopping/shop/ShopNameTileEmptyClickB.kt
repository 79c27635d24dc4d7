package com.valvilio.shopping.shop

// No-op click handler.
internal object ShopNameTileEmptyClickB : () -> Unit {
    override fun invoke() {}
}
