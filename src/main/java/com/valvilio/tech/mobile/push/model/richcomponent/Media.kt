package com.valvilio.tech.mobile.push.model.richcomponent

/**
 * An image or audio slot of a rich push, with its dark-mode variants, placeholder, alternative
 * text and the action run when it is tapped.
 */
data class Media(
    val type: String? = null,
    val source: String? = null,
    val sourceDarkMode: String? = null,
    val background: String? = null,
    val backgroundDarkMode: String? = null,
    val placeholder: String? = null,
    val preload: Boolean = false,
    val alternativeTextContent: String? = null,
    val alternativeTextSize: String? = null,
    val alternativeTextColor: String? = null,
    val alternativeTextColorDarkMode: String? = null,
    val action: Action? = null
)
