/*
 * Turns campaign and shop page banners into CarouselFrame lists, picking and trimming localized
 * text for the image and redirect URLs.
 */
package com.valvilio.shopping.productdetail.shopcarousel.model

import com.valvilio.rakutenapi.model.RAMultiLang
import com.valvilio.rakutenapi.model.common.PeriodicCampaign
import com.valvilio.rakutenapi.model.pagedesign.shoppage.PagedesignShopPageGetResponse.Banner
import com.valvilio.shopping.productdetail.ThumbnailUrlBuilder

internal fun RAMultiLang?.trimmedDisplayText(): String {
    if (this == null) {
        return ""
    }

    // Prefer zh-TW, then the default value, then en-US
    val displayText: String? = when {
        this.zh_TW?.isNotEmpty() == true -> this.zh_TW
        this.value?.isNotEmpty() == true -> this.value
        this.en_US?.isNotEmpty() == true -> this.en_US
        else -> ""
    }

    // The trim drops leading and trailing spaces and control characters, e.g. an empty zh_TW and a
    // value of " a.jpg\n" gives "a.jpg".
    return displayText?.trim { it <= ' ' } ?: ""
}

internal fun CarouselFrame.hasImageUrl(): Boolean {
    return !imgUrl.isNullOrEmpty()
}

internal fun PeriodicCampaign.MkSettings.Banner.toPeriodicCampaignFrame(): CarouselFrame {
    return CarouselFrame(
        frameSrc = BannerSrcType.PERIOD_CAMPAIGN,
        imgUrl = this.imgUrl,
        rdrUrl = this.imgLink
    )
}

internal fun Banner.toCarouselFrames(): List<CarouselFrame> {
    return this.frames.map {
        // A null imageUrlMultiLang stops at the safe call and leaves imgUrl null, while non-empty
        // text is made absolute through ThumbnailUrlBuilder.
        val imgUri = it.imageUrlMultiLang?.trimmedDisplayText().let { url ->
            if (!url.isNullOrEmpty()) {
                ThumbnailUrlBuilder.buildAbsoluteUriBuilder(url).build().toString()
            } else {
                url
            }
        }
        // There is no safe call here, so a null urlMultiLang yields an empty string rather than
        // null.
        val rdrUri = it.urlMultiLang.trimmedDisplayText()
        CarouselFrame(
            frameSrc = BannerSrcType.RMS,
            imgUrl = imgUri,
            rdrUrl = rdrUri
        )
    }
}
