package com.valvilio.shopping.shop

// No-op click handler.
internal object ShopInfoBarEmptyClickA : () -> Unit {
    /**
     * A singleton, so all callers share this one handler instance.
     */
    override fun invoke() {}
}
