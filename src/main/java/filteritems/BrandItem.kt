package filteritems

/**
 * A brand option of the search filter.
 */
class BrandItem : FilterOption
