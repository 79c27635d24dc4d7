/*
 * Names platforms by a lowercase string tag; RAKUTEN is the only one.
 */
package com.valvilio.shopping.bookmark

enum class PlatformEnum(val tag: String) {
    RAKUTEN("rakuten")
}
