/*
 * Maps a push type's numeric flag to DENY or ACCEPT, with a lookup from the number back to the
 * constant and a toggle between the two states.
 */
package com.valvilio.tech.mobile.push.model

/**
 * denied(1) or accepted(0)
 *
 * @see GetDenyTypeResult
 */
enum class FilterType(val value: Int) {
    DENY(1), ACCEPT(0);

    companion object {
        fun fromValue(value: Int): FilterType {
            for (e in values()) {
                if (e.value == value) {
                    return e
                }
            }
            throw IllegalArgumentException("expected 1(denied) or 0(acceptable). but given $value")
        }
    }

    fun another(): FilterType {
        // With only two constants, this simply flips between them.
        return if (this == DENY) ACCEPT else DENY
    }
}
