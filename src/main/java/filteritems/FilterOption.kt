package filteritems

/**
 * One checkable option of a search filter section.
 */
interface FilterOption
