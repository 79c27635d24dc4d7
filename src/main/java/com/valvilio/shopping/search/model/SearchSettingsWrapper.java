/*
 * Wraps a user's stored search settings so the search code has one place to read and change
 * keyword, category, price range, sort, filter flags and shop fields. Parsing and fallbacks are
 * layered over the plain setters. Each accessor delegates to the wrapped UserSearchSettings, so
 * the wrapper holds no search state of its own. The second constructor fills those settings from
 * an ad link, taking a category from the path and filters from the query string.
 * buildCategoryFilter turns a category id into a filter builder based on the current mall
 * configuration.
 */
package com.valvilio.shopping.search.model;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.valvilio.shopping.applaunch.session.UserSearchSettings;
import com.valvilio.shopping.applaunch.session.UserSession;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.shop.search.model.ShopCategory;

import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import jp.co.valvilio.api.globalmall.model.GMMallConfig;
import jp.co.valvilio.api.globalmall.model.search.CategoryFilter;
import jp.co.valvilio.api.globalmall.model.search.Value;

public class SearchSettingsWrapper {

    private static final String TAG = SearchSettingsWrapper.class.getSimpleName();
    public static final BigDecimal NEGATIVE_ONE = new BigDecimal(-1);
    /**
     * Public and non-final, so callers can swap the wrapped settings; every accessor uses whatever
     * object it holds at call time.
     */
    public UserSearchSettings settings;
    /**
     * Captured once at construction; the methods below that need the mall configuration fetch it
     * fresh instead.
     */
    private final GMMallConfig mallConfig;

    public SearchSettingsWrapper(UserSearchSettings newSettings) {
        this.mallConfig = MallConfigManager.INSTANCE.getMallConfig();
        this.settings = newSettings;
    }

