package com.valvilio.shopping.common.productlisting

import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs

/**
 * A search document together with the source record it was built from (a ranking entry, a wish
 * list item, ...).
 */
data class CompositeProduct(val searchDocs: TWSearchDocs, val compositeProduct: Any?) : Product()
