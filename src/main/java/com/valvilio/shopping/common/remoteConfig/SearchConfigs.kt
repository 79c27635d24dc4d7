/*
 * Holds the SourceConfig list stored under the JSON key "searchResult", exposed as
 * searchResultConfigList.
 */
package com.valvilio.shopping.common.remoteConfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchConfigs(
    @Json(name = "searchResult") val searchResultConfigList: List<SourceConfig>?
)
