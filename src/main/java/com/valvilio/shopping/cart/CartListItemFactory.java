/*
 * Fills the rows of an expandable cart list for one shop cart at a time: item rows, campaign rows,
 * a checkout footer and an error panel. The constructor reads the mall configuration once for
 * point fraction digits, the minimum order total and the currency symbol. Before any bind method
 * runs, the caller must set shopCart and supply the shop id map through
 * setShopIdToShopCompositesMap, because every bind method looks up the CompositeShop for
 * shopCart's shop id. Remove, quantity and checkout listeners are inner classes of the adapter,
 * and the delete action calls the adapter directly, so user actions from these rows go back to the
 * adapter. The nested holder classes cache view lookups, and most of them store themselves in the
 * row view's tag so that fromView can reuse them.
 */
package com.valvilio.shopping.cart;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvilio.shopping.App;
import com.valvilio.shopping.Config;
import com.valvilio.shopping.R;
import com.valvilio.shopping.applaunch.session.UserSession;
import com.valvilio.shopping.cart.CartExpandableListAdapter.CompositeShop;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.network.CustomNetworkImageView;
import com.valvilio.shopping.common.ui.widget.FadeInNetworkImageView;
import com.valvilio.shopping.productdetail.ProductDetailsActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.Map;

import jp.co.valvilio.api.globalmall.io.GMCartShopDeleteRequest;
import jp.co.valvilio.api.globalmall.io.RaeBaseRequest;
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaignParameters;
import jp.co.valvilio.api.globalmall.model.GMBridgeShopItemVariant;
import jp.co.valvilio.api.globalmall.model.GMBridgeShopShippingMethod;
import jp.co.valvilio.api.globalmall.model.GMItem;
import jp.co.valvilio.api.globalmall.model.GMItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.GMLabel;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;
import jp.co.valvilio.api.globalmall.model.GMPointRate;
import jp.co.valvilio.api.globalmall.model.GMRestriction;
import jp.co.valvilio.api.globalmall.model.GMRule;
import jp.co.valvilio.api.globalmall.model.GMRuleComponent;
import jp.co.valvilio.api.globalmall.model.GMShopCart;
import jp.co.valvilio.api.globalmall.model.GMShopItem;
import jp.co.valvilio.api.globalmall.model.GMStatus;

/**
 * A factory class responsible for creating an appropriate view holder for cart list items. It is also responsible for setting
 * shop item information on the creation and binding of a view holder.
 */
public class CartListItemFactory {
    private static final String TAG = CartListItemFactory.class.getSimpleName();

    /**
     * Pairs a campaign with its description text.
     */
    public static class CampaignInfoHolder {
        public final GMBridgeCampaign campaign;
        public final StringBuilder text;

        /**
         * Copies s into a new mutable builder so callers can append more description text later; s
         * must not be null, because the StringBuilder(String) constructor rejects null.
         */
        public CampaignInfoHolder(GMBridgeCampaign campaign, String s) {
            this.campaign = campaign;
            this.text = new StringBuilder(s);
        }
    }

    /**
     * Each constant holds the layout resource that is inflated for that kind of child row, and
     * getLayoutId returns it.
     */
    public enum CHILD_LAYOUT_TYPE {
        ITEM(R.layout.shop_cart_row_item),
        CAMPAIGN(R.layout.shop_cart_row_campaign),
        FOOTER(R.layout.shop_cart_row_footer),
        ERROR(R.layout.shop_cart_error_panel_item);

        private int mLayoutId;

        CHILD_LAYOUT_TYPE(int layoutId) {
            mLayoutId = layoutId;
        }

        public final int getLayoutId() {
            return mLayoutId;
        }
    }

    /**
     * Read once from the mall point configuration in the constructor and fixed for the life of the
     * factory.
     */
    private final int fractionDigits;
    /**
     * Parsed from the order limit's text in the constructor; bindFooterHolder compares each shop's
     * total against it.
     */
    private final Double minOrderTotal;
    /**
     * The first whitespace-separated token of the mall price format. For example, a format of "$
     * {0}" gives "$". It is placed in front of every price this class shows.
     */
    String currencySymbol;

