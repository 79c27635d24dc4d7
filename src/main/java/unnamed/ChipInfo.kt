package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 *   This data class represents information
 *   for displaying information on the chip.
 *
 *   @param priority The priority level of the chip.
 *   @param order The order of the chip within the list.
 *   @param id The unique identifier for the chip.
 *   @param name The name of the chip.
 *   @param isSelected A boolean indicating whether the chip is selected.
 */
data class ChipInfo(
    val priority: Int,
    val order: Int,
    val id: String,
    val name: String,
    var isSelected: Boolean
): Parcelable, Comparable<ChipInfo> {

    /**
     * Compares two ChipInfo objects by their order.
     */
    override fun compareTo(other: ChipInfo): Int {
        // Ordering uses only order, so two chips with equal order but different ids compare as 0
        // while equals() still tells them apart; a sorted set would keep only one of them.
        return order.compareTo(other.order)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Fields are hashed in the order id, name, isSelected, priority, order.
    override fun hashCode(): Int {
        // Uses the same five fields as equals(), so equal chips hash equally; since isSelected is
        // a var, changing it changes the hash while the chip sits in a hashed set or map.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + priority
        result = 31 * result + order
        return result
    }

    override fun toString(): String {
        return "ChipInfo(id=$id, name=$name, isSelected=$isSelected, priority=$priority, order=$order)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Write order must match createFromParcel exactly: id, name, isSelected, priority,
            // order.
            writeString(id)
            writeString(name)
            // Booleans travel as an int, 1 for true and 0 for false; on read any non-zero value
            // means true.
            writeInt(if (isSelected) 1 else 0)
            writeInt(priority)
            writeInt(order)
        }
    }

    companion object CREATOR : Parcelable.Creator<ChipInfo> {
        override fun createFromParcel(parcel: Parcel): ChipInfo {
            return parcel.run {
                ChipInfo(
                    id = readString()!!,
                    name = readString()!!,
                    isSelected = readInt() != 0,
                    priority = readInt(),
                    order = readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<ChipInfo?> {
            return arrayOfNulls(size)
        }
    }
}
