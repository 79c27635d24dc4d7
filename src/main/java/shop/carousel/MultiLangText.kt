package shop.carousel

import com.valvilio.rakutenapi.model.RAMultiLang

/**
 * Picks the zh_TW text, else the default value, else en_US, and trims surrounding whitespace.
 * Returns an empty string when none is set.
 */
fun RAMultiLang?.localizedText(): String {
    if (this == null) {
        return ""
    }

    // isNullOrEmpty does not skip blank strings, so a whitespace-only zh_TW wins and trims to ""
    // without falling back.
    val text = if(!this.zh_TW.isNullOrEmpty()) {
        this.zh_TW
    } else if(!this.value.isNullOrEmpty()) {
        this.value
    } else if(!this.en_US.isNullOrEmpty()) {
        this.en_US
    } else {
        ""
    }

    return text?.trim() ?: ""
}
