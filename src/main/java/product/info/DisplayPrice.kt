/*
 * Price ranges for current, original and lowest price; any bound may be null.
 */
package product.info

data class DisplayPrice(
    val minPrice: Long?,
    val maxPrice: Long?,
    val minOriginalPrice: Long?,
    val maxOriginalPrice: Long?,
    val minLowestPrice: Long?,
    val maxLowestPrice: Long?,
)
