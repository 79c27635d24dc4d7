/*
 * Declares an open class with no members, so other classes can extend it.
 */
package com.valvilio.shopping.productdetail

open class BundleVariantEvent
