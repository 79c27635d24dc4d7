package com.valvilio.tech.mobile.push.model.richcomponent

/**
 * What a tap on a rich push media or button does: its type and, for links, the uri.
 */
data class Action(
    val type: String? = null,
    val uri: String? = null
)
