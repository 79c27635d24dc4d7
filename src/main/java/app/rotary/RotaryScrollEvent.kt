package app.rotary

/**
 * Represents a RotaryScrollEvent on the device.
 *
 * @property verticalScrollPixels The value to scroll vertically in pixels.
 * @property horizontalScrollPixels The value to scroll horizontally in pixels.
 * @property uptimeMillis The timestamp when this event occurred.
 * @property deviceId The ID of the source device that generated the event.
 */
class RotaryScrollEvent(
    val verticalScrollPixels: Float,
    val horizontalScrollPixels: Float,
    val deviceId: Int,
    val uptimeMillis: Long,
) {
    /**
     * Equal only when all four fields match; the pixel values use Float equality.
     */
    override fun equals(other: Any?): Boolean {
        return (other is RotaryScrollEvent) &&
            other.verticalScrollPixels == verticalScrollPixels &&
            other.horizontalScrollPixels == horizontalScrollPixels &&
            other.uptimeMillis == uptimeMillis &&
            other.deviceId == deviceId
    }

    /**
     * Hashes the same four fields that equals compares, folding each in with the factor 31.
     */
    override fun hashCode(): Int {
        var result = verticalScrollPixels.hashCode()
        result = 31 * result + horizontalScrollPixels.hashCode()
        result = 31 * result + uptimeMillis.hashCode()
        result = 31 * result + deviceId.hashCode()
        return result
    }

    /**
     * Fields print with uptimeMillis before deviceId, unlike the constructor order.
     */
    override fun toString(): String =
        "RotaryScrollEvent(" +
            "verticalScrollPixels=$verticalScrollPixels," +
            "horizontalScrollPixels=$horizontalScrollPixels," +
            "uptimeMillis=$uptimeMillis," +
            "deviceId=$deviceId)"
}