    /**
     * Starts from the session's settings and overwrites parts of them from adUrl. A malformed URL
     * only sets the keyword and returns, so category, prices, flags and sort stay as they were.
     */
    public SearchSettingsWrapper(String keyword, String adUrl, UserSession userSession) {
        this.mallConfig = MallConfigManager.INSTANCE.getMallConfig();
        this.settings = userSession.getSearchSettings();
        URL url;

        try {
            url = new URL(adUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            setKeyword(keyword);

            return;
        }

        // A path such as "/a/b/123" splits into "", "a", "b" and "123", giving four tokens. Only
        // that shape yields a category id, which is taken from the last segment.
        String[] tokens = url.getPath().split("/");

        if (tokens.length == 4) {
            final String categoryId = tokens[3];
            setRakutenCategory(new RakutenCategory("", categoryId));
        }

        // Only the text of the Keyword is used, and it goes through setKeyword, so it is trimmed
        // and capped like any other keyword.
        final Keyword word = new Keyword(keyword, System.currentTimeMillis());
        setKeyword(word.text);

        final Uri uri = Uri.parse(adUrl);

        // Parameters with an empty value are skipped. Aliases share a setter (maxp and pt, minp
        // and pf, fa and f), so when both appear, whichever is handled last wins. A "tl" parameter
        // likewise replaces a category taken from the path.
        for (final String param : uri.getQueryParameterNames()) {
            final String value = uri.getQueryParameter(param);

            if (TextUtils.isEmpty(value)) {
                continue;
            }

            switch (param) {
                case "tl":
                    setRakutenCategory(new RakutenCategory("", value));
                    break;
                case "maxp":
                    setMaxPrice(value);
                    break;
                case "pt":
                    setMaxPrice(value);
                    break;
                case "minp":
                    setMinPrice(value);
                    break;
                case "pf":
                    setMinPrice(value);
                    break;
                // For these flags any value other than "0" turns the flag on, e.g. "2" or "yes";
                // bogo below needs exactly "1".
                case "fs":
                    setShippingFlag(!value.equals("0"));
                    break;
                case "fa":
                    setIncludeSoldoutFlag(!value.equals("0"));
                    break;
                case "f":
                    setIncludeSoldoutFlag(!value.equals("0"));
                    break;
                case "sale":
                    setSaleFlag(!value.equals("0"));
                    break;
                case "po_c":
                    setPointsFlag(!value.equals("0"));
                    break;
                case "bogo":
                    setBogoFlag(value.equals("1"));
                    break;
                // A non-numeric value is ignored, leaving the existing sort untouched. An
                // unknown id gives null, which setSortOption turns into RELEVANCE.
                case "s":
                    try {
                        setSortOption(SortType.fromRmsId(Integer.parseInt(value)));
                    } catch (final NumberFormatException e) {
                        // malformed sort ids are ignored
                    }
                    break;
                // "sm" uses SortType's second id column, so the same number can select a different
                // sort than "s" does: 2 is LOWEST_PRICE in both, but 1 is RELEVANCE under "s" and
                // HIGHEST_PRICE under "sm".
                case "sm":
                    try {
                        setSortOption(SortType.fromRmsIdForRGM(Integer.parseInt(value)));
                    } catch (final NumberFormatException e) {
                        // malformed sort ids are ignored
                    }
                    break;
                // These known parameters have no effect, the same as any unknown name.
                case "b":
                    break;
                case "l-id":
                    break;
                case "ad-url":
                    break;
                default:
                    break;
            }
        }
    }

    public void setRakutenCategory(RakutenCategory category) {
        settings.setRakutenCategory(category);
    }

    public final RakutenCategory getRakutenCategory(Context context) {
        return settings.getRakutenCategory(context);
    }

    public ShopCategory getShopCategory() {
        return settings.getShopCategory();
    }

    public void setShopCategory(ShopCategory category) {
        settings.setShopCategory(category);
    }

    /**
     * Stored ids that match no sort type, e.g. 0 or 7, are read back as RELEVANCE.
     */
    public SortType getSortOption() {
        SortType type = SortType.fromRmsId(settings.getSortId());
        return type != null ? type : SortType.RELEVANCE;
    }

    /**
     * A null sort is stored as RELEVANCE's id 1, so the stored id always maps back to a sort type.
     */
    public void setSortOption(SortType sortType) {
        if (sortType == null) {
            sortType = SortType.RELEVANCE;
        }

        settings.setSortId(sortType.getRmsId());
    }

    public BigDecimal getMaxPrice() {
        return settings.getMaxPrice();
    }

    public void setMaxPrice(BigDecimal maxPrice) {
        settings.setMaxPrice(maxPrice);
    }

    /**
     * Parses the text as a BigDecimal, e.g. "1500.50"; text that is not a number leaves the stored
     * maximum unchanged.
     */
    public void setMaxPrice(final String newMaxPrice) {
        try {
            final BigDecimal newMax = new BigDecimal(newMaxPrice);
            setMaxPrice(newMax);
        } catch (final NumberFormatException e) {
            // malformed prices are ignored
        }
    }

    public BigDecimal getMinPrice() {
        return settings.getMinPrice();
    }

    public void setMinPrice(BigDecimal minPrice) {
        settings.setMinPrice(minPrice);
    }

    /**
     * Uses the same parsing as setMaxPrice(String): text that cannot be parsed keeps the current
     * minimum.
     */
    public void setMinPrice(final String newMinPrice) {
        try {
            final BigDecimal newMin = new BigDecimal(newMinPrice);
            setMinPrice(newMin);
        } catch (final NumberFormatException e) {
            // malformed prices are ignored
        }
    }

    public boolean getShippingFlag() {
        return settings.shippingFlag;
    }

    public void setShippingFlag(boolean flag) {
        settings.setShippingFlag(flag);
    }

    /**
     * Reads the inventory flag, which the ad parameters "fa" and "f" set.
     */
    public boolean getIncludeSoldOutFlag() {
        return settings.inventoryFlag;
    }

    public void setIncludeSoldoutFlag(boolean flag) {
        settings.setInventoryFlag(flag);
    }

    public boolean getReviewsFlag() {
        return settings.reviewFlag;
    }

    public void setReviewsFlag(boolean flag) {
        settings.setReviewFlag(flag);
    }

    public boolean getSaleFlag() {
        return settings.saleFlag;
    }

    public void setSaleFlag(boolean flag) {
        settings.setSaleFlag(flag);
    }

    public boolean getBogoFlag() {
        return settings.bogoFlag;
    }

    public void setBogoFlag(boolean flag) {
        settings.setBogoFlag(flag);
    }

    public boolean getPointsFlag() {
        return settings.pointsFlag;
    }

    public void setPointsFlag(boolean flag) {
        settings.setPointsFlag(flag);
    }

    public boolean getAgeFilterFlag() {
        return settings.getAgeFilterFlag();
    }

    public boolean getAgeVerifiedFlag() {
        return settings.getAgeVerifiedFlag();
    }

    public String getKeyword() {
        return settings.getKeyword();
    }

    /**
     * Null or empty input stores "" rather than null. Trimming happens before the length check, so
     * a keyword of only spaces also ends up as "", and a 150-character keyword keeps its first 101
     * characters.
     */
    public void setKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            settings.setKeyword("");
            return;
        }

