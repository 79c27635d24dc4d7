/*
 * Turns a shop item's payment and shipping methods into HTML-like text, with a bold name and a
 * paragraph-tagged description for each method. Each build function keeps the methods the item's
 * shop enables. If the item has no method list or nothing matches, it lists every payment method,
 * or every available shipping method, instead. Names and descriptions are localized by the default
 * locale.
 */
package com.valvilio.shopping.productdetail

import com.valvilio.shopping.productdetail.ui.model.ShopItemUIModel
import java.util.Locale
import jp.co.valvilio.api.globalmall.model.GMShopPaymentMethod
import jp.co.valvilio.api.globalmall.model.GMShopShippingMethod

object PaymentAndShippingInfoUtil {

    fun buildPaymentInfo(shopItem: ShopItemUIModel, paymentMethods: Array<GMShopPaymentMethod>): String {
        var paymentInfoDescription = ""
        // A null method list means no filtering, so every payment method is appended to the empty
        // string.
        shopItem.shopPaymentMethods ?: return appendPaymentMethods(paymentMethods, paymentInfoDescription)
        paymentMethods.forEach { method ->
            if (shopItem.hasShopPaymentMethod(method.shopPaymentMethodId)) {
                paymentInfoDescription += formatMethod(method)
            }
        }

        // No method enabled by the shop: list all of them
        if (paymentInfoDescription.isEmpty()) {
            paymentInfoDescription = appendPaymentMethods(paymentMethods, paymentInfoDescription)
        }
        return paymentInfoDescription
    }

    /**
     * Entries are appended after descHtml, so any text passed in stays at the front.
     */
    fun appendPaymentMethods(paymentMethods: Array<GMShopPaymentMethod>, descHtml: String?): String {
        var html = descHtml
        paymentMethods.forEach { method ->
            html += formatMethod(method)
        }

        return html!!
    }

    fun buildShippingInfo(shopItem: ShopItemUIModel, shippingMethods: Array<GMShopShippingMethod>): String {
        var shippingInfo = ""
        shopItem.shopShippingMethods ?: return appendShippingMethods(shippingMethods)

        shippingMethods.forEach { method ->
            if (shopItem.hasShopShippingMethod(method.shopShippingMethodId)) {
                shippingInfo += formatMethod(method)
            }
        }
        // No method enabled by the shop: list all available ones
        if (shippingInfo.isEmpty()) {
            shippingInfo = appendShippingMethods(shippingMethods)
        }
        return shippingInfo
    }

    fun appendShippingMethods(shippingMethods: Array<GMShopShippingMethod>): String {
        var html = ""
        // Unlike the payment fallback, this drops shipping methods that are not available.
        shippingMethods.filter { it.isAvailable() }.forEach { method ->
            html += formatMethod(method)
        }

        return html
    }

    fun <T> formatMethod(method: T): String {
        var name = ""
        var desc = ""
        val locale = Locale.getDefault()
        if (method is GMShopPaymentMethod) {
            desc = method.descriptionMultiLang?.getTranslatedValue(locale) ?: ""
            name = method.nameMultiLang?.getTranslatedValue(locale) ?: ""
        } else if (method is GMShopShippingMethod) {
            desc = method.descriptionMultiLang?.getTranslatedValue(locale) ?: ""
            name = method.nameMultiLang?.getTranslatedValue(locale) ?: ""
        }
        // For example, the name "Card" and the description "Visa only" give "<B>Card</B><P>Visa
        // only<P>". A missing translation, or a type other than the two method classes, leaves
        // that part empty.
        return "<B>$name</B><P>$desc<P>"
    }
}
