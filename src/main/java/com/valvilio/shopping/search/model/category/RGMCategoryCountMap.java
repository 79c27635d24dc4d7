/*
 * Serves category counts for the "GS" mall, where the facets hold a single genre map.
 */
package com.valvilio.shopping.search.model.category;

import java.util.Map;

import jp.co.valvilio.api.globalmall.model.GMItemSearchFacetFields;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;

public class RGMCategoryCountMap extends CategoryCountMap {

    public RGMCategoryCountMap(GMMallConfig mallConfig,
                               GMItemSearchFacetFields facetFields) {
        super(mallConfig, facetFields);
    }

    @Override
    public final Map<String, Integer> getCategoryCounts(final int level) {
        // The level is ignored, so a caller walking depths 0, 1 and 2 gets the same map each time.
        return getRawCategoryCountMap().getGenreIdListMap();
    }
}
