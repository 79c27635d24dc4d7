/*
 * Gathers a campaign's rule, selected items and optional maximum quantity, and serializes the
 * whole tree, nested rule and selections included, to JSON.
 */
package com.valvilio.shopping.campaigns.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

data class TelreDexUpdatedUIModel(
    val campaignId: String,
    val campaignRule: TelreDexRule,
    val selections: List<TelreDexSelectedUIModel>,
    val maximumQuantity: Int?
) {
    fun toJsonString(): String {
        // A new Moshi instance is built on every call; KotlinJsonAdapterFactory lets it serialize
        // these Kotlin data classes by reflection.
        return Moshi.Builder().apply {
            add(KotlinJsonAdapterFactory())
        }
            .build()
            .adapter(TelreDexUpdatedUIModel::class.java)
            .toJson(this)
    }
}
