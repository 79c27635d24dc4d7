package com.valvilio.shopping.chat.list

internal enum class AvatarType {
    TEXT,
    IMAGE
}
