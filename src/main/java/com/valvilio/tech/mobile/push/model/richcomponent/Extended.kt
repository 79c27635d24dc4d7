package com.valvilio.tech.mobile.push.model.richcomponent

/**
 * The expanded view of a rich push: its layout id, two media, two texts and up to three buttons,
 * which a "static" button layout hides.
 */
data class Extended(
    val id: String? = null,
    val buttonLayout: String? = null,
    val media01: Media? = null,
    val media02: Media? = null,
    val text01: Text? = null,
    val text02: Text? = null,
    val button01: Button? = null,
    val button02: Button? = null,
    val button03: Button? = null
)
