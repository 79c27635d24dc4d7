/*
 * Picks the search inflater for a mall config: configs for which isRgmMall is true get
 * SearchInflateAshiatoImpl, all others get SearchInflateServiceImpl, and each call makes a new
 * instance.
 */
package com.valvilio.shopping.search;

import com.valvilio.shopping.browsinghistory.SearchInflateAshiatoImpl;
import com.valvilio.shopping.browsinghistory.SearchInflateService;
import com.valvilio.shopping.browsinghistory.SearchInflateServiceImpl;
import com.valvilio.shopping.common.GMUtils;

import jp.co.valvilio.api.globalmall.model.GMMallConfig;

public class SearchInflatorRouter {

    public static SearchInflateService createSearchInflater(GMMallConfig currentConfig) {
        if (GMUtils.isRgmMall(currentConfig)) {
            return new SearchInflateAshiatoImpl();
        } else {
            return new SearchInflateServiceImpl();
        }
    }
}
