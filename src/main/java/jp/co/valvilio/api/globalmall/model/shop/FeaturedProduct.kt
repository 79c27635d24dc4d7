/*
 * Describes a shop's featured-products block: title, optional multilingual title, enabled and
 * out-of-stock flags, and a list of product ids. Gson reads it through the SerializedName keys,
 * and it travels between components as a Parcelable. The secondary constructor builds it from the
 * widget FeaturedProduct type, replacing nulls with defaults. writeToParcel and
 * FeaturedProductCreator must walk the fields in the same order: title, a presence flag plus
 * MultiLang, two booleans as ints, then a counted list of GMFeaturedProductId entries.
 */
package jp.co.valvilio.api.globalmall.model.shop

import android.os.Parcel
import android.os.Parcelable
import com.valvilio.rakutenapi.model.shop.widget.FeaturedProduct as FeaturedProducts
import jp.co.valvilio.api.globalmall.model.MultiLang
import com.google.gson.annotations.SerializedName

data class FeaturedProduct(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("titleMultiLang")
    val titleMultiLang: jp.co.valvilio.api.globalmall.model.MultiLang? = null,
    @SerializedName("isEnabled")
    val isEnabled: Boolean = false,
    @SerializedName("showOutOfStock")
    val showOutOfStock: Boolean = false,
    @SerializedName("list")
    val list: List<GMFeaturedProductId> = listOf()
) : Parcelable {
    //  used to convert from the page design shop widget's featured products
    constructor(featuredProducts: FeaturedProducts) : this(
        title = featuredProducts.title,
        titleMultiLang = featuredProducts.titleMultiLang?.let {
            // A missing widget title translation stays null rather than becoming an empty
            // MultiLang; null flags become false and a null list becomes empty.
            MultiLang(
                it
            )
        },
        isEnabled = featuredProducts.isEnabled ?: false,
        showOutOfStock = featuredProducts.showOutOfStock ?: false,
        list = featuredProducts.list?.map { GMFeaturedProductId.fromWidget(it) } ?: listOf()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)

        // An int marker, 0 for absent and 1 for present, comes before the MultiLang so the reader
        // knows whether to call MultiLang.CREATOR.
        if (titleMultiLang == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            titleMultiLang.writeToParcel(parcel, flags)
        }

        // Booleans are stored as ints; the reader treats any non-zero value as true.
        parcel.writeInt(if (isEnabled) 1 else 0)
        parcel.writeInt(if (showOutOfStock) 1 else 0)

        parcel.writeInt(list.size)
        list.forEach { it.writeToParcel(parcel, flags) }
    }

    /**
     * Compares the same five properties the primary constructor declares, and hashCode below
     * combines the same five, so the two must change together.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeaturedProduct) return false

        if (title != other.title) return false
        if (titleMultiLang != other.titleMultiLang) return false
        if (isEnabled != other.isEnabled) return false
        if (showOutOfStock != other.showOutOfStock) return false
        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (titleMultiLang?.hashCode() ?: 0)
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + showOutOfStock.hashCode()
        result = 31 * result + list.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeaturedProduct> = FeaturedProductCreator()
    }

    class FeaturedProductCreator : Parcelable.Creator<FeaturedProduct> {
        override fun createFromParcel(parcel: Parcel): FeaturedProduct {
            return FeaturedProduct(
                title = parcel.readString(),
                titleMultiLang = if (parcel.readInt() == 0) null else jp.co.valvilio.api.globalmall.model.MultiLang.CREATOR.createFromParcel(
                    parcel
                ),
                isEnabled = parcel.readInt() != 0,
                showOutOfStock = parcel.readInt() != 0,
                list = ArrayList<GMFeaturedProductId>()
                    .apply {
                        // Reads the count written by writeToParcel, then that many
                        // GMFeaturedProductId entries in sequence; a count of 0 gives an empty
                        // list.
                        repeat(parcel.readInt()) { add(GMFeaturedProductId.CREATOR.createFromParcel(parcel)) }

                    }
            )
        }

        override fun newArray(size: Int): Array<FeaturedProduct?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "FeaturedProduct(title=$title, titleMultiLang=$titleMultiLang, isEnabled=$isEnabled, showOutOfStock=$showOutOfStock, list=$list)"
    }
}
