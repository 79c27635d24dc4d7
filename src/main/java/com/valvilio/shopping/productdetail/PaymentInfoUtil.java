/*
 * Builds an HTML fragment that lists the payment methods a shop item can be paid with.
 * buildPaymentInfo chooses which methods to show, and formatPaymentMethod renders each one as a
 * bold localized name followed by its description. appendPaymentMethods serves as the fallback
 * that lists every method.
 */
package com.valvilio.shopping.productdetail;

import java.util.Locale;

import jp.co.valvilio.api.globalmall.model.GMShopPaymentMethod;
import jp.co.valvilio.api.globalmall.model.ShopItem;

class PaymentInfoUtil {

    static String buildPaymentInfo(ShopItem shopItem, GMShopPaymentMethod[] paymentMethods) {
        String paymentInfo = "";
        if (shopItem.getShopPaymentMethods() == null) {
            // When payment preferred is null in cart then show all the payment method for the product
            paymentInfo = appendPaymentMethods(paymentMethods, paymentInfo);
        } else {
            for (GMShopPaymentMethod paymentMethod : paymentMethods) {
                if (shopItem.acceptsPaymentMethod(paymentMethod.getShopPaymentMethodId())) {
                    paymentInfo += formatPaymentMethod(paymentMethod);
                }
            }
            // If the item restricts payment but none of the given methods match, the full list is
            // shown instead of an empty string. Given methods A and B where the item accepts only
            // B, the result is B's block alone.
            if (paymentInfo.isEmpty()) {
                paymentInfo = appendPaymentMethods(paymentMethods, paymentInfo);
            }
        }
        return paymentInfo;
    }

    private static String appendPaymentMethods(GMShopPaymentMethod[] paymentMethods, String paymentInfo) {
        for (GMShopPaymentMethod paymentMethod : paymentMethods) {
            paymentInfo += formatPaymentMethod(paymentMethod);
        }
        return paymentInfo;
    }

    private static String formatPaymentMethod(GMShopPaymentMethod paymentMethod) {
        Locale currentLocale = Locale.getDefault();
        // Text is read in the device's default locale, and a missing translation becomes an empty
        // string, so the output holds an empty tag rather than the word null.
        String des = nullToEmpty(paymentMethod.getDescriptionMultiLang().getValue(currentLocale));
        String name = nullToEmpty(paymentMethod.getNameMultiLang().getValue(currentLocale));
        return "<B>" + name + "</B><P>" + des + "<P>";
    }

    static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

}
