/*
 * Serializable record of one device location fix, with each field mapped by Gson to a short JSON
 * key. LocationFactory builds it from an Android Location and stores null for each optional
 * reading the fix lacks. An action flag and optional ActionParameters travel with it, and both can
 * be cleared to null after creation. Because it is not a data class, equals, hashCode and toString
 * are written out over every field, including actionParams.
 */
package app.location2

import android.location.Location
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Represents a location with timestamp.
 */
class LocationModel(
    @SerializedName("lat")
    private val latitude: Double,

    @SerializedName("long")
    private val longitude: Double,

    @SerializedName("altitude")
    private val altitude: Double?,

    @SerializedName("accu")
    private val accuracy: Float?,

    @SerializedName("tms")
    private val timestamp: Long,

    @SerializedName("speed")
    private val speed: Double?, // meters per second (m/s)

    @SerializedName("speed_accuracy")
    private val speedAccuracy: Double?,

    @SerializedName("vertical_accuracy")
    private val verticalAccuracy: Double?,

    @SerializedName("bearing")
    private val bearing: Double?, // degrees

    @SerializedName("bearing_accuracy")
    private val bearingAccuracy: Double?, // degrees

    @SerializedName("isaction")
    private var isAction: Boolean?
) : Serializable {

    /**
     * It is declared outside the constructor, so it starts null, and nothing in this class sets it
     * to a non-null value.
     */
    @SerializedName("action_params")
    private var actionParams: ActionParameters? = null

    fun getActionParams(): ActionParameters? = actionParams

    fun getIsAction(): Boolean? = isAction

    /**
     * A null flag also drops the "isaction" key from JSON output, since Gson skips null fields by
     * default.
     */
    fun clearIsAction() {
        isAction = null
    }

    /**
     * Once null, the parameters add 0 to hashCode and compare equal only to another null.
     */
    fun clearActionParams() {
        actionParams = null
    }

    object LocationFactory {
        /**
         * Each optional field uses its has-check, so a fix without speed gives speed = null rather
         * than 0.0; Float readings other than accuracy are widened to Double.
         */
        fun fromLocation(loc: Location, isAction: Boolean?): LocationModel = LocationModel(
            latitude = loc.latitude,
            longitude = loc.longitude,
            accuracy = if (loc.hasAccuracy()) loc.accuracy else null,
            timestamp = loc.time,
            speed = if (loc.hasSpeed()) loc.speed.toDouble() else null,
            altitude = if (loc.hasAltitude()) loc.altitude else null,
            bearing = if (loc.hasBearing()) loc.bearing.toDouble() else null,
            speedAccuracy = if (loc.hasSpeedAccuracy()) loc.speedAccuracyMetersPerSecond.toDouble() else null,
            verticalAccuracy = if (loc.hasVerticalAccuracy()) loc.verticalAccuracyMeters.toDouble() else null,
            bearingAccuracy = if (loc.hasBearingAccuracy()) loc.bearingAccuracyDegrees.toDouble() else null,
            isAction = isAction
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationModel) return false

        // Every field is compared, so two fixes that differ only in isAction or actionParams are
        // unequal.
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        if (altitude != other.altitude) return false
        if (accuracy != other.accuracy) return false
        if (timestamp != other.timestamp) return false
        if (speed != other.speed) return false
        if (speedAccuracy != other.speedAccuracy) return false
        if (verticalAccuracy != other.verticalAccuracy) return false
        if (bearing != other.bearing) return false
        if (bearingAccuracy != other.bearingAccuracy) return false
        if (isAction != other.isAction) return false
        if (actionParams != other.actionParams) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses a 31-multiplier fold over the same fields that equals checks, with 0 for each null,
        // so equal objects hash equally; for two fields a and b it gives
        // 31*a.hashCode()+b.hashCode().
        var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + (altitude?.hashCode() ?: 0)
        result = 31 * result + (accuracy?.hashCode() ?: 0)
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + (speed?.hashCode() ?: 0)
        result = 31 * result + (speedAccuracy?.hashCode() ?: 0)
        result = 31 * result + (verticalAccuracy?.hashCode() ?: 0)
        result = 31 * result + (bearing?.hashCode() ?: 0)
        result = 31 * result + (bearingAccuracy?.hashCode() ?: 0)
        result = 31 * result + (isAction?.hashCode() ?: 0)
        result = 31 * result + (actionParams?.hashCode() ?: 0)
        return result
    }

    /**
     * Includes actionParams through its data-class toString.
     */
    override fun toString(): String =
        "LocationModel(latitude=$latitude, longitude=$longitude, altitude=$altitude, accuracy=$accuracy" +
            ", timestamp=$timestamp, speed=$speed, speedAccuracy=$speedAccuracy, verticalAccuracy=$verticalAccuracy" +
            ", bearing=$bearing, bearingAccuracy=$bearingAccuracy, isAction=$isAction, actionParams=$actionParams)"
}
