/*
 * Sets one key inside the JSON object stored as a string under "cp". It decodes the object,
 * updates the map and writes the re-encoded string back.
 */
@file:JvmName("TrackingDatastoreKt")

package com.valvilio.shopping.common.tracking

import com.valvilio.shopping.common.MoshiUtils

fun HashMap<String, Any>.putCpParam(key: String, value: Any) {
    val cpJson = get("cp") as? String
    var cpHashMap: MutableMap<String, Any>? = null

    if (cpJson != null) {
        val cpMap = MoshiUtils.createMoshi().adapter(Map::class.java).fromJson(cpJson)
        cpHashMap = cpMap as? MutableMap<String, Any>
    }
    // When "cp" is missing or is not a string, the update starts from an empty map, so the new key
    // becomes its only entry.
    cpHashMap = cpHashMap ?: mutableMapOf()

    cpHashMap[key] = value
    val cp = MoshiUtils.createMoshi().adapter(Map::class.java).toJson(cpHashMap)
    this["cp"] = cp
}
