package searchsupport

/**
 * The facets a search asks for by default: the counts of each category level, campaign type, free
 * shipping and point rate, up to 1000 values each with at least one match.
 */
class DefaultFilterInitializer : () -> List<String> {
    override fun invoke(): List<String> = listOf(
        "rakuten_product_category_id1",
        "rakuten_product_category_id2",
        "rakuten_product_category_id3",
        "rakuten_product_category_id4",
        "rakuten_product_category_id5",
        "campaign_type",
        "is_free_shipping",
        "item_point_rate",
    ).map { "field:$it type:value.count limit:1000 mincount:1" }
}