    /**
     * Keyed by shop id and null until setShopIdToShopCompositesMap is called; every bind method
     * reads it without a null check.
     */
    Map<String, CompositeShop> shopIdToShopCompositesMap;
    Context context;
    /**
     * The shop cart currently being bound. It is package-visible, so the caller assigns it before
     * calling a bind method for that shop's rows.
     */
    GMShopCart shopCart;
    private final GMMallConfig mallConfig;
    /**
     * Receives the row actions and supplies mallId, cartId and currentRequest for the shop delete
     * request.
     */
    private CartExpandableListAdapter adapter;

    /**
     * The mall configuration must already be loaded, because the point settings, the order limit
     * and the price format are read right away.
     */
    public CartListItemFactory(Context mContext, CartExpandableListAdapter adapter) {
        context = mContext;

        this.adapter = adapter;

        mallConfig = MallConfigManager.INSTANCE.getMallConfig();
        fractionDigits = mallConfig.getPoint().getFractionDigits();

        // Double.parseDouble throws NumberFormatException when the minimum order total is not
        // numeric text, so construction fails.
        minOrderTotal = Double.parseDouble(mallConfig.getOrderLimit().getMinOrderTotal());
        // Splitting on runs of whitespace and taking index 0 keeps only the leading token. A
        // format that starts with whitespace gives an empty first token, and so an empty symbol.
        currencySymbol = MallConfigManager.INSTANCE.getMallConfig().getPriceFormat().split("\\s+")[0];
    }

    public void setShopIdToShopCompositesMap(Map<String, CompositeShop> shopIdToShopCompositesMap) {
        this.shopIdToShopCompositesMap = shopIdToShopCompositesMap;
    }

    /**
     * Lets the caller check whether the map has been supplied before it calls any bind method.
     */
    public final boolean hasShopIdToShopCompositesMap() {
        return shopIdToShopCompositesMap != null;
    }

