/*
 * Read-only holder pairing selected and inStock flags with an OpenFindSimilarAction and a
 * PriceComparisonClickHandler.
 */
package app.bookmark

import app.search.jobs.OpenFindSimilarAction
import app.search.jobs.PriceComparisonClickHandler

class ProductItemState(val selected: Boolean, val price: OpenFindSimilarAction,
                       val inStock : Boolean, val image: PriceComparisonClickHandler
)
