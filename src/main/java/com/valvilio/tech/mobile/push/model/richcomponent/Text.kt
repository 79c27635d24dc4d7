package com.valvilio.tech.mobile.push.model.richcomponent

/**
 * A text slot of a rich push with its style, size and colours.
 */
data class Text(
    val content: String? = null,
    val style: String? = null,
    val size: String? = null,
    val color: String? = null,
    val colorDarkMode: String? = null,
    val background: String? = null,
    val backgroundDarkMode: String? = null
)
