/*
 * Countdown split into whole days, hours, minutes and seconds.
 */
package com.valvilio.shopping.productdetail

data class RemainTime(
    val days: Int,
    val hours: Int,
    val minutes: Int,
    val seconds: Int
)
