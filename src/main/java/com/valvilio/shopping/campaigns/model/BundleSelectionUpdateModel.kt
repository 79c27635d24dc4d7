/*
 * Holds one item-and-variant quantity selection, derives its key from both ids through
 * buildSelectionKey, and builds instances from loosely typed maps, yielding null for missing or
 * mistyped fields.
 */
package com.valvilio.shopping.campaigns.model

data class BundleSelectionUpdateModel(
    val itemId: String,
    val variantId: String,
    val quantity: Int
) {

    val key: String
        get() = getKey(itemId, variantId)

    companion object {

        fun getKey(itemId: String, variantId: String?): String = buildSelectionKey(itemId, variantId)

        fun fromMap(map: Map<*, *>): BundleSelectionUpdateModel? {
            return try {
                val itemId = map["itemId"] as? String ?: return null
                val variantId = map["variantId"] as? String ?: return null
                // Any Number is accepted and truncated, so 2.7 becomes quantity 2.
                val quantity = (map["quantity"] as? Number)?.toInt() ?: return null
                BundleSelectionUpdateModel(itemId, variantId, quantity)
            } catch (e: Exception) { null }
        }
    }
}
