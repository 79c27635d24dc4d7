/*
 * Builds one row for each visible, live shop coupon that applies to the shown item and adds the
 * rows to a parent container. bindCampaigns filters the item's campaigns, sorts them with
 * CouponComparator, inflates a coupon row for each one, and fills the name, code, minimum spend,
 * optional reward limit, discount and end time through a CouponItemHolder. Amounts are formatted
 * with the currency of the GMMallConfig passed in. Each row's save button hands its coupon code to
 * the shared SaveCouponListener, and its see-all link opens ShopCampaignActivity for that
 * campaign. If no coupon matches, the outer campaign section is hidden.
 */
package com.valvilio.shopping.productdetail.viewhelper;

import android.content.Intent;
import android.content.res.Resources;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.productdetail.CouponComparator;
import com.valvilio.shopping.productdetail.ProductDetailsFragment;
import com.valvilio.shopping.shop.ShopCampaignActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;
import jp.co.valvilio.api.globalmall.model.GMBridgeDiscount;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;
import jp.co.valvilio.api.globalmall.model.ShopItem;

public class CouponCampaignViewHelper {

    private final ShopItem shopItem;

    private final Resources resources;

    private final LayoutInflater layoutInflater;

    private final GMMallConfig mallConfig;

    private final String shopUrl;

    private final String currency;

    /**
     * setCouponCode is called again when a save button is pressed, so the listener holds the
     * code of the row whose button was pressed.
     */
    final ProductDetailsFragment.SaveCouponListener saveCouponListener;

    public CouponCampaignViewHelper(Resources resources, ShopItem shopItem, GMMallConfig mallConfig, LayoutInflater layoutInflater, String shopUrl,
                                    ProductDetailsFragment.SaveCouponListener saveCouponListener) {
        this.shopItem = shopItem;
        this.resources = resources;
        this.mallConfig = mallConfig;
        // mallConfig must be non-null, because its currency code is read here at construction.
        this.currency = mallConfig.getCurrencyCode();
        this.layoutInflater = layoutInflater;
        this.shopUrl = shopUrl;
        this.saveCouponListener = saveCouponListener;
    }


    /**
     * Each call appends one row per matching coupon to parent without removing older rows.
     * campaignViewParent is hidden only when no coupon matches; if the item has no campaign array,
     * neither view is touched.
     */
    public final void bindCampaigns(final ViewGroup parent, ViewGroup campaignViewParent) {
        // Update coupon details views
        if (shopItem.getCampaigns() != null) {
            GMBridgeCampaign[] campaigns = shopItem.getCampaigns();
            String itemId = shopItem.getItemId();

            // A set, so coupons equal to one another are kept once before the sort fixes the
            // display order.
            Set<GMBridgeCampaign> filteredCampaigns = new HashSet<>();
            for (final GMBridgeCampaign coupon : Arrays.asList(campaigns)) {
                // A coupon qualifies only if it is a shop coupon, is live now, is flagged visible,
                // and has neither an inactive time nor a delete time.
                if (coupon.getCampaignType() == GMBridgeCampaign.Type.SHOP_COUPON
                        && coupon.isLive(new Date())
                        && coupon.getParameters().visible
                        && coupon.getInactiveTime() == null
                        && coupon.getDeleteTime() == null) {

                    // Check if the item is a valid campaign product item
                    // Coupons without item ids are shown for every item
                    if (coupon.getItemIds() == null) {
                        filteredCampaigns.add(coupon);
                    } else {
                        if (coupon.getItemIds().contains(itemId)) {
                            filteredCampaigns.add(coupon);
                        }
                    }
                }
            }

            List<GMBridgeCampaign> sortedCouponCampaigns = new ArrayList<>(filteredCampaigns);
            Collections.sort(sortedCouponCampaigns, new CouponComparator());

            // For three sorted coupons the rows get: icon visible, invisible, invisible; separator
            // visible, visible, gone; condition gone, gone, visible. The condition text therefore
            // appears once, under the last coupon.
            for (int i = 0; i < sortedCouponCampaigns.size(); i++) {
                // Make the parent visible if it is not already
                parent.setVisibility(View.VISIBLE);

                // set the data into the view
                ViewGroup couponView = (ViewGroup) layoutInflater.inflate(2130903128, parent, false);
                CouponItemHolder couponHolder = CouponItemHolder.from(couponView);

                final GMBridgeCampaign campaign = sortedCouponCampaigns.get(i);
                couponHolder.couponName.setText(campaign.getName().getText(Locale.getDefault()));

                // The minimum spend arrives as a string. A non-numeric value throws
                // NumberFormatException here and stops the remaining rows from being bound.
                Double minSpend = Double.parseDouble(campaign.getParameters().getMinimumSpend());
                final String couponCurrency = GMUtils.formatPrice(minSpend.doubleValue(),
                        mallConfig.getCurrency());
                String formattedCurrency = GMUtils.formatPriceWithCurrency(resources, mallConfig.getCurrency(),
                        String.valueOf(minSpend)).toString();
                // Removing the plain price from the price-with-currency text leaves only the
                // currency part. For example, if the two calls gave "$ 10.0" and "10.0",
                // currencyValue is "$", and both pieces go into the template separately. This only
                // works when both calls render the number the same way; otherwise nothing is
                // removed and currencyValue holds the whole text.
                String currencyValue = formattedCurrency.replace(couponCurrency, "").trim();
                couponHolder.minSpend.setText(Html.fromHtml(String.format(resources.getString
                        (2131165347), currencyValue, couponCurrency)));

                // Without a reward limit, the maximum-discount line is hidden. With one, the limit
                // is parsed like the minimum spend and shown with the same currency part.
                if (campaign.getParameters().getRewardLimit() != null) {
                    Double maxDiscount = Double.parseDouble(campaign.getParameters().getRewardLimit());
                    String maxDiscountCurrency = GMUtils.formatPrice(maxDiscount.doubleValue(),
                            mallConfig.getCurrency());
                    couponHolder.maxDiscount.setVisibility(View.VISIBLE);
                    couponHolder.maxDiscount.setText(Html.fromHtml(String.format(resources.getString
                            (2131165346), currencyValue, maxDiscountCurrency)));
                } else {
                    // Nothing to display when there is no reward limit
                    couponHolder.maxDiscount.setVisibility(View.GONE);
                }

                // Format Discount value
                String discount;
                // A percent-off value goes into its template as the raw string. Any other type is
                // treated as an amount, parsed and formatted in the mall currency.
                if (campaign.getDiscount().getDiscountType() == GMBridgeDiscount.Type.PERCENT_OFF) {
                    String percentage = campaign.getDiscount().getValue();
                    discount = String.format(resources.getString(2131165344),
                            percentage);
                } else {
                    // Format the fixed discount amount
                    Double discountValue = Double.parseDouble(campaign.getDiscount().getValue());
                    String discountCurrency = GMUtils.formatPrice(discountValue.doubleValue(),
                            mallConfig.getCurrency());
                    discount = String.format(resources.getString
                            (2131165343), currencyValue, discountCurrency);
                }
                couponHolder.discount.setText(Html.fromHtml(discount));

                String endDate = GMUtils.formatDateTime(campaign.getLiveEndTime());
                couponHolder.endDateTime.setText(Html.fromHtml(String.format(resources.getString(2131165345), endDate)));

                String offerCouponCode = String.format(resources.getString(2131165341), campaign.getParameters().getCouponCode());
                couponHolder.couponCode.setText(Html.fromHtml(offerCouponCode));

                // After the loop ends, the listener holds the code of the last row bound, until a
                // button press replaces it.
                saveCouponListener.setCouponCode(campaign.getParameters().getCouponCode());
                couponHolder.saveButton.setText(resources.getString(2131165275));

                // Set onClick listener to button
                couponHolder.saveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // campaign is final per iteration, so each button sets its own row's code
                        // just before forwarding the click.
                        saveCouponListener.setCouponCode(campaign.getParameters().getCouponCode());
                        saveCouponListener.onClick(v);
                    }
                });

