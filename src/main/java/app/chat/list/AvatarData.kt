/*
 * Sealed base for chat list avatars, holding the avatar's AvatarType tag.
 */
package app.chat.list

sealed class AvatarData(val avatarType: AvatarType)
