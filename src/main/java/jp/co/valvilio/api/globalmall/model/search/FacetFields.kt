/*
 * Carries search facet values as string lists, each filled by Gson from its SerializedName key or
 * copied field by field from the API response's FacetFields, where brandId takes the response's
 * brandIds. Each list alternates a facet value with its count, and the derived ...Map properties
 * turn a list into a value-to-count map through toCountMap on every access. Parceling writes the
 * eleven lists in declaration order and the Parcel constructor reads them in that same order, so
 * adding or moving a field means changing both places together.
 */
package jp.co.valvilio.api.globalmall.model.search

import android.os.Parcel
import android.os.Parcelable

import com.valvilio.rakutenapi.model.searchv2.GspSearchV2Response

import com.google.gson.annotations.SerializedName

/**
 * Data Model representing Facet Fields.
 *
 */

data class FacetFields(

    @SerializedName("rakuten_product_category_id1") val rakutenProductCategoryId1: List<String>?,

    @SerializedName("rakuten_product_category_id2") val rakutenProductCategoryId2: List<String>?,

    @SerializedName("rakuten_product_category_id3") val rakutenProductCategoryId3: List<String>?,

    @SerializedName("rakuten_product_category_id4") val rakutenProductCategoryId4: List<String>?,

    @SerializedName("rakuten_product_category_id5") val rakutenProductCategoryId5: List<String>?,

    @SerializedName("campaign_type") var campaignType: List<String>?,

    @SerializedName("is_free_shipping") var freeShipping: List<String>?,

    @SerializedName("item_point_rate") var itemPointRate: List<String>?,

    @SerializedName("genre_id_list") val genreIdList: List<String>?,

    @SerializedName("campaign_tags") val campaignTags: List<String>?,

    @SerializedName("brand_id") var brandId: List<String>?
) : Parcelable {

    /**
     * Constructor taking in GspSearchV2Response.FacetFields
     */
    constructor(facetFields: GspSearchV2Response.FacetFields) : this(
        rakutenProductCategoryId1 = facetFields.rakutenProductCategoryId1,
        rakutenProductCategoryId2 = facetFields.rakutenProductCategoryId2,
        rakutenProductCategoryId3 = facetFields.rakutenProductCategoryId3,
        rakutenProductCategoryId4 = facetFields.rakutenProductCategoryId4,
        rakutenProductCategoryId5 = facetFields.rakutenProductCategoryId5,
        campaignType = facetFields.campaignType,
        freeShipping = facetFields.freeShipping,
        itemPointRate = facetFields.itemPointRate,
        genreIdList = facetFields.genreIdList,
        campaignTags = facetFields.campaignTags,
        brandId = facetFields.brandIds
    )

    /**
     * Each createStringArrayList call consumes one list written by writeStringList, and a list
     * written as null comes back as null, so whether each field is null survives the round trip.
     */
    private constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList()
    ) {
    }

    /**
     * The map is built again on each read and never cached, so a caller that uses it repeatedly
     * should hold the result rather than read the property each time.
     */
    val rakutenProductCategoryId1Map: Map<String, Int>?
        get() = toCountMap(rakutenProductCategoryId1)

    val rakutenProductCategoryId2Map: Map<String, Int>?
        get() = toCountMap(rakutenProductCategoryId2)

    val rakutenProductCategoryId3Map: Map<String, Int>?
        get() = toCountMap(rakutenProductCategoryId3)

    val rakutenProductCategoryId4Map: Map<String, Int>?
        get() = toCountMap(rakutenProductCategoryId4)

    val rakutenProductCategoryId5Map: Map<String, Int>?
        get() = toCountMap(rakutenProductCategoryId5)

    val genreIdListMap: Map<String, Int>?
        get() = toCountMap(genreIdList)

    /**
     * campaignMap is built from campaignType; campaignTags has no map property here.
     */
    val campaignMap: Map<String, Int>?
        get() = toCountMap(campaignType)

    val brandIdMap: Map<String, Int>?
        get() = toCountMap(brandId)

    val itemPointRateMap: Map<String, Int>?
        get() = toCountMap(itemPointRate)

    val freeShippingMap: Map<String, Int>?
        get() = toCountMap(freeShipping)

    /**
     * Util function to take list from response and convert to a map.
     * @param list List<String>
     * @return Map<String, Int>?
     */
    fun toCountMap(list: List<String>?): Map<String, Int>? {
        // A null list gives a null map; otherwise entries alternate key, count.
        list?.let {
            // An empty list still reaches this point and returns an empty map rather than null, so
            // callers can tell a facet with no values from a missing facet.
            val map = mutableMapOf<String, Int>()
            if (it.isNotEmpty()) {
                val iterator = it.iterator()
                while (iterator.hasNext()) {
                    // Each pass consumes two elements, so the list must have even length; a lone
                    // trailing key makes the second next() throw NoSuchElementException. For
                    // example, ["100", "7", "200", "3"] yields {"100"=7, "200"=3}.
                    val key = iterator.next()
                    val value = iterator.next()
                    // toInt throws NumberFormatException when a count is not a decimal integer,
                    // and a repeated key keeps the last count seen, so ["a", "1", "a", "4"] yields
                    // {"a"=4}.
                    map[key] = value.toInt()
                }
            }
            return map
        }
        return null
    }

    /**
     * Compares the eleven backing lists by content, not the derived maps. campaignType,
     * freeShipping, itemPointRate and brandId are vars, so reassigning them changes what equals
     * and hashCode return.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FacetFields) return false

        if (rakutenProductCategoryId1 != other.rakutenProductCategoryId1) return false
        if (rakutenProductCategoryId2 != other.rakutenProductCategoryId2 ) return false
        if (rakutenProductCategoryId3 != other.rakutenProductCategoryId3 ) return false
        if (rakutenProductCategoryId4 != other.rakutenProductCategoryId4 ) return false
        if (rakutenProductCategoryId5 != other.rakutenProductCategoryId5 ) return false
        if (campaignType != other.campaignType ) return false
        if (freeShipping != other.freeShipping ) return false
        if (itemPointRate != other.itemPointRate ) return false
        if (genreIdList != other.genreIdList ) return false
        if (campaignTags != other.campaignTags ) return false
        if (brandId != other.brandId ) return false

        return true
    }

    override fun hashCode(): Int {
        var result = rakutenProductCategoryId1?.hashCode() ?: 0
        result = 31 * result + (rakutenProductCategoryId2?.hashCode() ?: 0)
        result = 31 * result + (rakutenProductCategoryId3?.hashCode() ?: 0)
        result = 31 * result + (rakutenProductCategoryId4?.hashCode() ?: 0)
        result = 31 * result + (rakutenProductCategoryId5?.hashCode() ?: 0)
        result = 31 * result + (campaignType?.hashCode() ?: 0)
        result = 31 * result + (freeShipping?.hashCode() ?: 0)
        result = 31 * result + (itemPointRate?.hashCode() ?: 0)
        result = 31 * result + (genreIdList?.hashCode() ?: 0)
        result = 31 * result + (campaignTags?.hashCode() ?: 0)
        result = 31 * result + (brandId?.hashCode() ?: 0)
        return result
    }

    /**
     * writeStringList writes a null list as a marker that createStringArrayList turns back into
     * null, and the order of these writes must match the Parcel constructor exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(rakutenProductCategoryId1)
        dest.writeStringList(rakutenProductCategoryId2)
        dest.writeStringList(rakutenProductCategoryId3)
        dest.writeStringList(rakutenProductCategoryId4)
        dest.writeStringList(rakutenProductCategoryId5)
        dest.writeStringList(campaignType)
        dest.writeStringList(freeShipping)
        dest.writeStringList(itemPointRate)
        dest.writeStringList(genreIdList)
        dest.writeStringList(campaignTags)
        dest.writeStringList(brandId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FacetFields> {

        override fun createFromParcel(parcel: Parcel): FacetFields {
            return FacetFields(parcel)
        }

        override fun newArray(size: Int): Array<FacetFields?> {
            return arrayOfNulls(size)
        }
    }

}
