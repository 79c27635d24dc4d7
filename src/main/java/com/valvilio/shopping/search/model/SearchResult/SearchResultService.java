package com.valvilio.shopping.search.model.SearchResult;

import android.content.Context;

import com.valvilio.shopping.common.async.AsyncRequest;
import com.valvilio.shopping.search.model.SearchSettingsWrapper;

import jp.co.valvilio.api.globalmall.model.GMItemSearchResult;
import jp.co.valvilio.api.globalmall.model.GMRuleComponent;

/**
 * Each mall backend implements this interface, and implementations are free to ignore page and
 * useFng.
 */
public interface SearchResultService {
    /**
     * Search items with the given settings.
     *
     * @return an AsyncRequest which will return a result, or throw an exception.
     */
    AsyncRequest<GMItemSearchResult> search(SearchSettingsWrapper settingsWrapper, int offset,
                                            Context appContext, GMRuleComponent.Page page, boolean useFng);
}
