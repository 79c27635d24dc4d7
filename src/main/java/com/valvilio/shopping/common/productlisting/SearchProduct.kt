package com.valvilio.shopping.common.productlisting

import android.os.Parcel
import android.os.Parcelable

import com.valvilio.shopping.common.model.ProductCardInfo

data class SearchProduct(
    override val productInfo: ProductCardInfo,
    val absolutePosition: Int?,
    val relativePosition: Int,
    val variantValues: String?,
    val maxPrice: String,
    val keyword: String?,
    val numFound: Int?
) : Product(productInfo), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchProduct> = SearchProductCreator()
    }

    private class SearchProductCreator : Parcelable.Creator<SearchProduct> {
        override fun createFromParcel(source: Parcel) = SearchProduct(
            productInfo = ProductCardInfo.CREATOR.createFromParcel(source),
            absolutePosition = if (source.readInt() == 0) null else source.readInt(),
            relativePosition = source.readInt(),
            variantValues = source.readString(),
            maxPrice = source.readString()!!,
            keyword = source.readString(),
            numFound = if (source.readInt() != 0) source.readInt() else null
        )

        override fun newArray(size: Int) = arrayOfNulls<SearchProduct>(size)
    }

    /**
     * Fields must be written in exactly the order createFromParcel reads them; a Parcel stores no
     * field names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        productInfo.writeToParcel(this, flags)
        // A null Int is written as flag 0 with no value; non-null is written as flag 1 and then
        // the value, for example 12 becomes 1, 12.
        if (absolutePosition == null) {
            writeInt(0 /* false */)
        } else {
            writeInt(1 /* true */)
            writeInt(absolutePosition)
        }
        writeInt(relativePosition)
        writeString(variantValues)
        writeString(maxPrice)
        writeString(keyword)
        if (numFound == null) {
            writeInt(0 /* false */)
        } else {
            writeInt(1 /* true */)
            writeInt(numFound)
        }
    }

    override fun describeContents() = 0
}
