package com.valvilio.tech.mobile.push.model.richcomponent

/**
 * An action button of a rich push's expanded view.
 */
data class Button(
    val label: String? = null,
    val style: String? = null,
    val color: String? = null,
    val isVisible: Boolean = false,
    val action: Action? = null
)
