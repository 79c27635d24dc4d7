/*
 * Holds the item, shop and adult-filter values of a recommendation request. Its hashCode and
 * toString also fold in a sold-out flag that is fixed at false.
 */
package app.recommend

data class RequestParams(
    val itemId: String?,
    val shopId: String?,
    val isAdultIncluded: Boolean,
) {

    override fun hashCode(): Int {
        // Null ids hash as 0, and each field is added and then multiplied by 31.
        var result = (itemId?.hashCode() ?: 0) * 31
        result = (result + (shopId?.hashCode() ?: 0)) * 31
        // the include-sold-out flag is always false
        result = (result + false.hashCode()) * 31
        return result + isAdultIncluded.hashCode()
    }

    override fun toString(): String {
        return "RecommendationProviderParams(itemId=$itemId, shopId=$shopId, " +
                "isIncludeSoldOut=false, isAdultIncluded=$isAdultIncluded)"
    }
}
