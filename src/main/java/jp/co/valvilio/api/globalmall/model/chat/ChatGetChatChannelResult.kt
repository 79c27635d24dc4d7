package jp.co.valvilio.api.globalmall.model.chat

import kotlin.Pair

/** Converts a [ChatChannelEncryptData] instance into a pair of [String]s where the first element
 * represents the key and the 2nd element represents the initialization vector (iv). **/
fun ChatChannelEncryptData.toKeyIvPair(): Pair<String, String> {
    // The order is key, then IV. Callers that destructure this pair depend on it.
    return Pair(messageAesEncryptKey, messageAesEncryptIv)
}
