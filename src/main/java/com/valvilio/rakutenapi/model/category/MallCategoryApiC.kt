/*
 * Category tree node in which every field has a default, so a JSON object missing any key still
 * builds: priority defaults to 1 and both lists default to empty.
 */
package com.valvilio.rakutenapi.model.category

import com.valvilio.rakutenapi.model.RAMultiLang
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MallCategoryApiC(

    @Json(name = "rakutenCategoryId")
    val rakutenCategoryId: Int = 0,

    @Json(name = "name")
    val name: RAMultiLang? = null,

    @Json(name = "priority")
    val priority: Int = 1,

    @Json(name = "children")
    val children: List<MallCategoryApiC> = emptyList(),

    @Json(name = "restrictedCountries")
    val restrictedCountries: List<String> = emptyList()

)
