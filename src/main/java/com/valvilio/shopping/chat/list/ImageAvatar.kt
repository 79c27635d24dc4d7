/*
 * Avatar shown from an image URL, always tagged AvatarType.IMAGE.
 */
package com.valvilio.shopping.chat.list

internal data class ImageAvatar(val url: String) : AvatarData(AvatarType.IMAGE)
