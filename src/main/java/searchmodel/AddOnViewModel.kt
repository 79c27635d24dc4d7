package searchmodel

import app.search.model.SearchFacetData
import com.valvilio.rakutenapi.model.searchv2.GspSearchV2Response
import jp.co.valvilio.api.globalmall.model.search.FacetFields

object AddOnViewModel {
    /**
     * Turns the facet lists of a search answer (value, count, value, count...) into the count maps
     * of the brand and the five category levels; brandIds keeps the brands in the answer's order.
     */
    fun processFacetData(facetFields: GspSearchV2Response.FacetFields): SearchFacetData {
        val fields = FacetFields(facetFields)
        val brandIdMap = fields.brandIdMap?.toMutableMap()
        return SearchFacetData(
            brandIdMap = brandIdMap,
            categoryId1Map = fields.rakutenProductCategoryId1Map?.toMutableMap(),
            categoryId2Map = fields.rakutenProductCategoryId2Map?.toMutableMap(),
            categoryId3Map = fields.rakutenProductCategoryId3Map?.toMutableMap(),
            categoryId4Map = fields.rakutenProductCategoryId4Map?.toMutableMap(),
            categoryId5Map = fields.rakutenProductCategoryId5Map?.toMutableMap(),
            brandIds = brandIdMap?.keys?.toMutableList(),
        )
    }
}
