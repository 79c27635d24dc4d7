/*
 * Models an action's optional text fields, which Gson serializes under short JSON keys.
 * clearBlankFields turns empty strings into null in place, and allFieldsNull then tests whether
 * any value remains.
 */
package com.valvilio.tech.mobile.analytics.geo.data

import com.google.gson.annotations.SerializedName

data class ActionParameters(
    @SerializedName("type") var actionType: String? = null,
    @SerializedName("log") var actionLog: String? = null,
    @SerializedName("id") var actionId: String? = null,
    @SerializedName("duration") var actionDuration: String? = null,
    @SerializedName("add_log") var additionalLog: String? = null
)

/** Replaces empty fields with null. */
fun ActionParameters?.clearBlankFields(): ActionParameters? {
    /**
     * Mutates and returns the same instance. A null receiver stays null.
     */
    return this?.apply {
        actionDuration = actionDuration.takeIf { !it.isNullOrEmpty() }
        actionId = actionId.takeIf { !it.isNullOrEmpty() }
        additionalLog = additionalLog.takeIf { !it.isNullOrEmpty() }
        actionType = actionType.takeIf { !it.isNullOrEmpty() }
        actionLog = actionLog.takeIf { !it.isNullOrEmpty() }
    }
}

/**
 * A null receiver counts as all-null, since each safe call yields null.
 */
fun ActionParameters?.allFieldsNull(): Boolean {
    return this?.actionDuration == null &&
            this?.actionId == null &&
            this?.additionalLog == null &&
            this?.actionType == null &&
            this?.actionLog == null
}
