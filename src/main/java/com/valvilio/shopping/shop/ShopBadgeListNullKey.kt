package com.valvilio.shopping.shop

// Badge items have no content type.
internal object ShopBadgeListNullKey : (Any?) -> Any? {
    /**
     * Ignores the item; every badge maps to null whatever it holds.
     */
    override fun invoke(item: Any?) = null
}
