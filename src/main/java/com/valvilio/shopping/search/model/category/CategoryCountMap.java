/*
 * Wraps the facet fields of an item search so callers can ask for category counts by depth without
 * knowing which mall's facet layout applies. The static create factory reads the mall id and
 * returns the genre-based subclass for "GS" and the three-level subclass for every other id.
 * Subclasses read the stored facet fields through getRawCategoryCountMap.
 */
package com.valvilio.shopping.search.model.category;

import android.text.TextUtils;

import java.util.Map;

import jp.co.valvilio.api.globalmall.model.GMItemSearchFacetFields;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;

public abstract class CategoryCountMap {

    private final GMItemSearchFacetFields facetFields;
    private final GMMallConfig mallConfig;

    public static CategoryCountMap create(GMMallConfig mallConfig, GMItemSearchFacetFields
            facetFields) {

        String mallId = mallConfig.getMallId();

        // Upper-casing first means "gs" or "Gs" also picks the genre-based map; a null mall id
        // fails here before any subclass is built.
        if (TextUtils.equals(mallId.toUpperCase(), "GS")) {
            return new RGMCategoryCountMap(mallConfig, facetFields);

        } else {
            return new GMCategoryCountMap(mallConfig, facetFields);
        }
    }

    protected CategoryCountMap(GMMallConfig mallConfig, GMItemSearchFacetFields
            facetFields) {
        this.facetFields = facetFields;
        this.mallConfig = mallConfig;
    }

    public GMItemSearchFacetFields getRawCategoryCountMap() {
        return facetFields;
    }

    /**
     * Each implementation decides which facet map a depth maps to, and may return null for a depth
     * it does not support, so callers must check the result.
     */
    public abstract Map<String, Integer> getCategoryCounts(int level);
}
