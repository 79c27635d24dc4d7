/*
 * Works out the reward points a shop item or its variants earn and writes them, with any
 * point-campaign details, into a caller-supplied TextView inside a point block that it makes
 * visible. showVariantPoints scales the mall's point calculation for the lowest and highest
 * variant price by a multiplier that starts at 1 and adds each MALL_POINT or SHOP_ITEM point-rate
 * campaign value. showItemPoints instead applies the mall's reward rate to one price, plus the
 * item's own point campaign rate and end time when it has one. Both methods also cache a longer
 * HTML explanation in the pointText field, which getPointInfo returns.
 */
package com.valvilio.shopping.productdetail.viewhelper;

import android.content.Intent;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.shop.ShopCampaignActivity;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;
import jp.co.valvilio.api.globalmall.model.GMBridgeDiscount;
import jp.co.valvilio.api.globalmall.model.GMBridgeShopItemVariant;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;
import jp.co.valvilio.api.globalmall.model.GMPoint;
import jp.co.valvilio.api.globalmall.model.ShopItem;
import jp.co.valvilio.api.globalmall.model.rgm.RGMShopItem;

/**
 * Class to manage the points/rewards information of a shop item
 */
public class PointsViewHelper {

    private ShopItem shopItem;
    private Resources resources;
    private String shopUrl;
    private final GMMallConfig mallConfig;
    /**
     * When the minimum price, or either bound of a price range, equals -1, points are not computed
     * and the amount placed in the text stays empty.
     */
    final int sentinel = -1;
    /**
     * HTML explanation cached by the last showVariantPoints or showItemPoints call, null until one
     * runs; both methods take a pointText parameter that shadows it, hence the explicit this. on
     * assignment.
     */
    private String pointText;

    public PointsViewHelper(final Resources resources,
                            final ShopItem shopItem,
                            final GMMallConfig mallConfig,
                            final String shopUrl) {
        this.shopItem = shopItem;
        this.resources = resources;
        this.shopUrl = shopUrl;
        this.mallConfig = mallConfig;
    }

    public String getPointInfo() {
        return pointText;
    }

