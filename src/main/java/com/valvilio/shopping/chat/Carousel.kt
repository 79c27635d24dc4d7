/*
 * Carousel holds a list of Content entries and parcels them as a count followed by each entry, and
 * CarouselCreator reads them back in that same sequence. Each Content writes its type string, then
 * a 0 or 1 flag, then the Product only when the flag is 1, and its CREATOR reads fields in exactly
 * that order. Read and write order must stay matched, or every later field in the parcel is read
 * from the wrong position.
 */
package com.valvilio.shopping.chat

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Carousel(
    @Keep private val contents: List<Content>
) : Parcelable {

    fun getContents(): List<Content> {
        return contents
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // The count comes first so CarouselCreator knows how many Content entries to read; an
        // empty list writes just 0 and nothing else.
        parcel.writeInt(contents.size)
        for (content in contents) {
            content.writeToParcel(parcel, flags)
        }

    }

    @Keep
    data class Content(
        @Keep private val type: String = "DEFAULT",
        @Keep private val product: Product? = null
    ) : Parcelable {

        fun getType(): String {
            return type
        }

        fun getProduct(): Product? {
            return product
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
            // The flag lets createFromParcel detect an absent product without reading any Product
            // data; for example, a null product writes 0 and stops there.
            if (product == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                product.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Content> {
            override fun createFromParcel(parcel: Parcel): Content {
                // The forced non-null read relies on the parcel coming from writeToParcel above,
                // where type is a non-null String.
                return Content(
                    type = parcel.readString()!!,
                    product = if (parcel.readInt() == 0) {
                        null
                    } else {
                        Product.CREATOR.createFromParcel(parcel)
                    }
                )
            }

            override fun newArray(size: Int): Array<Content?> {
                return arrayOfNulls(size)
            }
        }
    }

    class CarouselCreator : Parcelable.Creator<Carousel> {
        override fun createFromParcel(`in`: Parcel): Carousel {
            // The element count is written first, followed by each content entry.
            val size = `in`.readInt()
            // Capacity is preset to the count read from the parcel, so adding size entries needs
            // no regrowth.
            val contents = ArrayList<Content>(size)
            for (i in 0 until size) {
                contents.add(Content.CREATOR.createFromParcel(`in`))
            }
            return Carousel(contents)
        }

        override fun newArray(size: Int): Array<Carousel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Carousel> = CarouselCreator()
    }
}
