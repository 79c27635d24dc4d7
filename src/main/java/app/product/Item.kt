/*
 * Holds one product's identity, pricing and shop data; quantity defaults to one.
 */
package app.product

data class Item(
    val shopUrlAndSKU: String,
    val name: String,
    val brand: String,
    val categories: Map<String, String>?,
    val variants: List<String>?,
    val shopUrl: String,
    val price: Double,
    val currency: String,
    val quantity: Int = 1
)
