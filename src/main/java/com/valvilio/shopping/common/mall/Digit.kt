/*
 * Pairs two integer digit settings, standard and subsidiary, for use by Currency.
 */
package com.valvilio.shopping.common.mall

data class Digit(
    val standard: Int,
    val subsidiary: Int
)
