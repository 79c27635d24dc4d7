/*
 * Who sent a chat message; each constant's string equals its own name.
 */
package com.valvilio.shopping.chat

enum class SenderType(val sender: String) {
    USER("USER"),
    SHOP("SHOP"),

    DEFAULT("DEFAULT")
}
