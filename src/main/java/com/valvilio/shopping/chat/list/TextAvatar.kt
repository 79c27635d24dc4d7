/*
 * Avatar drawn as text with text and background colors, tagged AvatarType.TEXT.
 */
package com.valvilio.shopping.chat.list

data class TextAvatar(val text: String, val textColor: Int, val backgroundColor: Int) :
    AvatarData(AvatarType.TEXT)
