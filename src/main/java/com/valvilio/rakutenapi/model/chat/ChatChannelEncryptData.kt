/*
 * Channel details nested under the data key of a channel-create response: document id, member id,
 * shop URL, message key and IV strings, and shopper name and rank, all optional.
 */
package com.valvilio.rakutenapi.model.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatChannelEncryptData(
    @Json(name = "documentId")
    val documentId: String?,
    @Json(name = "rakutenMemberId")
    val rakutenMemberId: String?,
    @Json(name = "shopUrl")
    val shopUrl: String?,
    @Json(name = "messageAesEncryptKey")
    val messageAesEncryptKey: String?,
    @Json(name = "messageAesEncryptIv")
    val messageAesEncryptIv: String?,
    @Json(name = "shopperName")
    val shopperName: String?,
    @Json(name = "shopperRank")
    val shopperRank: String?
)
