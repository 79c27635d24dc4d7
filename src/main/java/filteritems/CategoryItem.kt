package filteritems

/**
 * A category option of the search filter.
 */
class CategoryItem : FilterOption
