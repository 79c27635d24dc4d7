/*
 * Holds the facet lists of a search response, one nullable list of strings per facet key, in a
 * form Moshi can parse and Android can parcel. It is filled from JSON, from the API response's
 * FacetFields through the secondary constructor, or from a Parcel via FacetFieldsCreator. Each
 * list packs facet values and their counts in alternating order, and the map getters turn one list
 * each into an ordered value-to-count map through the shared getMap helper. The parcel writer and
 * creator must handle the eleven lists in the same order.
 */
package com.valvilio.shopping.search.model

import android.os.Parcel
import android.os.Parcelable
import com.valvilio.rakutenapi.model.searchv2.GspSearchV2Response
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FacetFields(
    @Json(name = KEY_RAKUTEN_PRODUCT_CATEGORY_ID1)
    val rakutenProductCategoryId1: List<String>?,
    @Json(name = KEY_RAKUTEN_PRODUCT_CATEGORY_ID2)
    val rakutenProductCategoryId2: List<String>?,
    @Json(name = KEY_RAKUTEN_PRODUCT_CATEGORY_ID3)
    val rakutenProductCategoryId3: List<String>?,
    @Json(name = KEY_RAKUTEN_PRODUCT_CATEGORY_ID4)
    val rakutenProductCategoryId4: List<String>?,
    @Json(name = KEY_RAKUTEN_PRODUCT_CATEGORY_ID5)
    val rakutenProductCategoryId5: List<String>?,
    @Json(name = KEY_CAMPAIGN_TYPE)
    var campaignType: List<String>?,
    @Json(name = KEY_FREE_SHIPPING)
    var freeShipping: List<String>?,
    @Json(name = KEY_ITEM_POINT_RATE)
    var itemPointRate: List<String>?,
    @Json(name = KEY_GENRE_ID_LIST)
    val genreIdList: List<String>?,
    @Json(name = KEY_CAMPAIGN_TAGS)
    val campaignTags: List<String>?,
    @Json(name = KEY_BRAND_ID)
    var brandId: List<String>?
) : Parcelable {
    companion object {
        private const val KEY_RAKUTEN_PRODUCT_CATEGORY_ID1 = "rakuten_product_category_id1"
        private const val KEY_RAKUTEN_PRODUCT_CATEGORY_ID2 = "rakuten_product_category_id2"
        private const val KEY_RAKUTEN_PRODUCT_CATEGORY_ID3 = "rakuten_product_category_id3"
        private const val KEY_RAKUTEN_PRODUCT_CATEGORY_ID4 = "rakuten_product_category_id4"
        private const val KEY_RAKUTEN_PRODUCT_CATEGORY_ID5 = "rakuten_product_category_id5"
        private const val KEY_CAMPAIGN_TYPE = "campaign_type"
        private const val KEY_FREE_SHIPPING = "is_free_shipping"
        private const val KEY_ITEM_POINT_RATE = "item_point_rate"
        private const val KEY_GENRE_ID_LIST = "genre_id_list"
        private const val KEY_CAMPAIGN_TAGS = "campaign_tags"
        private const val KEY_BRAND_ID = "brand_id"

        @JvmField
        val CREATOR: Parcelable.Creator<FacetFields> = FacetFieldsCreator()
    }

    /**
     * Takes each list from the API response object field by field; only the brand list is named
     * differently there (brandIds).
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
     * Each getter below decodes one facet list through getMap; campaignTags has no such getter.
     */
    fun getRakutenProductCategoryId1Map(): Map<String, Int>? {
        return getMap(rakutenProductCategoryId1)
    }

    fun getRakutenProductCategoryId2Map(): Map<String, Int>? {
        return getMap(rakutenProductCategoryId2)
    }

    fun getRakutenProductCategoryId3Map(): Map<String, Int>? {
        return getMap(rakutenProductCategoryId3)
    }

    fun getRakutenProductCategoryId4Map(): Map<String, Int>? {
        return getMap(rakutenProductCategoryId4)
    }

    fun getRakutenProductCategoryId5Map(): Map<String, Int>? {
        return getMap(rakutenProductCategoryId5)
    }

    fun getCampaignMap(): Map<String, Int>? {
        return getMap(campaignType)
    }

    fun getFreeShippingMap(): Map<String, Int>? {
        return getMap(freeShipping)
    }

    fun getItemPointRateMap(): Map<String, Int>? {
        return getMap(itemPointRate)
    }

    fun getGenreIdListMap(): Map<String, Int>? {
        return getMap(genreIdList)
    }

    fun getBrandIdMap(): Map<String, Int>? {
        return getMap(brandId)
    }

    // The list alternates value and count: [value, count, value, count, ...]
    private fun getMap(list: List<String>?): Map<String, Int>? {
        // A missing facet yields null, while an empty list yields an empty map, so callers can
        // tell the two apart.
        if (list == null) return null
        // LinkedHashMap keeps the order values appear in the list; if a value repeats, its later
        // count replaces the earlier one while the key stays in its first position.
        return LinkedHashMap<String, Int>().apply {
            if (list.isNotEmpty()) {
                // Each pass consumes two elements, value then count: ["100", "5", "200", "3"]
                // gives {100=5, 200=3}. A list of odd length throws NoSuchElementException on the
                // final count, and a count that is not an integer throws NumberFormatException.
                val iterator = list.iterator()
                while(iterator.hasNext()) {
                    put(
                        iterator.next(),
                        iterator.next().toInt()
                    )
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the eleven lists in a fixed order that createFromParcel must read back in the same
     * order; writeStringList also records a null list so it comes back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(rakutenProductCategoryId1)
        parcel.writeStringList(rakutenProductCategoryId2)
        parcel.writeStringList(rakutenProductCategoryId3)
        parcel.writeStringList(rakutenProductCategoryId4)
        parcel.writeStringList(rakutenProductCategoryId5)
        parcel.writeStringList(campaignType)
        parcel.writeStringList(freeShipping)
        parcel.writeStringList(itemPointRate)
        parcel.writeStringList(genreIdList)
        parcel.writeStringList(campaignTags)
        parcel.writeStringList(brandId)
    }

    class FacetFieldsCreator : Parcelable.Creator<FacetFields> {
        /**
         * Reads the lists in exactly the order writeToParcel wrote them; reordering either side
         * would shift every later field.
         */
        override fun createFromParcel(parcel: Parcel): FacetFields {
            return FacetFields(
                rakutenProductCategoryId1 = parcel.createStringArrayList(),
                rakutenProductCategoryId2 = parcel.createStringArrayList(),
                rakutenProductCategoryId3 = parcel.createStringArrayList(),
                rakutenProductCategoryId4 = parcel.createStringArrayList(),
                rakutenProductCategoryId5 = parcel.createStringArrayList(),
                campaignType = parcel.createStringArrayList(),
                freeShipping = parcel.createStringArrayList(),
                itemPointRate = parcel.createStringArrayList(),
                genreIdList = parcel.createStringArrayList(),
                campaignTags = parcel.createStringArrayList(),
                brandId = parcel.createStringArrayList()
            )
        }

        /**
         * Arrays for Parcelable containers start with all slots null.
         */
        override fun newArray(size: Int): Array<FacetFields?> {
            return arrayOfNulls(size)
        }
    }
}
