/*
 * Reads and writes the widget map of a bulk shop-widget response, with one named JSON key per
 * widget model. At construction it asks Moshi for a delegate adapter for each widget type, and one
 * ShopLogoImage adapter is reused for two keys. fromJson collects values into local nullable
 * variables as keys arrive in any order, and it creates the Widgets object only after the closing
 * brace. toJson writes all eleven keys in a fixed order, whether or not their values are null.
 * Adding a widget means changing options, the when branches, the constructor call and toJson
 * together.
 */
package com.valvilio.rakutenapi.model.pagedesign.shopwidget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.valvilio.rakutenapi.model.shop.widget.FeaturedProduct
import com.valvilio.rakutenapi.model.shop.widget.HeaderContent
import com.valvilio.rakutenapi.model.shop.widget.NavigationBar
import com.valvilio.rakutenapi.model.shop.widget.ReturnPolicy
import com.valvilio.rakutenapi.model.shop.widget.ShopDescription
import com.valvilio.rakutenapi.model.shop.widget.ShopLogoImage
import com.valvilio.rakutenapi.model.shop.widget.ShopOverview
import com.valvilio.rakutenapi.model.shop.widget.ShopPromoInfo
import com.valvilio.rakutenapi.model.shop.widget.ShopSummary

class PageDesignShopWidgetBulkGetResponse_WidgetsJsonAdapter(moshi: Moshi) : JsonAdapter<PageDesignShopWidgetBulkGetResponse.Widgets>() {
    /**
     * Position in this list is the index that selectName returns, so HEADER is 0 and
     * SHOP_TOP_MAIN_DESCRIPTION is 10. Each entry must stay aligned with its when branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "HEADER", "FEATURED_PRODUCTS", "SHOP_SUMMARY", "SHOP_OVERVIEW", "SHOP_TOP_MAIN_IMAGE",
        "RETURN_POLICY", "SHOP_LOGO_IMAGE", "PROMOTIONAL_INFO", "NAVIGATION_BAR",
        "SLIDESHOW_BANNER", "SHOP_TOP_MAIN_DESCRIPTION"
    )

    /**
     * The last argument names the property that Moshi reports in error messages if no adapter can
     * be found for the type.
     */
    private val headerAdapter: JsonAdapter<HeaderContent> = moshi.adapter(
        HeaderContent::class.java, emptySet(), "header"
    )

    private val featuredProductAdapter: JsonAdapter<FeaturedProduct> = moshi.adapter(
        FeaturedProduct::class.java, emptySet(), "featuredProduct"
    )

    private val shopSummaryAdapter: JsonAdapter<ShopSummary> = moshi.adapter(
        ShopSummary::class.java, emptySet(), "shopSummary"
    )

    private val shopOverViewAdapter: JsonAdapter<ShopOverview> = moshi.adapter(
        ShopOverview::class.java, emptySet(), "shopOverView"
    )

    // Shared by the main image and the logo image.
    private val shopLogoImageAdapter: JsonAdapter<ShopLogoImage> = moshi.adapter(
        ShopLogoImage::class.java, emptySet(), "shopTopMainImage"
    )

    private val returnPolicyAdapter: JsonAdapter<ReturnPolicy> = moshi.adapter(
        ReturnPolicy::class.java, emptySet(), "returnPolicy"
    )

    private val shopPromoInfoAdapter: JsonAdapter<ShopPromoInfo> = moshi.adapter(
        ShopPromoInfo::class.java, emptySet(), "shopPromoInfo"
    )

    private val navigationBarAdapter: JsonAdapter<NavigationBar> = moshi.adapter(
        NavigationBar::class.java, emptySet(), "navigationBar"
    )

    private val slideshowBannerAdapter: JsonAdapter<SlideShowBanner> = moshi.adapter(
        SlideShowBanner::class.java, emptySet(), "slideshowBanner"
    )

    private val shopDescriptionAdapter: JsonAdapter<ShopDescription> = moshi.adapter(
        ShopDescription::class.java, emptySet(), "shopDescription"
    )

