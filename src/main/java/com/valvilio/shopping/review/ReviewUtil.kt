/*
 * Adds a check for whether a review type is the SHOP type.
 */
package com.valvilio.shopping.review

import com.valvilio.rakutenapi.model.review.ReviewListRequest

fun ReviewListRequest.ReviewType.isShopReview() = this == ReviewListRequest.ReviewType.SHOP
