package app.categorylist

import app.search.filter.StringValue

/**
 * Holds one value per category level, first through fifth.
 */
class CategoryNodeSet { var first: StringValue? = null; var second: StringValue? = null; var third: StringValue? = null; var fourth: StringValue? = null; var fifth: StringValue? = null }
