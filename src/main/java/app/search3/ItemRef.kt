/*
 * Pairs a shop id and item id with an optional ranking response document.
 */
package app.search3

import com.valvilio.rakutenapi.model.ranking.Response

class ItemRef<T>(
    val shopId: String,
    val itemId: String,
    val doc: Response.Docs?
)
