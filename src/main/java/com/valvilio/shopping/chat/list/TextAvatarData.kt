package com.valvilio.shopping.chat.list

/**
 * Always tagged TEXT: the shop name's letter drawn in the given colours.
 */
internal data class TextAvatarData(val text: String, val textColor: Int, val backgroundColor: Int) : AvatarData(AvatarType.TEXT)
