/*
 * Turns a shopper's search settings into a list of filter-expression strings for an item search.
 * Callers create a SearchFilter.Builder, optionally with a search mode, and call applySettings,
 * which copies each setting into a builder field and then calls buildExpressions. That method
 * turns every set field into an ExpressionSet made of Atom and Range terms, and toStrings renders
 * each set as one string. Whether frame mode applies is decided in two ways: from the builder's
 * own mode, and, for the private-item and price fields only, from the search mode in the shared
 * MallConfigManager config.
 */
package jp.co.valvilio.api.globalmall.model.search;

import android.content.Context;
import android.text.TextUtils;

import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.search.model.SearchSettingsWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import jp.co.valvilio.api.globalmall.Config;
import jp.co.valvilio.api.globalmall.model.GMItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.GMLabel;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;
import jp.co.valvilio.api.globalmall.model.GMRestriction;
import jp.co.valvilio.api.globalmall.model.GMRuleComponent;
import jp.co.valvilio.api.globalmall.utils.GMUtils;

public class SearchFilter {
    private static final String TAG = SearchFilter.class.getSimpleName();
    /**
     * The reviews check in buildExpressions compares by reference, so a review filter is added
     * only when reviews holds this very instance.
     */
    private static final Value TRUE_VALUE = new Value("1");

    // The level value is used as the upper bound of the "search_filter_level" range,
    // starting from AUTO_RAKUTEN.
    public enum FilterLevel {
        AUTO_RAKUTEN(0),
        AUTO_SHOP(100),
        USER_DIRECTED_RAKUTEN(200),
        USER_DIRECTED_SHOP(300),
        MEMBER_BASED(400),
        /**
         * ALL has the same value as the lowest level, so a filter built from it covers the range
         * from 0 to 0.
         */
        ALL(0);

        private final int value;

        private FilterLevel(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }
    }

    /**
     * Each field starts unset (null, or -1 for prices) and is left out of the query, except
     * baseValue, testValue, framePrivateValue and the default shop status 2, which always produce
     * a term unless applySettings clears them. Field values stay on the builder between calls.
     */
    public static class Builder {

        private String mode;
        private String privateFieldName = "is_private";
        private Value testValue = new Value(0);
        private Value baseValue = new Value(1);
        private Date searchableTime;
        private Date liveTime;
        private Date saleTime;
        private Value inventoryExists;
        private Value freeShipping;
        /**
         * A negative price means no bound. Prices are in whole units and are multiplied by 100
         * when the expression is built.
         */
        private double minPrice = -1;
        private double maxPrice = -1;
        private Value shopId;
        private Value merchantId;
        private Value reviews;
        private ArrayList<String> itemIds;
        /**
         * The default 0 hides private items. Setting this to null in applySettings removes the
         * privacy term altogether.
         */
        private Value framePrivateValue =  new  Value(0);
        private Value shopCategoryId;
        private SearchByIdQuery.Builder searchByIdQuery;
        private Date pointCampaignTime;

        private Value campaignType;
        private ArrayList<String> frameCampaignTypes = new ArrayList<>();
        private ArrayList<Value> shopStatuses = new ArrayList<>();
        private Range filterLevel;
        private CategoryFilter.Builder categoryFilter;
        private Value firstLabel;
        private Value secondLabel;
        /**
         * When set, it forces the stricter filter level even on a page that GMRestriction does not
         * restrict.
         */
        public boolean restricted;
        /**
         * Sets in this list are appended unchanged, after every generated term.
         */
        public ArrayList<ExpressionSet> extraExpressions;

        /**
         * Leaves mode null. Unlike the mode constructor, it always creates extraExpressions.
         */
        public Builder() {
            this.shopStatuses.add(new Value(2));
            this.extraExpressions = new ArrayList<>();
        }

        /**
         * extraExpressions is created only when the mode is frame mode. Otherwise it stays null
         * and buildExpressions skips it.
         */
        public Builder(String mode) {
            this.mode = mode;
            if (GMUtils.isFrameMode(mode)) {
                this.extraExpressions = new ArrayList();
            }
            this.shopStatuses.add(new Value(2));
        }

