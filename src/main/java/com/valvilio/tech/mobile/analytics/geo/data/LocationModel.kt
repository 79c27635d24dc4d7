package com.valvilio.tech.mobile.analytics.geo.data

import android.location.Location
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import unnamed.isSupported

/**
 * The SerializedName values are the JSON keys that get sent, so renaming a property is harmless,
 * but editing an annotation changes the output.
 */
internal data class LocationModel(
    @SerializedName("lat")
    val latitude: Double,
    @SerializedName("long")
    val longitude: Double,
    @SerializedName("altitude")
    val altitude: Double?,
    @SerializedName("accu")
    val accuracy: Float?,
    @SerializedName("tms")
    val timestamp: Long,
    @SerializedName("speed")
    val speed: Double?,
    @SerializedName("speed_accuracy")
    val speedAccuracy: Double?,
    @SerializedName("vertical_accuracy")
    val verticalAccuracy: Double?,
    @SerializedName("bearing")
    val bearing: Double?,
    @SerializedName("bearing_accuracy")
    val bearingAccuracy: Double?,
    @SerializedName("isaction")
    var isAction: Boolean? = false,
    @SerializedName("action_params")
    var actionParams: ActionParameters?
) : Serializable {
    companion object {
        /**
         * Kept fixed so Java-serialized instances stay readable after compatible edits to this
         * class.
         */
        private const val serialVersionUID: Long = 7806440382743754632L
        /**
         * Optional readings become null unless the Location reports them, so a missing value is
         * never sent as 0.
         */
        fun fromLocation(location: Location, isAction: Boolean?, action: ActionParameters?) = LocationModel(
            latitude = location.latitude,
            longitude = location.longitude,
            accuracy = if (location.hasAccuracy()) location.accuracy else null,
            timestamp = location.time,
            speed = if (location.hasSpeed()) location.speed.toDouble() else null,
            altitude = if (location.hasAltitude()) location.altitude else null,
            bearing = if (location.hasBearing()) location.bearing.toDouble() else null,
            speedAccuracy = if (isSpeedAccuracyAvailable(location)) location.speedAccuracyMetersPerSecond.toDouble() else null,
            verticalAccuracy = if (isVerticalAccuracyAvailable(location)) location.verticalAccuracyMeters.toDouble() else null,
            bearingAccuracy = if (isBearingAccuracyAvailable(location)) location.bearingAccuracyDegrees.toDouble() else null,
            isAction = isAction,
            actionParams = action
        )

        /**
         * Short-circuiting means the has* check runs only after isSupported() returns true.
         */
        fun isVerticalAccuracyAvailable(location: Location) = isSupported() && location.hasVerticalAccuracy()

        fun isSpeedAccuracyAvailable(location: Location) = isSupported() && location.hasSpeedAccuracy()

        fun isBearingAccuracyAvailable(location: Location) = isSupported() && location.hasBearingAccuracy()
    }
}
