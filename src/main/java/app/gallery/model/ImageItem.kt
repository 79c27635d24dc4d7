package app.gallery.model

/**
 * One gallery image: its id within the gallery (the mapper counts them "0", "1", ...), an optional
 * caption (the variant value for variant images) and the image URL.
 */
data class ImageItem(
    val imageId: String,
    val label: String?,
    val imageUrl: String?,
) {
    val id: String get() = imageId
    val caption: String? get() = label
    val url: String? get() = imageUrl
}
