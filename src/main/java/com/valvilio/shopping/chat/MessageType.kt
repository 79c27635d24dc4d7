/*
 * Kinds of chat message, each constant carrying its own name as a matching string.
 */
package com.valvilio.shopping.chat

enum class MessageType(val type: String) {
    TEXT("TEXT"),
    IMAGE("IMAGE"),
    ORDER("ORDER"),
    PRODUCT("PRODUCT"),
    SHOP_AUTO_REPLY("SHOP_AUTO_REPLY"),
    CAROUSEL("CAROUSEL"),

    DEFAULT("DEFAULT")
}
