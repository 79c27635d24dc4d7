/*
 * Models one side of a size as either a positive pixel count or an undefined value; Pixels
 * compares by value and Undefined is a singleton.
 */
package view.size

sealed class Dimension {
    class Pixels(@JvmField val pixels: Int) : Dimension() {

        init {
            require(pixels > 0) { "px must be > 0." }
        }

        override fun equals(other: Any?) = this === other || other is Pixels && pixels == other.pixels

        override fun hashCode() = pixels

        override fun toString() = pixels.toString()
    }

    object Undefined : Dimension() {

        override fun toString() = "Dimension.Undefined"
    }
}
