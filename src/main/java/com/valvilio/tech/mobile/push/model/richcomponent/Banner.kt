package com.valvilio.tech.mobile.push.model.richcomponent

/**
 * The collapsed view of a rich push: its layout id, one media and two texts.
 */
data class Banner(
    val id: String? = null,
    val media01: Media? = null,
    val text01: Text? = null,
    val text02: Text? = null
)
