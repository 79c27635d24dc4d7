/*
 * Picks the mall-specific implementation of each shopping service from a mall configuration, using
 * the GMUtils mall checks. Each factory method tests isJpMall first, then one other mall check
 * (isTwMall for product details, isUsMall for the others), and otherwise returns the GM
 * implementation. Every call builds a new instance, so callers never share service state through
 * this class.
 */
package com.valvilio.shopping.common;

import com.valvilio.shopping.cart.MallCartService;
import com.valvilio.shopping.cart.GMCartServiceImpl;
import com.valvilio.shopping.cart.RGMCartServiceImpl;
import com.valvilio.shopping.cart.USACartServiceImpl;
import com.valvilio.shopping.memberservice.GMMemberRequestService;
import com.valvilio.shopping.memberservice.JPMemberRequestService;
import com.valvilio.shopping.memberservice.MemberRequestService;
import com.valvilio.shopping.memberservice.USAMemberRequestService;
import com.valvilio.shopping.productdetail.GMProductDetailsService;
import com.valvilio.shopping.productdetail.ProductDetailsService;
import com.valvilio.shopping.productdetail.RGMProductDetailsService;
import com.valvilio.shopping.productdetail.TWProductDetailsService;
import com.valvilio.shopping.search.model.SearchResult.GMSearchResultService;
import com.valvilio.shopping.search.model.SearchResult.RGMSearchResultService;
import com.valvilio.shopping.search.model.SearchResult.SearchResultService;
import com.valvilio.shopping.search.model.SearchResult.USSearchResultService;
import com.valvilio.shopping.wishlist.DummyWishlistServiceImpl;
import com.valvilio.shopping.wishlist.GMWishlistServiceImpl;
import com.valvilio.shopping.wishlist.WishlistService;

import jp.co.valvilio.api.globalmall.model.GMMallConfig;

/**
 * ServiceRouter is responsible in serving proper service based on mall
 * selected
 */

public class ServiceRouter {

    /**
     * A config that passes both isJpMall and isTwMall gets RGMProductDetailsService, because the
     * JP check is tested first; only configs failing both get GMProductDetailsService.
     */
    public static ProductDetailsService createProductDetailsService(GMMallConfig gmMallConfig) {
        return (GMUtils.isJpMall(gmMallConfig)) ? new RGMProductDetailsService() :
                (GMUtils.isTwMall(gmMallConfig) ? new TWProductDetailsService() :
                        new GMProductDetailsService());
    }

    /**
     * The order is JP, then US, then GM, so a config matching both JP and US resolves to
     * RGMSearchResultService.
     */
    public static SearchResultService createSearchResultService(GMMallConfig gmMallConfig) {
        return (GMUtils.isJpMall(gmMallConfig)) ? new RGMSearchResultService() :
                (GMUtils.isUsMall(gmMallConfig) ? new USSearchResultService() : new GMSearchResultService());
    }

    /**
     * Unlike the search and cart factories, the JP branch here builds JPMemberRequestService
     * rather than an RGM class.
     */
    public static MemberRequestService createMemberRequestService(GMMallConfig gmMallConfig) {
        return (GMUtils.isJpMall(gmMallConfig)) ? new JPMemberRequestService() :
                (GMUtils.isUsMall(gmMallConfig) ? new USAMemberRequestService() :
                        new GMMemberRequestService());
    }

    public static MallCartService createCartService(GMMallConfig gmMallConfig) {
        return (GMUtils.isJpMall(gmMallConfig)) ? new RGMCartServiceImpl() :
                (GMUtils.isUsMall(gmMallConfig) ? new USACartServiceImpl() : new GMCartServiceImpl());
    }

    /**
     * Both the JP and US branches build DummyWishlistServiceImpl, so only malls that fail both
     * checks get GMWishlistServiceImpl.
     */
    public static WishlistService createWishlistService(GMMallConfig gmMallConfig) {
        return (GMUtils.isJpMall(gmMallConfig)) ? new DummyWishlistServiceImpl() :
                (GMUtils.isUsMall(gmMallConfig) ? new DummyWishlistServiceImpl() :
                        new GMWishlistServiceImpl());
    }
}