    /*
     * Fills in a shop item cell.
     */
    final void bindItemHolder(final CartItemHolder holder, int childPosition) {
        // When the cart has no items array, nothing is bound and the holder's views keep whatever
        // an earlier bind left in them. Otherwise childPosition indexes the items array directly
        // and must be within its bounds.
        if (shopCart.getItems() != null) {
            // New spans are made on each bind. priceSpan is shared by the price, subtotal and
            // points texts, while originalPriceSpan colors only the struck price.
            final ForegroundColorSpan priceSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.highlight_text_red));
            final ForegroundColorSpan originalPriceSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.frame_grey));
            // The map must contain an entry for shopCart's shop id; the CompositeShop then
            // resolves the catalog item for each cart item.
            final CompositeShop shop = shopIdToShopCompositesMap.get(shopCart.getShopId());

            final GMItem item = shopCart.getItems()[childPosition];
            final GMShopItem shopItem = shop.getShopItem(item);


            holder.shopNameText.setText(shopItem.getName());
            // A tap opens product details. The extra "searchResult" carries search docs built from
            // the cart item id, the base SKU, the shop id, the shop item name and the shop URL,
            // all captured when the row was bound.
            holder.itemContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ProductDetailsActivity.class);
                    GMItemSearchDocs gMItemSearchDocs = new GMItemSearchDocs();
                    gMItemSearchDocs.setItemId(item.getItemId());
                    gMItemSearchDocs.setBaseSku(shopItem.getBaseSku());
                    gMItemSearchDocs.setShopId(shop.getShop().getShopId());
                    gMItemSearchDocs.setShopName(shopItem.getName());
                    gMItemSearchDocs.setShopUrl(shop.getShop().getShopUrl());
                    intent.putExtra("searchResult", gMItemSearchDocs);
                    context.startActivity(intent);
                }
            });

            // Only the first image is used, both for the picture and for its content description.
            // If there are no images, setImageUrl is not called here.
            if (shopItem.getImages() != null && shopItem.getImages().length > 0) {
                Uri uri = GMUtils.getImageUri(shopItem.getImages()[0].getLocation());
                holder.itemImage.setImageUrl(uri.toString(), App.get().getImageLoader());
                holder.itemImage.setContentDescription(shopItem.getImages()[0].getAlt());
            }

            // variant labels
            GMBridgeShopItemVariant variant = shopItem.getVariant(item.getItemVariantId());
            // The variant is looked up by the cart item's variant id. Everything from here to the
            // end of the method runs only when that lookup succeeds.
            String variantLabel1;
            String variantLabel2;

            // Both label views are hidden first, so a reused row shows a label only when the
            // current item has one.
            if (variant != null) {
                holder.variantLabel1Text.setVisibility(View.GONE);
                holder.variantLabel2Text.setVisibility(View.GONE);
                if (shopItem.getVariantLabels() != null && shopItem.getVariantLabels().length > 0) {
                    // Label i is paired with variant value i. For example, labels ["Color","Size"]
                    // and values ["Red","M"] give "Color: Red" and "Size: M". The values array
                    // must have at least as many entries as the labels that are used.
                    variantLabel1 = shopItem.getVariantLabels()[0] + ": " + variant.getVariantValues()[0];
                    holder.variantLabel1Text.setText(variantLabel1);
                    holder.variantLabel1Text.setVisibility(View.VISIBLE);

                    // in case of a second variant
                    if (shopItem.getVariantLabels().length > 1) {
                        // This branch also sets the stock message and the quantity field, but the
                        // stock block further down sets both views again in every case, so their
                        // final state comes from there.
                        variantLabel2 = shopItem.getVariantLabels()[1];
                        holder.stockMessageText.setVisibility(View.GONE);
                        holder.quantityEdit.setVisibility(View.VISIBLE);

                        variantLabel2 += ": " + variant.getVariantValues()[1];
                        holder.variantLabel2Text.setText(variantLabel2);
                        holder.variantLabel2Text.setVisibility(View.VISIBLE);
                    }
                }

                // label switching logic
                holder.labelContainer.removeAllViews();
                // The container is cleared on each bind because rows are reused. After that, one
                // row is inflated per label.
                ArrayList<GMLabel> labelList = shopItem.getLabels();
                if (labelList != null && labelList.size() > 0) {
                    holder.labelTitleText.setVisibility(View.VISIBLE);
                    holder.labelContainer.setVisibility(View.VISIBLE);
                    for (GMLabel label : labelList) {
                        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // Inflated with attachToRoot false, so the row is added to the container
                        // only when the label is both displayable and visible.
                        ViewGroup labelContainer = (ViewGroup) inflater.inflate(R.layout.shop_cart_label_item, holder.labelContainer, false);
                        // display data
                        if (label.isDisplayable && label.isVisible) {
                            ((TextView) labelContainer.findViewById(R.id.shop_cart_label_text)).setText(label.getMessage().text);
                            // The icon is loaded only when the label has one; the text is set from
                            // the label's message either way.
                            FadeInNetworkImageView iv = (FadeInNetworkImageView) labelContainer.findViewById(R.id.shop_cart_label_icon);
                            if (label.getIcon() != null) {
                                iv.setImageUrl(Config.getIconUrl(label.getIcon()), App.get().getImageLoader());
                            }
                            // Hide the delimiter if it is the last in the list
                            if (label == labelList.get(labelList.size() - 1)) {
                                labelContainer.findViewById(R.id.shop_cart_label_delim).setVisibility(View.GONE);
                            }
                            // add to correct location
                            TextView labelTextView = (TextView) labelContainer.findViewById(R.id.shop_cart_label_text);
                            holder.labelContainer.addView(labelContainer);
                        }
                    }
                    // The section is shown whenever the list is non-empty, even if every label was
                    // filtered out above.
                    holder.labelSection.setVisibility(View.VISIBLE);
                } else {
                    // A null or empty label list hides the title, the container and the section
                    // together.
                    holder.labelContainer.setVisibility(View.GONE);
                    holder.labelSection.setVisibility(View.GONE);
                    holder.labelTitleText.setVisibility(View.GONE);
                }

                // remove item
                holder.removeButton.setOnClickListener(adapter.new OnRemoveClickListener(shopCart.getShopId(), shopItem.getName(), item,
                        shopItem.getRakutenCategoryId()));
                // pricing / data
                holder.priceText.setText(GMUtils.createSpannedText(priceSpan, currencySymbol,
                        GMUtils.formatPrice(Double.parseDouble(variant.getDefaultPricing().getPrice()), mallConfig.getCurrency()), true));
                // Compares the parsed cart item price with the variant's default price. For
                // example, an item price of 1200 against a default of 1000 shows 1000 in red and
                // 1200 as the grey original price. Because both strings are parsed to doubles
                // first, "1000" and "1000.00" count as equal.
                if (Double.parseDouble(item.getPrice()) != Double.parseDouble(variant.getDefaultPricing().getPrice())) {
                    holder.originalPriceText.setText(GMUtils.createSpannedText(originalPriceSpan, currencySymbol,
                            GMUtils.formatPrice(Double.parseDouble(item.getPrice()), mallConfig.getCurrency()), true));
                    holder.originalPriceText.setVisibility(View.VISIBLE);
                } else {
                    holder.originalPriceText.setVisibility(View.GONE);
                }

                // Verfied Age - Restricted Shopper Check
                boolean isShopperRestricted = false;
                // The shopper counts as restricted only when the mall has restrictions, the item
                // has a checkout shopper-restriction rule, and the session's verification state
                // for that rule type is VERIFY_FAILED.
                GMRestriction restriction = MallConfigManager.INSTANCE.getMallConfig().getRestrictions();
                if (restriction != null) {
                    // get the checkout shopper restriction rule
                    GMRule restrictionRule = shopItem.getRule(GMRuleComponent.Page.CHECKOUT,
                            GMRuleComponent.Type.SHOPPER_RESTRICTION);
                    if (restrictionRule != null) {
                        isShopperRestricted = (App.get().getUserSession().getVerificationState(restrictionRule.getType()) == UserSession.VerificationState.VERIFY_FAILED);
                    }
                }

                // stock flags (out of stock, hidden, etc)
                if (!shopItem.isAvailableAt(new Date())) {
                    // The checks run in order and the first match wins: not available at the
                    // current time, then out of stock, then age-restricted. Each of these shows a
                    // message and hides the quantity field.
                    holder.stockMessageText.setVisibility(View.VISIBLE);
                    holder.stockMessageText.setText(context.getString(R.string.stock_hidden));
                    holder.quantityEdit.setVisibility(View.GONE);
                } else if (variant.getQuantity() != null && !variant.getQuantity().getUnlimited() && variant.getQuantity().getValue() == 0) {
                    holder.stockMessageText.setVisibility(View.VISIBLE);
                    holder.stockMessageText.setText(context.getString(R.string.ichiba_out_of_stock));
                    holder.quantityEdit.setVisibility(View.GONE);
                } else if (isShopperRestricted) {
                    holder.stockMessageText.setVisibility(View.VISIBLE);
                    holder.stockMessageText.setText(context.getString(R.string.cart_disabled_age_restricted));
                    holder.quantityEdit.setVisibility(View.GONE);
                } else {
                    holder.stockMessageText.setVisibility(View.GONE);
                    holder.quantityEdit.setVisibility(View.VISIBLE);
                    // The field is filled and given a listener only in this case. The listener
                    // receives the variant, this holder, the shop id and the cart item.
                    holder.quantityEdit.setText(Integer.toString(item.getQuantity()));
                    holder.quantityEdit.setOnClickListener(adapter.new OnQuantityClickListener(variant, holder,
                            shop.getShop().getShopId(), item));
                }

                // subtotal / points
                Double subtotal = Double.parseDouble(variant.getDefaultPricing().getPrice()) * item.getQuantity();
                // The subtotal is the variant's default price times the cart quantity. For
                // example, 1000 × 3 gives 3000.
                holder.subtotalText.setText(GMUtils.createSpannedText(priceSpan, currencySymbol,
                        GMUtils.formatPrice(subtotal, mallConfig.getCurrency()), true));

                // Base points for the subtotal are multiplied by the number of SHOP_ITEM campaigns
                // on the item. For example, 30 base points with 2 such campaigns gives 60, and
                // with no such campaign the row shows 0.
                BigDecimal itemSubtotal = new BigDecimal(subtotal);
                BigDecimal pointAcquisitionNoCamp = mallConfig.getPoint().calculatePoints(itemSubtotal);
                int shopItemCampaignCount = GMUtils.countCampaignsOfType(shopItem.getCampaigns(), EnumSet.of(GMBridgeCampaign.Type.SHOP_ITEM));
                BigDecimal pointAcquisition = pointAcquisitionNoCamp.multiply(new BigDecimal(shopItemCampaignCount));
                String pointsString = GMUtils.formatCurrencyPrice(pointAcquisition.doubleValue(), mallConfig.getCurrency());
                String pts = context.getString(R.string.cart_points);
                // The number comes first and the localized points word after it, both in the red
                // price span.
                holder.pointsText.setText(GMUtils.createSpannedText(priceSpan, pointsString, pts, false));
            }
        }
    }

    /*
     * Setups up a campaign popup cell.
     */
    final void bindCampaignHolder(final CartCampaignHolder holder, int childPosition) {
        // childPosition indexes the shop's campaign list. Position 0 uses INVISIBLE rather than
        // GONE, so the divider's space is kept while the line is hidden.
        final CompositeShop shop = shopIdToShopCompositesMap.get(shopCart.getShopId());
        GMBridgeCampaign campaign = shop.getCampaigns().get(childPosition);

        if (childPosition == 0) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // The title stays empty when the campaign is neither free shipping nor a discount. Free
        // shipping is checked first, so a campaign that is both shows only the free-shipping
        // title.
        String titleString = "";
        if (campaign.isFreeShipping()) {
            titleString = context.getString(R.string.cart_free_shipping);
        } else if(campaign.getDiscount() != null) {
            String discount = campaign.getDiscount().getValue();
            titleString = String.format(context.getString(R.string.cart_discount), discount);
        }

        holder.titleText.setText(titleString);

        // The minimum spend text is parsed, then shown as the symbol, a space and the
        // mall-formatted amount.
        Double campaignMinimumSpend = Double.valueOf(campaign.getMinimumSpend());
        String minimumStringRaw = currencySymbol + " " + GMUtils.formatPrice(campaignMinimumSpend, mallConfig.getCurrency());
        String campaignString = context.getString(R.string.cart_campaign_detail);
        // The formatted end time is split at spaces. The first token is used as the date and the
        // second as the time, so a non-empty value must contain at least one space. An empty value
        // leaves both parts blank.
        String liveEndTime = GMUtils.formatLiveEndTime(campaign.getLiveEndTime());

        String expiryDate = "";
        String expiryTime = "";

        if (!TextUtils.isEmpty(liveEndTime)) {
            expiryDate = liveEndTime.split(" ")[0];
            expiryTime = liveEndTime.split(" ")[1];
        }

        // The arguments match the detail template in this order: campaign name, expiry date,
        // expiry time, minimum spend, and the shipping method name mapped to this campaign id.
        String campaignString1 = String.format(campaignString,
                campaign.getName().text,
                expiryDate,
                expiryTime,
                minimumStringRaw,
                shop.getCampaignShippingMethodNameMap().get(campaign.getCampaignId()));

        // Only mall shipping campaigns whose parameters have a non-empty reward limit get a second
        // line showing that limit.
        if (campaign.getCampaignType() == GMBridgeCampaign.Type.MALL_SHIPPING) {
            GMBridgeCampaignParameters parameters = campaign.getParameters();

            if (parameters != null) {
                if (!TextUtils.isEmpty(parameters.getRewardLimit())) {
                    String rewardLimitRaw = GMUtils.formatPrice(Double.parseDouble(parameters.getRewardLimit()), mallConfig.getCurrency());
                    campaignString1 += "\n";
                    campaignString1 += String.format(context.getString(R.string.cart_campaign_limit), currencySymbol, rewardLimitRaw);
                }
            }
        }

        holder.detailText.setText(campaignString1);
    }

    /*
     * Fills in a shop footer cell.
     */
    final void bindFooterHolder(CartFooterHolder holder) {
        // commonId is the shop's most common shipping method. Every counted item must offer it for
        // checkout to be treated as using a permitted method.
        final CompositeShop shop = shopIdToShopCompositesMap.get(shopCart.getShopId());
        String commonId = shop.getMostCommonShippingMethodId();

        int campaignCount = 0;
        boolean unavailable = false;
        boolean permittedShippingMethod = true;
        BigDecimal totalPoints = new BigDecimal(0);
        BigDecimal totalPrice = new BigDecimal(0);
        totalPoints.setScale(mallConfig.getPoint().getFractionDigits(), BigDecimal.ROUND_HALF_UP);

        if (shopCart.getItems() != null) {
            for (int index = 0; index < shopCart.getItems().length; index++) {
                GMItem cartItem = shopCart.getItems()[index];
                GMShopItem item = shop.getShopItem(cartItem);
                GMBridgeShopItemVariant variant = item.getVariant(cartItem.getItemVariantId());
                if (variant != null) {
                    // campaignCount is replaced for each item rather than added up, so each item's
                    // points are multiplied by its own campaign count.
                    campaignCount = GMUtils.countCampaigns(item.getCampaigns());
                    Double itemTotalDouble = Double.parseDouble(variant.getDefaultPricing().getPrice()) * cartItem.getQuantity();

                    // The BigDecimal is built from the double's decimal string, so it holds the
                    // value as Double.toString prints it. For example, 3000.0 becomes 3000.0 with
                    // scale 1.
                    BigDecimal itemTotal = new BigDecimal(Double.toString(itemTotalDouble));
                    totalPrice = totalPrice.add(itemTotal);

                    // The points for each item are computed from that item's own total before
                    // being added, so the footer shows the sum of per-item points rather than
                    // points on the whole total.
                    BigDecimal itemPoints = mallConfig.getPoint().calculatePoints(itemTotal);
                    itemPoints = itemPoints.multiply(new BigDecimal(campaignCount));
                    totalPoints = totalPoints.add(itemPoints);
                    // Check if any of the items are unavailable / out of stock
                    if (!unavailable) {
                        if ((variant.getQuantity() != null) && (!variant.getQuantity().getUnlimited()) && (variant.getQuantity().getValue() == 0)) {
                            unavailable = true;
                        } else if (!item.isAvailableAt(new Date())) { // hidden
                            unavailable = true;
                        } else if (!variant.hasEnoughStock(cartItem.getQuantity())) {
                            unavailable = true;
                        }
                    }
                    // Look for incompatible shipping methods
                    if (!containsShippingMethod(item.getShopShippingMethods(), commonId)) {
                        // containsShippingMethod returns false for an empty commonId, so in that
                        // case any item with a variant clears this flag.
                        permittedShippingMethod = false;
                    }
                } else {
                    // An item whose variant is missing is skipped, so only that item is left out
                    // of totals and checks.
                    continue;
                }
            }
        }

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.highlight_text_red));
        String formattedPrice = GMUtils.formatPrice(totalPrice.doubleValue(), mallConfig.getCurrency());
        holder.totalPriceText.setText(GMUtils.createSpannedText(colorSpan, currencySymbol, formattedPrice, true));

        String pointsString = GMUtils.formatCurrencyPrice(totalPoints.doubleValue(), mallConfig.getCurrency());
        // The plural form is chosen from the truncated integer value: exactly 1 selects quantity
        // 1, and anything else selects 2. For example, 1.5 points becomes 1 and takes the singular
        // form.
        String pointsNoCampaign = context.getResources().getQuantityString(R.plurals.shop_point_text, totalPoints.intValue() == 1 ? 1 : 2, pointsString);
        holder.pointsText.setText(pointsNoCampaign);

        // baseFactor is 1 when the mall id equals "id" and 100 otherwise. It scales the point rate
        // for display and also picks the plural form. For example, a rate of 0.01 with a factor of
        // 100 shows 1.
        int baseFactor = MallConfigManager.INSTANCE.getMallConfig().getMallId().equals("id") ? 1 : 100;
        GMPointRate pointRate = mallConfig.getPoint().getRate();
        BigDecimal scale = new BigDecimal(baseFactor);
        BigDecimal value = new BigDecimal(pointRate.value);
        scale.setScale(2, BigDecimal.ROUND_HALF_UP);

        String pointsExchangeRate = GMUtils.formatCurrencyPrice(scale.multiply(value).doubleValue(), mallConfig.getCurrency());
        String pointsRateTextRaw = context.getResources().getQuantityString(R.plurals.shop_point_rate_text, baseFactor,
                baseFactor, currencySymbol, pointsExchangeRate);
        holder.pointsRateText.setText(pointsRateTextRaw);

        // The comparison is strict, so a total equal to the minimum is allowed. For example, a
        // minimum of 2000 with a total of 1999.5 is below the limit. The checkout listener
        // receives this flag, the inverted shipping flag, the shop and the cart.
        boolean isBelowMinLimit = totalPrice.doubleValue() < minOrderTotal;

        // setup checkout button
        holder.checkoutButton.setOnClickListener(adapter.new OnCheckoutClickListener(isBelowMinLimit, !permittedShippingMethod, shop, shopCart));
    }

    /*
     * Fills in a shop error panel.
     */
    final void bindErrorPanelHolder(CartErrorPanelHolder holder) {
        // The status name is mapped to a message. Only CLOSED gets the closed text; both
        // suspension states, any other valid status and any invalid status all get the suspended
        // text.
        final CompositeShop shop = shopIdToShopCompositesMap.get(shopCart.getShopId());

        new StringBuilder("shop status is: ").append(shop.getShop().getStatus().getStatusName().toString());
        String shopState;

        GMStatus.ShopStatus shopStatus = shop.getShop().getStatus().getStatusName();
        if (GMStatus.ShopStatus.isValidShopStatus(shopStatus)) {
            switch (shopStatus) {
                case CLOSED:
                    shopState = context.getString(R.string.cart_shop_closed);
                    break;
                case SUSPENDED_BY_RAKUTEN:
                    shopState = context.getString(R.string.cart_shop_suspended);
                    break;
                case SUSPENDED_BY_MERCHANT:
                    shopState = context.getString(R.string.cart_shop_suspended);
                    break;
                default:
                    new StringBuilder("Invalid shop state: ").append(shopStatus.toString());
                    shopState = context.getString(R.string.cart_shop_suspended);
                    break;
            }
        } else {
            shopState = context.getString(R.string.cart_shop_suspended);
        }

        holder.messageText.setText(shopState);

        // A tap marks the shop as deleting in the adapter, then builds the delete request with the
        // adapter as both callbacks. It queues the request on the app's request queue and records
        // it as the adapter's current request.
        holder.deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String shopId = shop.getShop().getShopId();
                adapter.markShopDeleting(shopId);
                GMCartShopDeleteRequest request = new GMCartShopDeleteRequest.Builder(adapter.mallId, shopId, adapter.cartId)
                        .build(adapter, adapter);
                App.get().getQueue().add(request);
                adapter.currentRequest = (RaeBaseRequest) request;
            }
        });
    }


    /**
     * Contains the UI data for a shop campaign list item.
     */
    public final static class CartCampaignHolder {
        public final TextView titleText;
        public final TextView detailText;
        public final View divider;

        /**
         * Private, so holders are made only through fromView. The constructor stores the holder in
         * the view's tag for later reuse.
         */
        private CartCampaignHolder(View popupView) {
            this.titleText = (TextView) popupView.findViewById(R.id.shop_cart_campaign_text);
            this.detailText = (TextView) popupView.findViewById(R.id.shop_cart_campaign_detail);
            this.divider = popupView.findViewById(R.id.shop_cart_campaign_top_margin);
            popupView.setTag(this);
        }

        /**
         * Returns the holder already stored in the tag when it has this type; otherwise it builds
         * one, which also tags the view.
         */
        public static CartCampaignHolder fromView(View view) {
            return (view.getTag() instanceof CartCampaignHolder) ?
                    (CartCampaignHolder) view.getTag() :
                    new CartCampaignHolder(view);
        }
    }

    /**
     * Contains the UI data for a shop item list entry.
     */
    public final static class CartItemHolder {
        public final TextView shopNameText;
        public final CustomNetworkImageView itemImage;
        public final TextView variantLabel1Text;
        public final TextView variantLabel2Text;
        public final ImageView removeButton;
        public final TextView originalPriceText;
        public final EditText quantityEdit;
        public final TextView subtotalText;
        public final TextView pointsText;
        public final TextView stockMessageText;
        public final TextView priceText;
        public final LinearLayout labelContainer;
        public final LinearLayout labelSection;
        public final TextView labelTitleText;
        public final View itemContainer;

        /**
         * Looks up every subview once. Storing the holder in the tag lets fromView skip these
         * lookups when the row view is reused.
         */
        private CartItemHolder(View shopCartItemView) {
            this.shopNameText = (TextView) shopCartItemView.findViewById(R.id.shop_cart_item_name);
            this.itemContainer = shopCartItemView.findViewById(R.id.shop_cart_item_container);
            this.itemImage = (CustomNetworkImageView) shopCartItemView.findViewById(R.id.shop_cart_item_image);
            this.variantLabel1Text = (TextView) shopCartItemView.findViewById(R.id.shop_cart_item_variant_label1);
            this.variantLabel2Text = (TextView) shopCartItemView.findViewById(R.id.shop_cart_item_variant_label2);
            this.removeButton = (ImageView) shopCartItemView.findViewById(R.id.shop_cart_item_remove);
            this.originalPriceText = (TextView) shopCartItemView.findViewById(R.id.shop_cart_item_discount_original_price);
            this.quantityEdit = (EditText) shopCartItemView.findViewById(R.id.shop_cart_item_quantity_edit_text);
            this.subtotalText = (TextView) shopCartItemView.findViewById(R.id.shop_cart_item_price_subtotal);
            this.pointsText = (TextView) shopCartItemView.findViewById(R.id.shop_cart_item_points);
            this.stockMessageText = (TextView) shopCartItemView.findViewById(R.id.shop_cart_item_stock_message_text);
            this.priceText = (TextView) shopCartItemView.findViewById(R.id.shop_cart_item_adjusted_price);
            this.labelContainer = (LinearLayout) shopCartItemView.findViewById(R.id.shop_cart_item_label_holder);
            this.labelSection = (LinearLayout) shopCartItemView.findViewById(R.id.shop_cart_item_label_container);
            this.labelTitleText = (TextView) shopCartItemView.findViewById(R.id.shop_cart_label_title);
            shopCartItemView.setTag(this);
        }

        /**
         * Reuses the tagged holder when the tag has this type, and otherwise builds a new one that
         * tags the view.
         */
        public static CartItemHolder fromView(View view) {
            return ((view.getTag() instanceof CartItemHolder) ? (CartItemHolder) view.getTag() : new CartItemHolder(view));
        }
    }

    /**
     * Contains the UI data for a shop header list entry.
     */
    public final static class CartHeaderHolder {
        public final TextView shopNameText;
        public final TextView itemCountText;
        private Context context;

        private CartHeaderHolder(Context mContext, View headerView) {
            this.context = mContext;
            this.shopNameText = (TextView) headerView.findViewById(R.id.shop_cart_shop_header_name);
            this.itemCountText = (TextView) headerView.findViewById(R.id.shop_cart_shop_header_item_count);
        }

        /**
         * Sets the text to be shown as the shop name.
         *
         * @param text - the shop name
         */
        public final void setShopName(String text) {
            shopNameText.setText(text);
        }

        /**
         * Sets the text to be shown on the item count.
         *
         * @param count the number of items in a cart
         */
        public final void setShopItemCount(int count) {
            // count is used both to choose the plural form and to fill the format argument.
            String countQuantityFormat = context.getResources().getQuantityString(R.plurals.shop_item_count_text,
                    count, count);
            itemCountText.setText(countQuantityFormat);
        }

        public static CartHeaderHolder fromView(Context c, View view) {
            return (view.getTag() instanceof CartHeaderHolder) ? (CartHeaderHolder) view.getTag() : new CartHeaderHolder(c, view);
        }
    }

    /**
     * Contains the UI data for a shop checkout footer.
     */
    public final static class CartFooterHolder {
        public final TextView totalPriceText;
        public final TextView pointsText;
        public final TextView pointsRateText;
        public final Button checkoutButton;

        /**
         * Caches the four footer views and tags the footer view, so fromView can return this same
         * holder later.
         */
        private CartFooterHolder(View footerView) {
            this.totalPriceText = (TextView) footerView.findViewById(R.id.shop_cart_subtotal_value);
            this.pointsText = (TextView) footerView.findViewById(R.id.shop_cart_points_value);
            this.pointsRateText = (TextView) footerView.findViewById(R.id.shop_cart_point_rate_value);
            this.checkoutButton = (Button) footerView.findViewById(R.id.shop_cart_checkout_button);
            footerView.setTag(this);
        }

        public static CartFooterHolder fromView(View view) {
            return (view.getTag() instanceof CartFooterHolder) ? (CartFooterHolder) view.getTag() : new CartFooterHolder(view);
        }
    }

    /**
     * Contains the UI data for a shop error panel.
     */
    public final static class CartErrorPanelHolder {
        public final TextView messageText;
        public final ImageButton deleteButton;

        /**
         * Caches the message and delete button views and tags the error view for reuse through
         * fromView.
         */
        private CartErrorPanelHolder(View errorView) {
            this.messageText = (TextView) errorView.findViewById(R.id.shop_cart_error_message);
            this.deleteButton = (ImageButton) errorView.findViewById(R.id.shop_cart_error_delete_button);
            errorView.setTag(this);
        }

        public static CartErrorPanelHolder fromView(View view) {
            return (view.getTag() instanceof CartErrorPanelHolder) ? (CartErrorPanelHolder) view.getTag() : new CartErrorPanelHolder(view);
        }
    }

    /**
     * A linear scan that returns true at the first method whose shop method id equals
     * shopMethodId. An empty or null id returns false without reading methods; otherwise methods
     * must not be null.
     */
    private static boolean containsShippingMethod(GMBridgeShopShippingMethod[] methods, String shopMethodId) {
        boolean contains = false;

        if (!TextUtils.isEmpty(shopMethodId)) {
            for (GMBridgeShopShippingMethod method : methods) {
                if (TextUtils.equals(method.getShopMethodId(), shopMethodId)) {
                    contains = true;
                    break;
                }
            }
        }

        return contains;
    }
}
