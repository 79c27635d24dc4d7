/*
 * Case-insensitive suffix check, so "a.SVG" matches but "a.svg?w=1" doesn't.
 */
package com.valvilio.shopping.util.ext

fun String.isSvgUrl() = this.endsWith(".svg", true)
