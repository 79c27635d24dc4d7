/*
 * Holds an optional lowest and highest price; either bound may be null.
 */
package shop.item

data class Price(
        val minPrice: Long?,
        val maxPrice: Long?
)
