/*
 * Avatar kinds used to tag AvatarData subclasses: text or image.
 */
package com.valvilio.shopping.chat.list

enum class AvatarType {
    TEXT,
    IMAGE
}