        /**
         * Sets the range from 0 to the level's value. For example, USER_DIRECTED_SHOP gives
         * Range("0", "300"). Each label id found becomes a label that buildExpressions excludes; a
         * null level drops the level term.
         */
        private Builder applyFilterLevel(FilterLevel level, ArrayList<GMLabel> labels) {
            if (level != null) {
                filterLevel = new Range(Long.toString(FilterLevel.AUTO_RAKUTEN.getValue()),
                        Integer.toString(level.getValue()));
            } else {
                filterLevel = null;
            }

            // applySettings always passes a two-item list, either item of which may be null. A
            // null item clears that label.
            if (labels.size() > 0 && labels.get(0) != null) {
                firstLabel = new Value((labels.get(0)).getLabelId());
            } else {
                firstLabel = null;
            }

            if (labels.size() > 0 && labels.get(1) != null) {
                secondLabel = new Value((labels.get(1)).getLabelId());
            } else {
                secondLabel = null;
            }

            return this;
        }

        /**
         * Outside frame mode, each call overwrites the single campaignType, so the last type wins.
         * In frame mode, types add up in a list.
         */
        private Builder addCampaignType(String type) {
            if (!TextUtils.isEmpty(type)) {
                if (!GMUtils.isFrameMode(mode)) {
                    this.campaignType = new Value(type);
                } else {
                    // Only the four frame tags are accepted. Any other string, such as a campaign
                    // ordinal that matches none of the tags, is dropped.
                    if (type.equals(String.valueOf(GMItemSearchDocs.FrameCampaignType.BOGO.getTag()))
                            ||
                            type.equals(String.valueOf(
                                    GMItemSearchDocs.FrameCampaignType.DISCOUNT.getTag()))
                            ||
                            type.equals(String.valueOf(
                                    GMItemSearchDocs.FrameCampaignType.FREE_SHIPPING.getTag()))
                            ||
                            type.equals(String.valueOf(
                                    GMItemSearchDocs.FrameCampaignType.POINT.getTag()))) {
                        frameCampaignTypes.add(type);
                    }
                }
            }
            return this;
        }

        /**
         * Appends without checking for duplicates. Every status in the list is ORed into one
         * shop_status term.
         */
        public final Builder addShopStatus(int status) {
            shopStatuses.add(new Value(status));
            return this;
        }

