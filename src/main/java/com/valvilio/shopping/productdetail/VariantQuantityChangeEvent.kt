package com.valvilio.shopping.productdetail

/**
 * BundleVariantEvent triggered when variant quantity is changed.
 */
class VariantQuantityChangeEvent : BundleVariantEvent()
