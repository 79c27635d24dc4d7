/*
 * Holds the item, shop and sold-out flag for recommendation providers. Equality covers all three
 * fields, so equal requests compare and hash alike.
 */
package com.valvilio.shopping.recommendation

class RecommendationProviderParams(
    val itemId: String?,
    val shopId: String?,
    val isIncludeSoldOut: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecommendationProviderParams) return false

        if (itemId != other.itemId) return false
        if (shopId != other.shopId) return false
        if (isIncludeSoldOut != other.isIncludeSoldOut) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the 31-multiplier hash. A null id contributes 0, which matches equals, where two
        // nulls count as equal.
        var result = itemId?.hashCode() ?: 0
        result = 31 * result + (shopId?.hashCode() ?: 0)
        result = 31 * result + isIncludeSoldOut.hashCode()
        return result
    }

    override fun toString(): String {
        return "RecommendationProviderParams(itemId=$itemId, shopId=$shopId, isIncludeSoldOut=$isIncludeSoldOut)"
    }
}