        //trim the query keywords to 101 characters
        keyword = keyword.trim();

        if (keyword.length() > 101) {
            settings.setKeyword(keyword.substring(0, 101));
        } else {
            settings.setKeyword(keyword);
        }
    }

    /**
     * Returns null for the id "0", so callers must handle the case of no filter. A Japan mall
     * filters by genre id list, and a mall using only top-level categories sets id1. Any other
     * mall sets id1 and, when the id is non-empty, sets id2 and id3 to the same id.
     */
    public static CategoryFilter.Builder buildCategoryFilter(String categoryId) {
        CategoryFilter.Builder builder = null;

        if (!TextUtils.equals(categoryId, "0")) {
            GMMallConfig mallConfig = MallConfigManager.INSTANCE.getMallConfig();

            if (GMUtils.isJapanMall(mallConfig)) {
                builder = new CategoryFilter.Builder().withGenreIdList(categoryId);
            } else if (GMUtils.usesTopLevelCategoryOnly(mallConfig)) {
                builder = new CategoryFilter.Builder().withCategoryId1(categoryId);
            } else {
                builder = new CategoryFilter.Builder()
                        .withCategoryId1(categoryId);

                if (!TextUtils.isEmpty(categoryId)) {
                    builder.categoryId2 = new Value(categoryId);
                }

                if (!TextUtils.isEmpty(categoryId)) {
                    builder.categoryId3 = new Value(categoryId);
                }
            }
        }

        return builder;
    }

    public UserSearchSettings getSettingsModel() {
        return settings;
    }

    public String getShopId() {
        return settings.getShopId();
    }

    public void setShopId(final String newId) {
        settings.setShopId(newId);
    }

    public String getMerchantId() {
        return settings.getMerchantId();
    }

    public void setMerchantId(final String newId) {
        settings.setMerchantId(newId);
    }

    public String getShopUrl() {
        return settings.getShopUrl();
    }

    /**
     * Outside a Japan mall configuration the url is dropped silently and the stored shop URL is
     * left as it was.
     */
    public void setShopUrl(final String url) {
        if (GMUtils.isJapanMall(MallConfigManager.INSTANCE.getMallConfig())) {
            settings.setShopUrl(url);
        }
    }

    public void setShopStatus(List<Integer> shopStatuses) {
        settings.setShopStatus(shopStatuses);
    }

    public List<Integer> getShopStatus() {
        return settings.getShopStatus();
    }

    public void setPrivateSale(final boolean isPrivateSale) {
        settings.setPrivateSale(isPrivateSale);
    }
}
