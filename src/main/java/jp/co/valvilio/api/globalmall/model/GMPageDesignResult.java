/*
 * Holds a shop page design: a status code, a raw map from widget-type names to JSON, and one typed
 * field per widget kind that is decoded from that map. Objects come from three sources: the API
 * response constructor, the Gson ADAPTER and the Parcel constructor. The response constructor
 * fills both the typed fields and the map. ADAPTER (through setWidgets) and the Parcel constructor
 * fill only the map and then call applyWidgets to decode the typed fields. Only status and the map
 * are parceled. The same rules for dropping empty widgets appear in the response constructor and
 * in applyWidgets, so a change to one needs the same change in the other.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.valvilio.rakutenapi.model.pagedesign.shopwidget.PageDesignShopWidgetBulkGetResponse;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

import jp.co.valvilio.api.globalmall.utils.HtmlContentUtil;

import jp.co.valvilio.api.globalmall.model.shop.FeaturedProduct;

import jp.co.valvilio.api.common.gson.GsonUtils;

public class GMPageDesignResult implements Parcelable {
    /**
     * The constant names are the keys of the widgets map: putWidget writes type.name() and
     * applyWidgets reads the keys back with valueOf. Renaming a constant therefore makes any map
     * written under the old name skip that widget.
     */
    public enum WidgetType {
        HEADER,
        FEATURED_PRODUCTS,
        SHOP_LOGO_IMAGE,
        SHOP_TOP_MAIN_IMAGE,
        SHOP_SUMMARY,
        SHOP_OVERVIEW,
        RETURN_POLICY,
        PROMOTIONAL_INFO,
        NAVIGATION_BAR,
        SLIDESHOW_BANNER,
        SHOP_TOP_MAIN_DESCRIPTION
    }

    @SuppressWarnings("unused")
    public static final TypeAdapter<GMPageDesignResult> ADAPTER = new TypeAdapter<GMPageDesignResult>() {
        public Gson gson = GsonUtils.getDefault();
        public Type mapType = new TypeToken<HashMap<String, JsonElement>>() {
        }.getType();

        @Override
        public GMPageDesignResult read(JsonReader reader) throws IOException {
            GMPageDesignResult instance = new GMPageDesignResult();
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    switch (name) {
                        case "status":
                            instance.setStatus(reader.nextInt());
                            break;
                        case "widgets":
                            // Goes through setWidgets so that applyWidgets decodes the typed
                            // fields at once.
                            instance.setWidgets(gson.fromJson(reader, mapType));
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
            }
            reader.endObject();
            return instance;
        }

        @Override
        public void write(JsonWriter writer, GMPageDesignResult instance) throws IOException {
            if (instance != null) {
                writer.beginObject();

                // status is always written. widgets is left out when null, and read turns that
                // back into a null map.
                writer.name("status").value(instance.getStatus());

                HashMap<String, JsonElement> widgets = instance.getWidgets();
                if (widgets != null) {
                    writer.name("widgets");
                    gson.toJson(widgets, mapType, writer);
                }

                writer.endObject();
            } else {
                writer.nullValue();
            }
        }
    };

    public static final Creator<GMPageDesignResult> CREATOR = new Creator<GMPageDesignResult>() {
        @Override
        public GMPageDesignResult createFromParcel(Parcel source) {
            return new GMPageDesignResult(source);
        }

        @Override
        public GMPageDesignResult[] newArray(int size) {
            return new GMPageDesignResult[size];
        }
    };

    @SerializedName("status")
    private int status;

    @SerializedName("widgets")
    private HashMap<String, JsonElement> widgets;

    /**
     * Typed views of the widgets map, set by applyWidgets or the response constructor. Each one
     * stays null when its widget is missing or was dropped as empty.
     */
    public GMHeader header;
    public GMShopLogoImage shopLogoImage;
    public GMShopMainImage shopMainImage;
    public GMShopSummary shopSummary;
    public GMShopOverview shopOverview;
    public GMReturnPolicy returnPolicy;
    public GMShopPromoInfo shopPromoInfo;
    public GMNavigationBar navigationBar;
    public GMSlideShowBanner slideShowBanner;
    public GMShopDescription shopDescription;
    public FeaturedProduct featuredProducts;

    /**
     * Only status and the raw map are written, not the typed fields, because the Parcel
     * constructor rebuilds those from the map with applyWidgets.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        // The map is stored in the Bundle as a JSON string.
        args.putString("widgets", widgets == null ? null : new Gson().toJson(widgets, WIDGETS_MAP_TYPE));
        dest.writeBundle(args);
    }

    public GMPageDesignResult(Parcel src) {
        Bundle args = src.readBundle(getClass().getClassLoader());
        // A missing status reads as 0. A null JSON string gives a null map, and applyWidgets then
        // sets nothing.
        status = args.getInt("status", 0);
        String widgetsJson = args.getString("widgets");
        widgets = widgetsJson == null ? null : new Gson().fromJson(widgetsJson, WIDGETS_MAP_TYPE);
        applyWidgets();
    }

    /**
     * Used by ADAPTER, which fills status and widgets through the setters.
     */
    public GMPageDesignResult() {
    }

    /**
     * Declared after writeToParcel uses it, but as a static field it is set when the class loads,
     * before any instance method runs.
     */
    private static final Type WIDGETS_MAP_TYPE = new TypeToken<HashMap<String, JsonElement>>() {
    }.getType();

    /**
     * widgets must be non-null before this is called. A null value adds no key, so the map holds
     * only widgets that passed the drop rules. The key is the constant's name(), e.g.
     * "SHOP_TOP_MAIN_IMAGE".
     */
    private void putWidget(Gson gson, WidgetType type, @Nullable Object value) {
        if (value != null) {
            widgets.put(type.name(), gson.toJsonTree(value));
        }
    }

    /**
     * When the response has no widget block, every typed field stays null and widgets stays null,
     * so a Parcel round trip of this object also gives no widgets.
     */
    public GMPageDesignResult(PageDesignShopWidgetBulkGetResponse response) {
        setStatus(response.getStatus());

        // Each widget is converted and then set to null by the same drop rules that applyWidgets
        // uses, before anything is added to the map, so the map and the typed fields agree.
        PageDesignShopWidgetBulkGetResponse.Widgets w = response.getWidget();
        if (w != null) {
            featuredProducts = w.getFeaturedProduct() != null ?
                    new FeaturedProduct(w.getFeaturedProduct()) : null;

            header = w.getHeader() != null ? new GMHeader(w.getHeader()) : null;
            // An enabled header is dropped only when its content is null or "". A disabled header
            // is dropped when isBlankHtml reports its content as blank. For example, an enabled
            // header with content "" becomes null.
            if (header != null && ((header.isEnabled() && TextUtils.isEmpty(header.getContent()))
                    || (!header.isEnabled() && HtmlContentUtil.isBlankHtml(header.getContent())))) {
                header = null;
            }

            shopLogoImage = w.getShopLogoImage() != null ?
                    new GMShopLogoImage(w.getShopLogoImage()) : null;
            // The logo and the main image are dropped when their image URL is null or "".
            if (shopLogoImage != null && TextUtils.isEmpty(shopLogoImage.getImageUrl())) {
                shopLogoImage = null;
            }

            shopMainImage = w.getShopTopMainImage() != null ?
                    new GMShopMainImage(w.getShopTopMainImage()) : null;
            if (shopMainImage != null && TextUtils.isEmpty(shopMainImage.getImageUrl())) {
                shopMainImage = null;
            }

            // Summary, overview, return policy and featured products have no drop rule and are
            // kept whenever present.
            shopSummary = w.getShopSummary() != null ?
                    new GMShopSummary(w.getShopSummary()) : null;

            shopOverview = w.getShopOverView() != null ?
                    new GMShopOverview(w.getShopOverView()) : null;

            returnPolicy = w.getReturnPolicy() != null ?
                    new GMReturnPolicy(w.getReturnPolicy()) : null;

            shopPromoInfo = w.getShopPromoInfo() != null ?
                    new GMShopPromoInfo(w.getShopPromoInfo()) : null;
            if (shopPromoInfo != null && HtmlContentUtil.isBlankHtml(shopPromoInfo.getContent())) {
                shopPromoInfo = null;
            }

            navigationBar = w.getNavigationBar() != null ?
                    new GMNavigationBar(w.getNavigationBar()) : null;
            // The bar is dropped when it is disabled or its link list is null or empty. An enabled
            // bar with one link is kept.
            if (navigationBar != null && (!navigationBar.isEnabled() ||
                    navigationBar.getNavigationLinks() == null ||
                    navigationBar.getNavigationLinks().isEmpty())) {
                navigationBar = null;
            }

            slideShowBanner = w.getSlideshowBanner() != null ?
                    new GMSlideShowBanner(w.getSlideshowBanner()) : null;
            if (slideShowBanner != null && (slideShowBanner.getSlideBannerList() == null ||
                    slideShowBanner.getSlideBannerList().isEmpty())) {
                slideShowBanner = null;
            }

            shopDescription = w.getShopDescription() != null ?
                    new GMShopDescription(w.getShopDescription()) : null;
            if (shopDescription != null && HtmlContentUtil.isBlankHtml(shopDescription.getContent())) {
                shopDescription = null;
            }

            // The map is built only after all the drop rules have run, so dropped widgets get no
            // key.
            Gson gson = new Gson();
            widgets = new HashMap<>();
            putWidget(gson, WidgetType.HEADER, header);
            putWidget(gson, WidgetType.FEATURED_PRODUCTS, featuredProducts);
            putWidget(gson, WidgetType.SHOP_LOGO_IMAGE, shopLogoImage);
            putWidget(gson, WidgetType.SHOP_TOP_MAIN_IMAGE, shopMainImage);
            putWidget(gson, WidgetType.SHOP_SUMMARY, shopSummary);
            putWidget(gson, WidgetType.SHOP_OVERVIEW, shopOverview);
            putWidget(gson, WidgetType.RETURN_POLICY, returnPolicy);
            putWidget(gson, WidgetType.PROMOTIONAL_INFO, shopPromoInfo);
            putWidget(gson, WidgetType.NAVIGATION_BAR, navigationBar);
            putWidget(gson, WidgetType.SLIDESHOW_BANNER, slideShowBanner);
            putWidget(gson, WidgetType.SHOP_TOP_MAIN_DESCRIPTION, shopDescription);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Decodes each entry of widgets into its typed field and applies the drop rules. Keys that are
     * not WidgetType names are skipped, and so are null values. Only fields whose key is present
     * are assigned, so a field whose key is missing keeps the value it already had, and calling
     * setWidgets again with fewer keys does not clear it.
     */
    public void applyWidgets() {
        if (widgets != null) {
            Gson gson = new Gson();

            for (String key : widgets.keySet()) {
                JsonElement value = widgets.get(key);
                WidgetType type = null;
                try {
                    // valueOf is case-sensitive, so a key "header" does not match HEADER and is
                    // skipped.
                    type = WidgetType.valueOf(key);
                } catch (IllegalArgumentException ignore) {
                }

                if (value != null && type != null) {
                    switch (type) {
                        case HEADER:
                            header = gson.fromJson(value, GMHeader.class);
                            if (header != null && ((header.isEnabled() && TextUtils.isEmpty(header.getContent()))
                                    || (!header.isEnabled() && HtmlContentUtil.isBlankHtml(header.getContent())))) {
                                header = null;
                            }
                            break;
                        case FEATURED_PRODUCTS:
                            featuredProducts = gson.fromJson(value, FeaturedProduct.class);
                            break;
                        case SHOP_LOGO_IMAGE:
                            shopLogoImage = gson.fromJson(value, GMShopLogoImage.class);
                            if (shopLogoImage != null && TextUtils.isEmpty(shopLogoImage.getImageUrl())) {
                                shopLogoImage = null;
                            }
                            break;
                        case SHOP_TOP_MAIN_IMAGE:
                            shopMainImage = gson.fromJson(value, GMShopMainImage.class);
                            if (shopMainImage != null && TextUtils.isEmpty(shopMainImage.getImageUrl())) {
                                shopMainImage = null;
                            }
                            break;
                        case SHOP_SUMMARY:
                            shopSummary = gson.fromJson(value, GMShopSummary.class);
                            break;
                        case SHOP_OVERVIEW:
                            shopOverview = gson.fromJson(value, GMShopOverview.class);
                            break;
                        case RETURN_POLICY:
                            returnPolicy = gson.fromJson(value, GMReturnPolicy.class);
                            break;
                        case PROMOTIONAL_INFO:
                            shopPromoInfo = gson.fromJson(value, GMShopPromoInfo.class);
                            if (shopPromoInfo != null && HtmlContentUtil.isBlankHtml(shopPromoInfo.getContent())) {
                                shopPromoInfo = null;
                            }
                            break;
                        case NAVIGATION_BAR:
                            navigationBar = gson.fromJson(value, GMNavigationBar.class);
                            if (navigationBar != null && (!navigationBar.isEnabled() ||
                                    navigationBar.getNavigationLinks() == null ||
                                    navigationBar.getNavigationLinks().isEmpty())) {
                                navigationBar = null;
                            }
                            break;
                        case SLIDESHOW_BANNER:
                            slideShowBanner = gson.fromJson(value, GMSlideShowBanner.class);
                            if (slideShowBanner != null && (slideShowBanner.getSlideBannerList() == null ||
                                    slideShowBanner.getSlideBannerList().isEmpty())) {
                                slideShowBanner = null;
                            }
                            break;
                        case SHOP_TOP_MAIN_DESCRIPTION:
                            shopDescription = gson.fromJson(value, GMShopDescription.class);
                            if (shopDescription != null && HtmlContentUtil.isBlankHtml(shopDescription.getContent())) {
                                shopDescription = null;
                            }
                            break;
                    }
                }
            }
        }
    }

    public int getStatus() {
        return status;
    }

    public HashMap<String, JsonElement> getWidgets() {
        return widgets;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Setting the map decodes it at once. Passing null leaves the typed fields as they were.
     */
    public void setWidgets(HashMap<String, JsonElement> widgets) {
        this.widgets = widgets;
        applyWidgets();
    }

    /**
     * Each typed getter returns null when the widget was missing, was dropped as empty, or has not
     * been decoded yet.
     */
    @Nullable
    public FeaturedProduct getFeaturedProducts() {
        return featuredProducts;
    }

    @Nullable
    public GMHeader getHeader() {
        return header;
    }

    @Nullable
    public GMShopLogoImage getShopLogoImage() {
        return shopLogoImage;
    }

    @Nullable
    public GMShopMainImage getShopMainImage() {
        return shopMainImage;
    }

    @Nullable
    public GMShopSummary getShopSummary() {
        return shopSummary;
    }

    @Nullable
    public GMShopOverview getShopOverView() {
        return shopOverview;
    }

    @Nullable
    public GMReturnPolicy getReturnPolicy() {
        return returnPolicy;
    }

    @Nullable
    public GMShopPromoInfo getShopPromoInfo() {
        return shopPromoInfo;
    }

    @Nullable
    public GMNavigationBar getNavigationBar() {
        return navigationBar;
    }

    @Nullable
    public GMSlideShowBanner getSlideShowBanner() {
        return slideShowBanner;
    }

    @Nullable
    public GMShopDescription getShopDescription() {
        return shopDescription;
    }
}