        /**
         * Each ExpressionSet added here becomes one string in the result, in the order added. The
         * sets are separate entries, so an item is expected to meet them all.
         */
        private ArrayList<String> buildExpressions() {
            ArrayList<ExpressionSet> expressions = new ArrayList();
            ExpressionSet.Operator andOperator = ExpressionSet.Operator.AND;
            ExpressionSet.Operator orOperator = ExpressionSet.Operator.OR;
            // Every query requires is_base to equal baseValue, which is 1.
            expressions.add(new ExpressionSet(new Atom("is_base", baseValue)));

            // Only items whose is_test equals testValue (0) are allowed. In mock mode, or when
            // test items are included, both 0 and 1 are allowed.
            if ((!jp.co.valvilio.api.Config.mockMode) && !testValue.equals(TRUE_VALUE)) {
                expressions.add(new ExpressionSet(new Atom("is_test", testValue)));
            } else {
                Atom nonTestAtom = new Atom("is_test", new Value(0));
                Atom testAtom = new Atom("is_test", new Value(1));
                ExpressionSet testSet = new ExpressionSet(nonTestAtom);
                testSet.addOperand(orOperator, testAtom);
                expressions.add(testSet);
            }
            // Each id becomes (shop_id AND item_id), and the pairs are ORed. With ids A and B and
            // shop S this gives (S AND A) OR (S AND B). An empty list adds nothing.
            if (itemIds != null) {
                ExpressionSet itemSet = null;
                Iterator iterator = itemIds.iterator();
                while (iterator.hasNext()) {
                    String itemId = (String) iterator.next();
                    Atom shopAtom = new Atom("shop_id", shopId);
                    Atom itemAtom = new Atom("item_id", new Value(itemId));
                    ExpressionSet shopItemSet = new ExpressionSet(shopAtom);
                    shopItemSet.addOperand(andOperator, itemAtom);
                    if (itemSet == null) {
                        itemSet = new ExpressionSet(shopItemSet);
                    } else {
                        itemSet.addOperand(orOperator, shopItemSet);
                    }
                }
                if (itemSet != null) {
                    expressions.add(itemSet);
                }
            }

            Atom privateAtom;
            if (framePrivateValue != null) {
                // The field name follows the mall config's search mode, not this builder's mode.
                if (GMUtils.isFrameMode(com.valvilio.shopping.common.GMUtils.getSearchMode(
                        MallConfigManager.INSTANCE.getMallConfig()))) {
                    privateAtom = new Atom("frame_is_private", framePrivateValue);
                } else {
                    privateAtom = new Atom(privateFieldName, framePrivateValue);
                }
                expressions.add(new ExpressionSet(privateAtom));
            }

            // The first status starts the set and the rest are ORed in. With the default 2 plus a
            // shop-search 1, this gives shop_status 2 OR 1.
            int i = 0;
            ExpressionSet shopStatusSet = null;
            while (i < shopStatuses.size()) {
                Atom shopStatusAtom = new Atom("shop_status", shopStatuses.get(i));
                if (i == 0) {
                    shopStatusSet = new ExpressionSet(shopStatusAtom);
                } else {
                    shopStatusSet.addOperand(orOperator, shopStatusAtom);
                }
                i++;
            }
            if (shopStatusSet != null) {
                expressions.add(new ExpressionSet(shopStatusSet));
            }

            // The start time must fall up to now and the end time from now on. Each bound is its
            // own entry.
            if (this.searchableTime != null) {
                Atom searchableStartAtom = new Atom("searchable_start_time",
                        new Range("*", Config.isoDateTimeFormat.format(this.searchableTime)));
                Atom searchableEndAtom = new Atom("searchable_end_time",
                        new Range(Config.isoDateTimeFormat.format(this.searchableTime), "*"));
                expressions.add(new ExpressionSet(searchableStartAtom));
                expressions.add(new ExpressionSet(searchableEndAtom));
            }

            if (this.liveTime != null) {
                Atom liveStartAtom = new Atom("live_start_time",
                        new Range("*", Config.isoDateTimeFormat.format(this.liveTime)));
                Atom liveEndAtom = new Atom("live_end_time",
                        new Range(Config.isoDateTimeFormat.format(this.liveTime), "*"));
                expressions.add(new ExpressionSet(liveStartAtom));
                expressions.add(new ExpressionSet(liveEndAtom));
            }

            // The sale window is added only outside frame mode. The searchable window is set only
            // outside frame mode too, but if set it is added in either mode.
            if ((this.saleTime != null) && (!GMUtils.isFrameMode(this.mode))) {
                Atom saleStartAtom = new Atom("sale_start_time",
                        new Range("*", Config.isoDateTimeFormat.format(this.saleTime)));
                Atom saleEndAtom = new Atom("sale_end_time",
                        new Range(Config.isoDateTimeFormat.format(this.saleTime), "*"));
                expressions.add(new ExpressionSet(saleStartAtom));
                expressions.add(new ExpressionSet(saleEndAtom));
            }

            if (GMUtils.isFrameMode(com.valvilio.shopping.common.GMUtils.getSearchMode(
                    MallConfigManager.INSTANCE.getMallConfig()))) {
                // Prices become hundredths. For example, min 12.5 and max 30 give the range "1250"
                // to "3000". A min of exactly 0 with no max matches none of the branches and adds
                // no price term.
                if ((this.minPrice >= 0L) && (this.maxPrice >= 0L)) {
                    Atom priceRangeAtom = new Atom("calc_active_price_min",
                            new Range(formatAmount(100.0D * this.minPrice), formatAmount(100.0D * this.maxPrice)));
                    expressions.add(new ExpressionSet(priceRangeAtom));
                } else if (this.minPrice > 0L) {
                    Atom minPriceAtom = new Atom("calc_active_price_min", new Range(formatAmount(100.0D * this.minPrice), "*"));
                    expressions.add(new ExpressionSet(minPriceAtom));
                } else if (this.maxPrice >= 0L) {
                    Atom maxPriceAtom = new Atom("calc_active_price_min", new Range("*", formatAmount(100.0D * this.maxPrice)));
                    expressions.add(new ExpressionSet(maxPriceAtom));
                }
            } else if ((this.minPrice >= 0L) && (this.maxPrice >= 0L)) {
                Atom priceRangeAtom = new Atom("price_min",
                        new Range(formatAmount(100.0D * this.minPrice), formatAmount(100.0D * this.maxPrice)));
                expressions.add(new ExpressionSet(priceRangeAtom));
            } else if (this.minPrice > 0L) {
                Atom minPriceAtom = new Atom("price_min", new Range(formatAmount(100.0D * this.minPrice), "*"));
                expressions.add(new ExpressionSet(minPriceAtom));
            } else if (this.maxPrice >= 0L) {
                Atom maxPriceAtom = new Atom("price_min", new Range("*", formatAmount(100.0D * this.maxPrice)));
                expressions.add(new ExpressionSet(maxPriceAtom));
            }
            // Set only to TRUE_VALUE, when sold-out items are excluded.
            if (this.inventoryExists != null) {
                expressions.add(new ExpressionSet(new Atom("is_inventory_exist", this.inventoryExists)));
            }

            // Requires a review count of at least 1.
            if ((this.reviews != null) && (this.reviews == TRUE_VALUE)) {
                Atom reviewCountAtom = new Atom("review_count", new Range("1", "*"));
                expressions.add(new ExpressionSet(reviewCountAtom));
            }

            // This is added even when the item pairs above already name the shop.
            if (this.shopId != null) {
                ExpressionSet shopIdSet = new ExpressionSet(new Atom("shop_id", shopId));
                expressions.add(shopIdSet);
            }

            if (this.merchantId != null) {
                expressions.add(new ExpressionSet(new Atom("merchant_id", merchantId)));
            }

            if (this.shopCategoryId != null) {
                Atom shopCategoryAtom = new Atom("shop_category_ids", shopCategoryId);
                expressions.add(new ExpressionSet(shopCategoryAtom));
            }

            // The level range is combined with ANDNOT on each configured label, so an item inside
            // the range but carrying either label is left out.
            if (filterLevel != null) {
                Atom filterLevelAtom = new Atom("search_filter_level", filterLevel);
                ExpressionSet filterLevelSet =  new ExpressionSet(filterLevelAtom);
                if (secondLabel != null) {
                    Atom secondLabelAtom = new Atom("labels", secondLabel);
                    filterLevelSet.addOperand(ExpressionSet.Operator.ANDNOT,
                            new ExpressionSet(secondLabelAtom));
                }
                if (firstLabel != null) {
                    Atom firstLabelAtom = new Atom("labels", firstLabel);
                    filterLevelSet.addOperand(ExpressionSet.Operator.ANDNOT,
                            new ExpressionSet(firstLabelAtom));
                }
                expressions.add(filterLevelSet);
            }
            if (categoryFilter != null) {
                expressions.add(new ExpressionSet(categoryFilter.build()));
            }
            // Outside frame mode there is at most one campaign_type term. In frame mode each
            // accepted tag is a separate entry, so an item must carry every one of them.
            if (this.campaignType != null && !GMUtils.isFrameMode(this.mode)) {
                Atom campaignTypeAtom = new Atom("campaign_type", this.campaignType);
                expressions.add(new ExpressionSet(campaignTypeAtom));
            } else if (GMUtils.isFrameMode(this.mode) && this.frameCampaignTypes != null &&
                    this.frameCampaignTypes.size() > 0) {
                Iterator campaignIterator = this.frameCampaignTypes.iterator();
                while (campaignIterator.hasNext()) {
                    String campaignTypeKey = (String) campaignIterator.next();
                    Atom frameCampaignAtom = new Atom("frame_campaign_types",
                            new Value(campaignTypeKey));
                    expressions.add(new ExpressionSet(frameCampaignAtom));
                }
            }

            if (freeShipping != null) {
                expressions.add(new ExpressionSet(new Atom("is_free_shipping", freeShipping)));
            }

            // Both bounds sit in one AND set, so the item's point campaign must cover now.
            if (this.pointCampaignTime != null) {
                Atom pointStartAtom = new Atom("item_point_campaign_start",
                        new Range("*", Config.isoDateTimeFormat.format(this.pointCampaignTime)));
                Atom pointEndAtom = new Atom("item_point_campaign_end",
                        new Range(Config.isoDateTimeFormat.format(this.pointCampaignTime), "*"));
                ExpressionSet pointCampaignSet = new ExpressionSet(pointStartAtom);
                pointCampaignSet.addOperand(andOperator, pointEndAtom);
                expressions.add(new ExpressionSet(pointCampaignSet));
            }

            if (this.searchByIdQuery != null) {
                expressions.add(new ExpressionSet(this.searchByIdQuery.toExpression()));
            }

            // extraExpressions is only created by the one-argument constructor in frame mode, so
            // in any other mode it is null there and is skipped.
            if (this.extraExpressions != null && this.extraExpressions.size() > 0) {
                expressions.addAll(this.extraExpressions);
            }

            return toStrings(expressions);
        }

