/*
 * Moshi qualifier that marks Date values to be converted by the ISO-8601 adapter; runtime
 * retention lets Moshi see it.
 */
package com.valvilio.shopping.common.remoteConfig

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.PROPERTY,
    AnnotationTarget.FIELD,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FUNCTION,
)
annotation class Iso8601Date
