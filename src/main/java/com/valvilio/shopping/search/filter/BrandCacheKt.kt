@file:JvmName("BrandCacheKt")

package com.valvilio.shopping.search.filter

import com.valvilio.rakutenapi.model.brand.Brand
import com.valvilio.rakutenapi.model.brand.Name
import jp.co.valvilio.api.globalmall.model.MultiLang

/**
 * Converts Brand from API format ([Brand]) to [BrandInfo].
 */
internal fun Brand.toBrandInfo(): BrandInfo {
    // A missing id becomes -1; a missing name gives an empty MultiLang and an empty display name.
    return BrandInfo(brandId = this.brandId ?: -1,
            name = this.name?.toMultiLang() ?: MultiLang(),
            // Create a display name that concatenates parts of the names
            displayName = this.name?.let { buildDisplayName(it.enUS, it.zhTW, it.value) } ?: "")
}

/**
 * Converts Name from API format ([Name]) to [MultiLang].
 */
internal fun Name.toMultiLang(): MultiLang {
    return MultiLang(value = this.value, en_US = this.enUS, zh_TW = this.zhTW)
}

/**
 * Builds a display name by concatenating separate strings with a space.
 */
internal fun buildDisplayName(enUS: String?, zhTW: String?, value: String?): String {
    val builder = StringBuilder()
    if (enUS != null) {
        builder.append("$enUS ")
    }
    if (zhTW != null) {
        builder.append("$zhTW ")
    }
    // The value is used only when both localized names are null. For example, ("A", "B", "C")
    // gives "A B" and (null, null, "C") gives "C". An empty enUS still appends a space, so the
    // value is skipped and the result is "".
    if (builder.isEmpty()) {
        builder.append(value ?: "")
    }
    return builder.toString().trimEnd()
}
