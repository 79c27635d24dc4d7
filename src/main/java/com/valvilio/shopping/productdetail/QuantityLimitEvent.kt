package com.valvilio.shopping.productdetail

/**
 * BundleVariantEvent triggered when variant quantity cannot be increased due to limits.
 *
 * @property maxLimitReached Whether the maximum quantity limit has been reached
 */
class QuantityLimitEvent(val maxLimitReached: Boolean) : BundleVariantEvent()