    /**
     * No key is required, so an empty object {} yields Widgets with every field null. A key that
     * appears twice keeps its second value.
     */
    override fun fromJson(reader: JsonReader):PageDesignShopWidgetBulkGetResponse.Widgets {
        var header: HeaderContent? = null
        var featuredProduct: FeaturedProduct? = null
        var shopSummary: ShopSummary? = null
        var shopOverView: ShopOverview? = null
        var shopTopMainImage: ShopLogoImage? = null
        var returnPolicy: ReturnPolicy? = null
        var shopLogoImage: ShopLogoImage? = null
        var shopPromoInfo: ShopPromoInfo? = null
        var navigationBar: NavigationBar? = null
        var slideshowBanner: SlideShowBanner? = null
        var shopDescription: ShopDescription? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name, skip it.
                -1 -> {
                    // skipName drops the unmatched key and skipValue discards its whole value,
                    // nested objects included, which leaves the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> header = headerAdapter.fromJson(reader)
                1 -> featuredProduct = featuredProductAdapter.fromJson(reader)
                2 -> shopSummary = shopSummaryAdapter.fromJson(reader)
                3 -> shopOverView = shopOverViewAdapter.fromJson(reader)
                // Keys 4 and 6 go through the same adapter but are stored in separate variables,
                // so the main image and the logo stay distinct.
                4 -> shopTopMainImage = shopLogoImageAdapter.fromJson(reader)
                5 -> returnPolicy = returnPolicyAdapter.fromJson(reader)
                6 -> shopLogoImage = shopLogoImageAdapter.fromJson(reader)
                7 -> shopPromoInfo = shopPromoInfoAdapter.fromJson(reader)
                8 -> navigationBar = navigationBarAdapter.fromJson(reader)
                9 -> slideshowBanner = slideshowBannerAdapter.fromJson(reader)
                10 -> shopDescription = shopDescriptionAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Arguments are positional and follow the Widgets constructor order. Swapping the two
        // ShopLogoImage arguments would still compile, so their order must be kept by hand.
        return PageDesignShopWidgetBulkGetResponse.Widgets(
            header,
            featuredProduct,
            shopSummary,
            shopOverView,
            shopTopMainImage,
            returnPolicy,
            shopLogoImage,
            shopPromoInfo,
            navigationBar,
            slideshowBanner,
            shopDescription
        )
    }

    /**
     * A null Widgets is refused outright. Null members, by contrast, are still handed to their
     * delegate adapters after their key is written.
     */
    override fun toJson(writer: JsonWriter, value_: PageDesignShopWidgetBulkGetResponse.Widgets?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("HEADER")
        headerAdapter.toJson(writer, value_.header)
        writer.name("FEATURED_PRODUCTS")
        featuredProductAdapter.toJson(writer, value_.featuredProduct)
        writer.name("SHOP_SUMMARY")
        shopSummaryAdapter.toJson(writer, value_.shopSummary)
        writer.name("SHOP_OVERVIEW")
        shopOverViewAdapter.toJson(writer, value_.shopOverView)
        writer.name("SHOP_TOP_MAIN_IMAGE")
        // The same ShopLogoImage adapter writes both image keys, matching fromJson.
        shopLogoImageAdapter.toJson(writer, value_.shopTopMainImage)
        writer.name("RETURN_POLICY")
        returnPolicyAdapter.toJson(writer, value_.returnPolicy)
        writer.name("SHOP_LOGO_IMAGE")
        shopLogoImageAdapter.toJson(writer, value_.shopLogoImage)
        writer.name("PROMOTIONAL_INFO")
        shopPromoInfoAdapter.toJson(writer, value_.shopPromoInfo)
        writer.name("NAVIGATION_BAR")
        navigationBarAdapter.toJson(writer, value_.navigationBar)
        writer.name("SLIDESHOW_BANNER")
        slideshowBannerAdapter.toJson(writer, value_.slideshowBanner)
        writer.name("SHOP_TOP_MAIN_DESCRIPTION")
        shopDescriptionAdapter.toJson(writer, value_.shopDescription)
        writer.endObject()
    }

    override fun toString(): String {
        // 65 is the exact length of the label and is used as the buffer capacity.
        return buildString(65) { append("GeneratedJsonAdapter(PageDesignShopWidgetBulkGetResponse.Widgets)") }
    }
}
