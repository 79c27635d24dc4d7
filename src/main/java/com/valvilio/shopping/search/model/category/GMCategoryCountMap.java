/*
 * Serves category counts for malls other than "GS" by mapping a zero-based depth to one of three
 * per-level product category facet maps.
 */
package com.valvilio.shopping.search.model.category;

import java.util.Map;

import jp.co.valvilio.api.globalmall.model.GMItemSearchFacetFields;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;

public class GMCategoryCountMap extends CategoryCountMap {

    public GMCategoryCountMap(GMMallConfig mallConfig,
                              GMItemSearchFacetFields facetFields) {
        super(mallConfig, facetFields);
    }

    @Override
    public final Map<String, Integer> getCategoryCounts(final int level) {
        // Depth 0 gives the first-level map, 1 the second and 2 the third; any other value, such
        // as -1 or 3, returns null rather than throwing.
        switch (level) {
            case 0:
                return getRawCategoryCountMap().getRakutenProductCategoryId1Map();
            case 1:
                return getRawCategoryCountMap().getRakutenProductCategoryId2Map();
            case 2:
                return getRawCategoryCountMap().getRakutenProductCategoryId3Map();
            default:
                return null;
        }
    }
}
