/*
 * Parcelable row model for the variant list: type decides the adapter's layout, and the other
 * fields carry a label, value, ids, an optional status and a column. The nullable Int and the enum
 * are written as a presence flag (0 absent, 1 present) followed by the value. createFromParcel
 * reads that flag before deciding whether to read a value, so the write and read orders must match
 * field for field.
 */
package com.valvilio.shopping.productdetail.variants

import android.os.Parcel
import android.os.Parcelable
import com.valvilio.shopping.productdetail.variants.Status as OptionStatus

class VariantViewData(
    val type: Int,
    val variantLabel: String?,
    val variantLabelIndex: Int?,
    val variantValue: String?,
    val itemVariantId: String?,
    val sku: String?,
    var status: OptionStatus?,
    val column: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VariantViewData) return false

        if (type != other.type) return false
        if (variantLabel != other.variantLabel) return false
        if (variantLabelIndex != other.variantLabelIndex) return false
        if (variantValue != other.variantValue) return false
        if (itemVariantId != other.itemVariantId) return false
        if (sku != other.sku) return false
        if (status != other.status) return false
        if (column != other.column) return false

        return true
    }

    override fun hashCode(): Int {
        // Nullable fields, status included, hash as 0 when null through Kotlin's nullable
        // hashCode.
        var result = type.hashCode()
        result = 31 * result + variantLabel.hashCode()
        result = 31 * result + variantLabelIndex.hashCode()
        result = 31 * result + variantValue.hashCode()
        result = 31 * result + itemVariantId.hashCode()
        result = 31 * result + sku.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + column.hashCode()
        return result
    }

    override fun toString(): String {
        return "VariantViewData(type=$type, variantLabel=$variantLabel, variantLabelIndex=$variantLabelIndex, variantValue=$variantValue, itemVariantId=$itemVariantId, sku=$sku, status=$status, column=$column)"
    }

    class ParcelCreator : Parcelable.Creator<VariantViewData> {
        override fun createFromParcel(parcel: Parcel): VariantViewData {
            // Reads in writeToParcel's order: a 0 flag for variantLabelIndex yields null and reads
            // no further int, while a 1 followed by 3 yields 3.
            return VariantViewData(
                type = parcel.readInt(),
                variantLabel = parcel.readString(),
                variantLabelIndex = if (parcel.readInt() == 0) null else parcel.readInt(),
                variantValue = parcel.readString(),
                itemVariantId = parcel.readString(),
                sku = parcel.readString(),
                status = if (parcel.readInt() != 0) OptionStatus.valueOf(parcel.readString()!!) else null,
                column = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<out VariantViewData?> {
            return arrayOfNulls(size)
        }
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.type)
        dest.writeString(this.variantLabel)
        // A bare Int cannot mark null, so the flag tells the reader whether a second int follows;
        // index 2 writes 1 then 2, and null writes only 0.
        if (this.variantLabelIndex == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.variantLabelIndex)
        }
        dest.writeString(this.variantValue)
        dest.writeString(this.itemVariantId)
        dest.writeString(this.sku)
        if (this.status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The status goes by its constant name and comes back through OptionStatus.valueOf, so
            // a name that OptionStatus does not define makes the read throw.
            dest.writeString(this.status!!.name)
        }
        dest.writeInt(this.column)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VariantViewData> = ParcelCreator()
    }
}
