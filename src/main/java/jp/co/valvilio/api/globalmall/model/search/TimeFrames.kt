/*
 * Describes one time frame, with a price range, a start and end time, campaign types and ids, a
 * priority and point-rate values, copied field by field from a v2 TimeFrame. Each nullable number
 * and the campaignTypes list are parcelled as a presence flag, 0 or 1, followed by the value.
 * Strings and the string list go through Parcel's own null handling. CREATOR must read the fields
 * in the same order that writeToParcel writes them.
 */
package jp.co.valvilio.api.globalmall.model.search

import android.os.Parcel
import android.os.Parcelable
import com.valvilio.rakutenapi.model.searchv2.GspSearchV2Response

data class TimeFrames(
    val priceMin: Long?,
    val priceMax: Long?,
    val isPrivate: Int?,
    val startTime: String?,
    var endTime: String?,
    val campaignTypes: List<Int>?,
    val campaignIds: List<String>?,
    val priority: Int?,
    val framePointRateDouble: Double?,
    val frameCampaignFs: Int?
) : Parcelable {

    /**
     * Copies every field from the v2 time frame.
     */
    constructor(timeFrame: GspSearchV2Response.TimeFrame) : this(
        timeFrame.priceMin,
        timeFrame.priceMax,
        timeFrame.isPrivate,
        timeFrame.startTime,
        timeFrame.endTime,
        timeFrame.campaignTypes,
        timeFrame.campaignIds,
        timeFrame.priority,
        timeFrame.framePointRateDouble,
        timeFrame.frameCampaignFs
    )

    override fun describeContents(): Int = 0

    /**
     * All ten fields must match, and the lists are compared element by element in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeFrames) return false
        if (priceMin != other.priceMin) return false
        if (priceMax != other.priceMax) return false
        if (isPrivate != other.isPrivate) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (campaignTypes != other.campaignTypes) return false
        if (campaignIds != other.campaignIds) return false
        if (priority != other.priority) return false
        if (framePointRateDouble != other.framePointRateDouble) return false
        if (frameCampaignFs != other.frameCampaignFs) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash folds each field in with a factor of 31, and a null field counts as 0. For
        // example, if only priceMin = 3 is set, the result is 3 multiplied by 31 nine times, with
        // Int overflow wrapping. Fields that are equal in equals therefore give equal hashes.
        var result = priceMin?.hashCode() ?: 0
        result = 31 * result + (priceMax?.hashCode() ?: 0)
        result = 31 * result + (isPrivate?.hashCode() ?: 0)
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (endTime?.hashCode() ?: 0)
        result = 31 * result + (campaignTypes?.hashCode() ?: 0)
        result = 31 * result + (campaignIds?.hashCode() ?: 0)
        result = 31 * result + (priority?.hashCode() ?: 0)
        result = 31 * result + (framePointRateDouble?.hashCode() ?: 0)
        result = 31 * result + (frameCampaignFs?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TimeFrames(priceMin=$priceMin," +
            " priceMax=$priceMax," +
            " isPrivate=$isPrivate," +
            " startTime=$startTime," +
            " endTime=$endTime," +
            " campaignTypes=$campaignTypes," +
            " campaignIds=$campaignIds," +
            " priority=$priority," +
            " framePointRateDouble=$framePointRateDouble," +
            " frameCampaignFs=$frameCampaignFs)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A priceMin of 1000 is written as the int 1 and then the long 1000, while null writes
        // only the int 0.
        when (priceMin) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeLong(priceMin)
            }
        }
        when (priceMax) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeLong(priceMax)
            }
        }
        when (isPrivate) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(isPrivate)
            }
        }
        // writeString encodes null itself, so the two times need no presence flag.
        dest.writeString(startTime)
        dest.writeString(endTime)
        // The list is written as the flag, the size and then each element; for example, [2, 5]
        // becomes 1, 2, 2, 5. A null list writes only 0.
        when (campaignTypes) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(campaignTypes.size)

                campaignTypes.forEach {
                    dest.writeInt(it)
                }
            }
        }
        // writeStringList marks a null list itself, and createStringArrayList turns that mark back
        // into null.
        dest.writeStringList(campaignIds)
        when (priority) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(priority)
            }
        }
        when (framePointRateDouble) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeDouble(framePointRateDouble)
            }
        }
        when (frameCampaignFs) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(frameCampaignFs)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<TimeFrames> {
        /**
         * Kotlin evaluates these arguments from left to right, so each read matches the write
         * order in writeToParcel. Reordering the constructor parameters would misalign every field
         * that follows.
         */
        override fun createFromParcel(source: Parcel) =
            TimeFrames(
                if (source.readInt() == 0) null else source.readLong(),
                if (source.readInt() == 0) null else source.readLong(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else {
                    // The size is read first, and then exactly that many ints fill the list.
                    val size = source.readInt()
                    val arrayList = ArrayList<Int>(size)
                    repeat(size) {
                        arrayList.add(source.readInt())
                    }
                    arrayList
                },
                source.createStringArrayList(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readDouble(),
                if (source.readInt() == 0) null else source.readInt()
            )

        override fun newArray(size: Int) = arrayOfNulls<TimeFrames>(size)
    }
}
