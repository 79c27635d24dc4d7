/*
 * Holds a brand's id, raw localized name and ready display string.
 */
package app.search.filter

import com.valvilio.rakutenapi.model.brand.Name

data class BrandInfo(val brandId: Int, val name: Name?, val displayName: String)
