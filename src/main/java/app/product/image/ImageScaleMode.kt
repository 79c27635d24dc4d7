package app.product.image

/**
 * Which corners of a product image get the corner radius: one corner, one side, all of them or
 * none.
 */
enum class ImageScaleMode {
    TOP_START,
    TOP_END,
    BOTTOM_START,
    BOTTOM_END,
    TOP,
    BOTTOM,
    START,
    END,
    ALL,
    NONE
}
