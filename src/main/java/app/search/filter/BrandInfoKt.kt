/*
 * Builds a BrandInfo from a Brand, with -1 standing in for a missing id.
 */
package app.search.filter

import com.valvilio.rakutenapi.model.brand.Brand

fun Brand.getBrandInfo(): BrandInfo {
    val id = brandId ?: -1
    val name = this.name
    val displayName = if (name != null) {
        val enName = name.enUS
        val zhName = name.zhTW
        val jpName = name.value
        // English then Chinese, space-joined and trimmed; Japanese is used only when both are
        // absent, e.g. "Nike" and null give "Nike".
        StringBuilder().run {
            if (enName != null) append("$enName ")
            if (zhName != null) append("$zhName ")
            val joined = toString()
            joined.ifEmpty {
                jpName ?: ""
            }.trim()
        }
    } else ""
    return BrandInfo(id, name, displayName)
}