    /**
     * Shows one amount when there is one variant or the min and max prices match, otherwise a
     * min-max range; with point campaigns it adds the summed multiplier, the campaign end date and
     * time and each campaign name, and sets the campaign link.
     */
    public final void showVariantPoints(final ArrayList<GMBridgeShopItemVariant> variants,
                                        final View pointBlock,
                                        final TextView pointText) {

        pointBlock.setVisibility(View.VISIBLE);

        final GMPoint mPoint = mallConfig.getPoint();
        // Multiplier from getPointsRate, e.g. campaigns with values "2" and "3" give 1 + 2 + 3 =
        // 6; it scales the calculated points in both the single and the ranged case.
        final BigDecimal rate = new BigDecimal(getPointsRate());
        final Double minPrice = GMUtils.getMinVariantPrice(variants);
        final Double maxPrice =  GMUtils.getMaxVariantPrice(variants);
        String pointLower = "";

        // Example: min = max = 1000, calculatePoints returning 10 and a rate of 6 give 60,
        // formatted with the mall currency.
        if (variants.size() == 1 || minPrice.equals(maxPrice)) {
            if (minPrice.doubleValue() != sentinel) {
                BigDecimal amount = mPoint.calculatePoints(new BigDecimal(minPrice.doubleValue())).multiply(rate);
                pointLower = GMUtils.formatPrice(amount.doubleValue(), mallConfig.getCurrency());
            }
        } else {
            if (minPrice.doubleValue() != sentinel && maxPrice.doubleValue() != sentinel) {
                final BigDecimal pointMin = mPoint.calculatePoints(new BigDecimal(minPrice.doubleValue()));
                final BigDecimal pointMax = mPoint.calculatePoints(new BigDecimal(maxPrice.doubleValue()));
                final BigDecimal pointRewardMin = pointMin.multiply(rate);
                final BigDecimal pointRewardMax = pointMax.multiply(rate);

                // BigDecimal.equals also compares scale, so only rewards with identical value and
                // scale collapse into a single figure instead of "min-max".
                if (pointRewardMin.equals(pointRewardMax)) {
                    pointLower = GMUtils.formatPoints(pointRewardMin.doubleValue(),
                            mallConfig.getCurrency());
                } else {
                    pointLower = GMUtils.formatPoints(pointRewardMin.doubleValue(),
                            mallConfig.getCurrency()) + "-" +
                            GMUtils.formatPoints(pointRewardMax.doubleValue(),
                                    mallConfig.getCurrency());
                }
            }
        }

        // Same filter as getPointsRate (typed MALL_POINT or SHOP_ITEM campaigns with a POINT_RATE
        // discount), so the multiplier rebuilt below equals the rate used above.
        final List<GMBridgeCampaign> campaigns = getPointCampaigns(shopItem);
        String rewardsInfo = "";
        String pointInfo = "";

        if (!campaigns.isEmpty()) {
            int multiplier = 1;

            final StringBuilder campaignNamesBuilder = new StringBuilder();

            // Sorting fixes the order in which names are appended and in which the link loop runs;
            // the last campaign in this order decides the link state.
            Collections.sort(campaigns, new PointsCampaignComparator());
            String endTime = null;

            for (final GMBridgeCampaign campaign : campaigns) {
                // A missing discount value counts as 0; any other non-integer string throws
                // NumberFormatException and aborts the whole method.
                String value = campaign.getDiscount().getValue();
                multiplier += Integer.parseInt(value == null ? "0" : value);
                final String newEndTime = campaign.getLiveEndTime();
                final String campaignName = campaign.getName().text;

                // The first campaign's end time is taken as is; each later one is combined with
                // the running value through GMUtils.selectEndTime, so the shown end time is
                // whatever that helper picks.
                if (!TextUtils.isEmpty(endTime)) {
                    endTime  = GMUtils.selectEndTime(endTime, newEndTime);
                } else {
                    endTime = newEndTime;
                }

                campaignNamesBuilder.append(String.format(resources.getString(2131165449), campaignName));

                // The campaign link view is shared, so each pass overwrites its visibility and
                // listener: only the last campaign in sorted order decides whether the link shows
                // and which campaign it opens.
                if (GMUtils.hasCampaignPage(campaign)) {
                    pointBlock.findViewById(R.id.campaign_link).setVisibility(View.VISIBLE);
                    pointBlock.findViewById(R.id.campaign_link).setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Opens ShopCampaignActivity for this campaign, passing the
                                    // campaign id, the item's shop id and the shop URL given to
                                    // the constructor.
                                    Intent intent = new Intent(v.getContext(), ShopCampaignActivity.class);
                                    intent.putExtra("campaign_id", campaign.getCampaignId());
                                    intent.putExtra("shop_id", shopItem.getShopId());
                                    intent.putExtra("shop_url", shopUrl);
                                    v.getContext().startActivity(intent);
                                }
                            }
                    );
                } else {
                    pointBlock.findViewById(R.id.campaign_link).setVisibility(View.GONE);
                }
            }

            // The combined end time is formatted and split into date and time parts, which go with
            // the multiplier and point amount into the rewards headline; the displayed text is
            // that headline followed directly by the campaign name lines.
            String formatDate = GMUtils.formatDate(endTime);

            final Pair<String, String> dateTimeFormats = GMUtils.splitDateTime(formatDate);

            rewardsInfo = String.format(resources.getString(2131165451),
                    multiplier, dateTimeFormats.first, dateTimeFormats.second, pointLower);

            pointInfo =  "<br>" + mallConfig.getPointNote(Locale.getDefault())
                    + "<br>" + resources.getString(2131165450);
            pointText.setText(Html.fromHtml(rewardsInfo + campaignNamesBuilder.toString()));
            this.pointText = mallConfig.getPointNote(Locale.getDefault()) + "<br>" + pointInfo;

        } else {
            // Without point campaigns the link is hidden, the text shows only the amount, and the
            // cache holds the mall's point description plus the fixed string resource.
            pointBlock.findViewById(R.id.campaign_link).setVisibility(View.GONE);
            pointInfo = String.format(resources.getString(2131165448), pointLower);
            pointText.setText(Html.fromHtml(pointInfo));
            this.pointText = mallConfig.getPointDescription(Locale.getDefault())
                    + "<br>" + resources.getString(2131165450);
        }
    }

    /**
     * Shows points for a single price; the shop item must be an RGMShopItem or the cast throws
     * ClassCastException.
     */
    public final void showItemPoints(final double price,
                                     final View pointBlock,
                                     final TextView pointText) {
        final BigDecimal rate =  new BigDecimal(mallConfig.getPoint().getRate().getReward());
        final RGMShopItem rGmShopItem = (RGMShopItem) this.shopItem;
        pointBlock.setVisibility(View.VISIBLE);

        if (rGmShopItem.hasPointCampaign()) {
            final int campaignRate = rGmShopItem.getItemExtension().getPointRate();
            // The end time is parsed as "yyyy-MM-dd HH:mm:ss" in UTC and formatted with the date
            // and time patterns split from GMUtils.getDateTimeFormat; both formatters use the
            // device's default time zone, so the end appears in local time.
            final SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            serverFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            final String dateTimeFormat = GMUtils.getDateTimeFormat();
            final Pair<String, String> formatDateTime = GMUtils.splitDateTime(dateTimeFormat);

            final SimpleDateFormat dateFormat = new SimpleDateFormat(formatDateTime.first);
            final SimpleDateFormat timeFormat = new SimpleDateFormat(formatDateTime.second);
            timeFormat.setTimeZone(TimeZone.getDefault());

            try {
                final String convertDate = dateFormat.format(serverFormat.parse(rGmShopItem.getItemExtension().getPointEndTime()));
                final String convertTime = timeFormat.format(serverFormat.parse(rGmShopItem.getItemExtension().getPointEndTime()));
                // Price times rate is truncated to an integer before the campaign rate is applied:
                // price 1234 at rate 0.01 gives 12.34, cut to 12, then times campaign rate 3 gives
                // 36.
                final BigDecimal pointEarned = BigDecimal.valueOf(BigDecimal.valueOf(price)
                        .multiply(rate).intValue())
                        .multiply(BigDecimal.valueOf(campaignRate));
                final String pointLower = GMUtils.formatPoints(pointEarned.doubleValue(),
                        mallConfig.getCurrencyFor(GMUtils.getDisplayCurrencyCode(mallConfig)));
                final String rewardsInfo = String.format(
                        resources.getString(2131165451),
                        campaignRate, convertDate, convertTime, pointLower);
                final String pointInfo =  "<br>" + mallConfig.getPointNote(Locale.getDefault())
                        + "<br>" + resources.getString(2131165450);
                pointText.setText(Html.fromHtml(rewardsInfo));
                this.pointText = pointInfo;
            } catch (Exception exception) {

                final String pointLower = GMUtils.formatPrice(BigDecimal.valueOf(price)
                        .multiply(rate).doubleValue(), mallConfig.getCurrency());
                final String rewardsInfo = String.format(resources.getString(2131165448), pointLower);
                final String pointInfo = mallConfig.getPointDescription(Locale.getDefault())
                        + "<br>" + mallConfig.getPointNote(Locale.getDefault())
                        + "<br>" + resources.getString(2131165450);
                pointText.setText(Html.fromHtml(rewardsInfo));
                this.pointText = pointInfo;
            }
        } else {
            final String pointLower = GMUtils.formatPoints(BigDecimal.valueOf(price)
                    .multiply(rate).doubleValue(),
                    mallConfig.getCurrencyFor(GMUtils.getDisplayCurrencyCode(mallConfig)));

            final String rewardsInfo = String.format(resources.getString(2131165448), pointLower);
            final String pointInfo = mallConfig.getPointDescription(Locale.getDefault())
                    + "<br>" +
                    mallConfig.getPointNote(Locale.getDefault())
                    + "<br>" + resources.getString(2131165450);
            pointText.setText(Html.fromHtml( rewardsInfo));
            this.pointText = pointInfo;
        }
    }

    /**
     * Returns 1 plus the integer discount values of campaigns that have a campaign type, a
     * POINT_RATE discount and type MALL_POINT or SHOP_ITEM; others add nothing. Values "2" and "4"
     * give 7, and a null campaigns array gives 1.
     */
    private int getPointsRate() {

        int multiplier = 1;
        if (shopItem.getCampaigns() == null) {
            return multiplier;
        }

        for (int i = 0; i < shopItem.getCampaigns().length; i++) {
            GMBridgeDiscount.Type discountType = shopItem.getCampaigns()[i].getDiscount().getDiscountType();
            if (shopItem.getCampaigns()[i].getCampaignType() != null) {
                String campaignType = shopItem.getCampaigns()[i].getCampaignType().name();

                if (discountType == GMBridgeDiscount.Type.POINT_RATE) {

                    if (campaignType.equals("MALL_POINT") || campaignType.equals("SHOP_ITEM")) {
                        String pointRate = shopItem.getCampaigns()[i].getDiscount().getValue();
                        // A missing value counts as 0; throws NumberFormatException if the value is
                        // not an integer string.
                        multiplier += Integer.parseInt(pointRate == null ? "0" : pointRate);
                    }
                }
            }
        }
        return multiplier;
    }

    /**
     * Keeps, in array order, campaigns typed MALL_POINT or SHOP_ITEM with a POINT_RATE discount;
     * the result is a new ArrayList, empty when there are no campaigns, so sorting it in
     * showVariantPoints leaves the item's array untouched.
     */
    private static List<GMBridgeCampaign> getPointCampaigns(final ShopItem shopItem) {
        final List<GMBridgeCampaign> result = new ArrayList<>();
        if (shopItem.getCampaigns() == null) {
            return result;
        }

        for (final GMBridgeCampaign campaign : Arrays.asList(shopItem.getCampaigns())) {
            if (campaign.getCampaignType() != null) {
                if (campaign.getCampaignType().name().equals("MALL_POINT") &&
                        campaign.getDiscount().getDiscountType() == GMBridgeDiscount.Type.POINT_RATE) {
                    result.add(campaign);
                } else if (campaign.getCampaignType().name().equals("SHOP_ITEM") &&
                        campaign.getDiscount().getDiscountType() == GMBridgeDiscount.Type.POINT_RATE) {
                    result.add(campaign);
                }
            }
        }
        return result;
    }
}