        /**
         * Renders each set with toUnparenthesizedString, one string per set. An empty input gives
         * an empty list.
         */
        private static ArrayList<String> toStrings(ArrayList<ExpressionSet> expressionSets) {
            ArrayList<String> result = new ArrayList();
            Iterator iterator = expressionSets.iterator();
            while (iterator.hasNext()) {
                ExpressionSet expressionSet = (ExpressionSet) iterator.next();
                result.add(expressionSet.toUnparenthesizedString());
            }
            return result;
        }

        /**
         * Copies the settings into this builder's fields and returns buildExpressions' result.
         * Fields are never reset, and shop statuses are appended, so a second call on the same
         * builder keeps the first call's values and repeats its statuses.
         */
        public final ArrayList<String> applySettings(SearchSettingsWrapper settings,
                                                     GMRuleComponent.Page page,
                                                     Context context, SearchByIdQuery.Builder queryBuilder, ArrayList<String> itemIdList, boolean includeTestItems) {
            // One timestamp serves the searchable window and the point-campaign window, so they
            // are checked against the same moment.
            Date now = new Date();
            if (!GMUtils.isFrameMode(this.mode)) {
                this.searchableTime = now;
            }

            // Unless sold-out items are requested, only items with stock are matched.
            boolean includeSoldOut = settings.getIncludeSoldOutFlag();
            boolean excludeSoldOut = false;
            if (!includeSoldOut) {
                excludeSoldOut = true;
            }

            if (excludeSoldOut) {
                this.inventoryExists = TRUE_VALUE;
            }

            if (includeTestItems) {
                this.testValue = TRUE_VALUE;
            }

            // In frame mode, free shipping is sent as a frame campaign tag instead of the
            // is_free_shipping field.
            if ((settings.getShippingFlag())
                    && (settings.getShippingFlag())) {
                if (GMUtils.isFrameMode(this.mode)) {
                    addCampaignType(
                            String.valueOf(GMItemSearchDocs.FrameCampaignType.FREE_SHIPPING.getTag()));
                } else {
                    this.freeShipping = TRUE_VALUE;
                }
            }

            // A null bound leaves the default -1, which means no bound.
            if (settings.getMinPrice() != null) {
                this.minPrice = settings.getMinPrice().doubleValue();
            }

            if (settings.getMaxPrice() != null) {
                this.maxPrice = settings.getMaxPrice().doubleValue();
            }

            String idText;
            // Sets the shop filter whenever a shop id is present, with or without item ids.
            if (!TextUtils.isEmpty(settings.getShopId())) {
                idText = settings.getShopId();
                if (!TextUtils.isEmpty(idText)) {
                    this.shopId = new Value(idText);
                }
            }

            if ((settings.getReviewsFlag())
                    && (settings.getReviewsFlag())) {
                this.reviews = TRUE_VALUE;
            }

            if (!TextUtils.isEmpty(settings.getMerchantId())) {
                idText = settings.getMerchantId();
                if (!TextUtils.isEmpty(idText)) {
                    this.merchantId = new Value(idText);
                }
            }

            // Statuses from the settings are added after the default 2. With none given, a
            // shop-search page adds 1.
            if ((settings.getShopStatus() != null)
                    && (settings.getShopStatus().size() > 0)) {
                Iterator statusIterator = settings.getShopStatus().iterator();
                while (statusIterator.hasNext()) {
                    Integer status = (Integer) statusIterator.next();
                    addShopStatus(status.intValue());
                }
            } else if (GMRuleComponent.Page.SHOP_SEARCH.equals(page)) {
                addShopStatus(1);
            }

            String shopIdString;
            // Item pairs are used only when both a shop id and a non-empty id list are present.
            if ((!TextUtils.isEmpty(settings.getShopId()))
                    && (itemIdList != null) && (itemIdList.size() > 0)) {
                shopIdString = settings.getShopId();
                this.shopId = new Value(shopIdString);
                this.itemIds = itemIdList;
            }

            if ((queryBuilder != null) && (queryBuilder != null)) {
                this.searchByIdQuery = queryBuilder;
            }
            // Sale is applied before BOGO. Outside frame mode, with both flags set, the BOGO
            // ordinal overwrites the sale one.
            if (settings.getSaleFlag()) {
                addCampaignType(String.valueOf(GMItemSearchDocs.CampaignType.PERCENT_OFF.ordinal()));
            }
            if (settings.getBogoFlag()) {
                addCampaignType(String.valueOf(GMItemSearchDocs.CampaignType.FREE_ITEM_BOGO.ordinal()));
            }
            // Outside frame mode, points filter by a date window on the item. In frame mode they
            // use the POINT tag.
            if (settings.getPointsFlag()) {
                if (!GMUtils.isFrameMode(this.mode)) {
                    this.pointCampaignTime = now;
                } else {
                    addCampaignType(String.valueOf(GMItemSearchDocs.FrameCampaignType.POINT.getTag()));
                }
            }

            // When private items are enabled, the privacy term is dropped, so both private and
            // public items match.
            if (settings.searchSettings.privateItemEnabled) {
                if (settings.searchSettings.privateItemEnabled) {
                    this.framePrivateValue = null;
                } else {
                    this.framePrivateValue = new Value(0);
                }
            }
            // A category id of "0", like an empty one, means no shop-category filter.
            if ((settings.getShopCategory() != null) &&
                    (!TextUtils.equals(settings.getShopCategory().getShopCategoryId(),
                                       "0"))) {
                String shopCategoryIdString = settings.getShopCategory().getShopCategoryId();
                if (!TextUtils.isEmpty(shopCategoryIdString)) {
                    this.shopCategoryId = new Value(shopCategoryIdString);
                }
            }

            GMMallConfig mallConfig = MallConfigManager.INSTANCE.getMallConfig();
            // Filter levels apply only when the mall config enables them. The age filter, a
            // restricted page or the restricted flag chooses level 300; otherwise level 200 is
            // used.
            if (com.valvilio.shopping.common.GMUtils.isSearchFilterLevelEnabled(mallConfig)) {
                ArrayList<GMLabel> labels = new ArrayList<>();
                labels.add(com.valvilio.shopping.common.GMUtils.getFirstFilterLabel(mallConfig));
                labels.add(com.valvilio.shopping.common.GMUtils.getSecondFilterLabel(mallConfig));

                boolean ageFilter = settings.getAgeFilterFlag();

                if (ageFilter) {
                    applyFilterLevel(FilterLevel.USER_DIRECTED_SHOP, labels);
                } else {
                    mallConfig.getRestrictions();
                    if (!GMRestriction.isRestricted(page) && !restricted) {
                        applyFilterLevel(FilterLevel.USER_DIRECTED_RAKUTEN, labels);
                    } else {
                        applyFilterLevel(FilterLevel.USER_DIRECTED_SHOP, labels);
                    }
                }

            }
            // The category is looked up through the context, so a null context skips the category
            // filter.
            if ((context != null) && (settings.getRakutenCategory(context) != null)) {
                CategoryFilter.Builder builder =
                        SearchSettingsWrapper.buildCategoryFilter((settings.getRakutenCategory(
                        context)).getRakutenCategoryId());
                if ((builder != null) && (builder != null)) {
                    this.categoryFilter = builder;
                }
            }

            return buildExpressions();
        }

        /**
         * Whole amounts print with no decimal part, so 1250.0 becomes "1250". Other amounts keep
         * the double's text, so 1234.5 stays "1234.5".
         */
        private static String formatAmount(double amount) {
            if (amount == (long) amount) {
                return String.format("%d", new Object[]{Long.valueOf((long) amount)});
            }
            return String.format("%s", new Object[]{Double.valueOf(amount)});
        }
    }
}
