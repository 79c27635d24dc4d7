/*
 * Formats item price ranges and reports product events to the Adjust SDK. Each track method builds
 * an AdjustEvent from a fixed event token, attaches four partner parameters (content type, product
 * ID, currency and price) and sends it. The static helpers turn product or search models into the
 * price string these events carry. Currency is read from GMUtils on every call.
 */
package com.valvilio.shopping.common.tracking.adjust;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.valvilio.shopping.common.FormatUtil;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.productdetail.ui.model.ShopItemUIModel;
import com.valvilio.shopping.productdetail.ui.model.ShopItemVariantUIModel;

import java.util.List;

import jp.co.valvilio.api.globalmall.model.search.SearchDocs;

import org.json.JSONArray;

public class AdjustTracking {

    public static String priceRange(ShopItemUIModel shopItem) {
        return variantPriceRange(shopItem);
    }

    /**
     * Compares the raw doubles, not the formatted strings. Equal bounds give a single formatted
     * price; otherwise the two formatted prices are joined as min + "-" + max.
     */
    public static String formatPriceRange(double minPrice, double maxPrice) {
        String displayMinPrice = FormatUtil.INSTANCE.formatPrice(minPrice);
        String displayMaxPrice = FormatUtil.INSTANCE.formatPrice(maxPrice);

        if (minPrice != maxPrice) {
            return displayMinPrice + "-" + displayMaxPrice;
        }
        return displayMinPrice;
    }

    /**
     * The bounds are the lowest and highest variant prices as computed by GMUtils.
     */
    public static String variantPriceRange(ShopItemUIModel shopItem) {
        List<ShopItemVariantUIModel> variants = shopItem.getVariants();
        return formatPriceRange(GMUtils.minPrice(variants), GMUtils.maxPrice(variants));
    }
    public static String searchPriceRange(SearchDocs searchItem) {
        // Search prices are divided by 100 before formatting, so a priceMin of 1999 becomes 19.99.
        return formatPriceRange(Double.valueOf(searchItem.getPriceMin())/100, Double.valueOf(searchItem.getPriceMax())/100);
    }
    public void trackProductList(JSONArray productIds, String productPrice) {

        // Shares its token with trackProductWithId. The two differ only in Product_ID, which here
        // is the JSON text of the whole ID array.
        String eventToken = "kgkgtf";

        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        adjustEvent.addPartnerParameter("Content_Type", "product");
        adjustEvent.addPartnerParameter("Product_ID",  productIds.toString());
        adjustEvent.addPartnerParameter("Currency", GMUtils.getCurrencyCode());
        adjustEvent.addPartnerParameter("Product_Price",  productPrice);
        Adjust.trackEvent(adjustEvent);
    }
    public void trackProductWithId(String shopId, String itemId, String productPrice) {

        String eventToken = "kgkgtf";

        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        adjustEvent.addPartnerParameter("Content_Type", "product");
        // Product_ID joins shop and item with a colon, so shop 12 and item 345 give "12:345".
        adjustEvent.addPartnerParameter("Product_ID", shopId + ":" + itemId);
        adjustEvent.addPartnerParameter("Currency", GMUtils.getCurrencyCode());
        adjustEvent.addPartnerParameter("Product_Price", productPrice);
        Adjust.trackEvent(adjustEvent);
    }
    public void trackProductSku(String shopId, ShopItemUIModel productItem) {
        String eventToken = "losr7s";

        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        adjustEvent.addPartnerParameter("Content_Type", "product");
        adjustEvent.addPartnerParameter("Product_ID", shopId + ":" + productItem.getBaseSku());
        adjustEvent.addPartnerParameter("Currency", GMUtils.getCurrencyCode());
        // The price is the variant range from priceRange, not a caller-supplied string.
        adjustEvent.addPartnerParameter("Product_Price", priceRange(productItem));

        Adjust.trackEvent(adjustEvent);
    }

    public void trackProductArrays(JSONArray productIds, JSONArray productPrices) {

        String eventToken = "hxif5t";

        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        adjustEvent.addPartnerParameter("Content_Type", "product");
        adjustEvent.addPartnerParameter("Product_ID", productIds.toString());
        adjustEvent.addPartnerParameter("Currency", GMUtils.getCurrencyCode());
        // IDs and prices are sent as two separate JSON array texts.
        adjustEvent.addPartnerParameter("Product_Price", productPrices.toString());

        Adjust.trackEvent(adjustEvent);
    }
}
