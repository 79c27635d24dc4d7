package com.valvilio.tech.mobile.push.model.richcomponent

/**
 * The rich push template sent in the "_rich_template" data of a push: the collapsed banner and the
 * expanded view.
 */
data class Template(
    val banner: Banner? = null,
    val extended: Extended? = null
)