                parent.addView(couponView);

                // Only the first item shows the coupon icon
                if (i == 0) {
                    couponHolder.icon.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the icon's space, so every row lines up with the first.
                    couponHolder.icon.setVisibility(View.INVISIBLE);
                }

                // hide the separator after the last view and show the condition there
                if (i == sortedCouponCampaigns.size() - 1) {
                    couponHolder.separator.setVisibility(View.GONE);
                    couponHolder.condition.setVisibility(View.VISIBLE);
                } else {
                    // Show the separator if there is a following item
                    couponHolder.separator.setVisibility(View.VISIBLE);
                    couponHolder.condition.setVisibility(View.GONE);
                }

                if (!GMUtils.hasCampaignPage(campaign)) {
                    couponHolder.seeAll.setVisibility(View.GONE);
                } else {
                    couponHolder.seeAll.setVisibility(View.VISIBLE);
                    // Open the shop campaign page for this campaign
                    couponHolder.seeAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(v.getContext(), ShopCampaignActivity.class);
                            // The extras are the campaign id, the item's shop id and the shop url
                            // given to the constructor.
                            intent.putExtra("campaign_id", campaign.getCampaignId());
                            intent.putExtra("shop_id", shopItem.getShopId());
                            intent.putExtra("shop_url", shopUrl);
                            v.getContext().startActivity(intent);
                        }
                    });
                }
            }

            if (sortedCouponCampaigns.isEmpty()) {
                campaignViewParent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * View holder to hold coupon campaign views
     */
    public static final class CouponItemHolder {
        TextView couponName;
        TextView couponCode;
        TextView minSpend;
        TextView maxDiscount;
        TextView discount;
        TextView endDateTime;
        Button saveButton;
        ImageView icon;
        View separator;
        TextView condition;
        TextView seeAll;

        private CouponItemHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }

        /**
         * Reuses a holder already stored in the view's tag; otherwise it binds a new one, which
         * tags the view. Rows here are freshly inflated each time, so a new holder is built for
         * every row.
         */
        public static CouponItemHolder from(View view) {
            if (view.getTag() instanceof CouponItemHolder) {
                return (CouponItemHolder) view.getTag();
            } else {
                return new CouponItemHolder(view);
            }
        }
    }

}
