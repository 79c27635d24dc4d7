/*
 * Base for list avatars, tagging each subclass with its AvatarType.
 */
package com.valvilio.shopping.chat.list

sealed class AvatarData(val type: AvatarType)
