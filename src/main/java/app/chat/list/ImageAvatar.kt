/*
 * Avatar shown as an image from a URL, tagged AvatarType.IMAGE.
 */
package app.chat.list

data class ImageAvatar(val url: String) : AvatarData(AvatarType.IMAGE)
