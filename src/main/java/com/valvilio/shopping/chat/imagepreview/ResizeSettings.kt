package com.valvilio.shopping.chat.imagepreview

/**
 * The largest width and height, in pixels, an image is scaled down to before it is uploaded.
 */
data class ResizeSettings(val maxWidth: Int, val maxHeight: Int)
