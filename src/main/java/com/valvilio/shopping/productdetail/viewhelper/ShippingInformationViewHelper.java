/*
 * Fills the shipping section of a product page: preparation time, free domestic and international
 * shipping rows, percent-off shipping campaign text and an international shipping info button.
 * bindShippingViews has to run first, because it binds through ButterKnife the view fields that it
 * and the other view-writing methods use, and it already calls updatePreparationTimes. Shipping
 * campaigns are picked by getShippingCampaigns and turned into HTML paragraphs by
 * buildCampaignText, which names their shipping methods through joinShippingMethodNames. Of the
 * location listener callbacks only onDefaultCountryDetected acts, rewriting the international text
 * according to whether the country is in knownCodes.
 */
package com.valvilio.shopping.productdetail.viewhelper;

import android.content.res.Resources;
import android.location.Location;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.applaunch.GMLocationManager;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.productdetail.InternationalShippingInfomationDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaignParameters;
import jp.co.valvilio.api.globalmall.model.GMBridgeDiscount;
import jp.co.valvilio.api.globalmall.model.GMBridgeShopItemVariant;
import jp.co.valvilio.api.globalmall.model.GMBridgeShopShippingMethod;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;
import jp.co.valvilio.api.globalmall.model.MultiLang;
import jp.co.valvilio.api.globalmall.model.ShopItem;

/**
 * Class to populate the shipment related information for any shop products
 */
public class ShippingInformationViewHelper implements GMLocationManager.DefaultMarketplaceListener {

    private final ShopItem shopItem;
    private final Resources resources;
    private final String locale;
    private final GMMallConfig mallConfig;
    /**
     * Captured once from the mall config; shown beside the formatted reward limit of mall shipping
     * campaigns.
     */
    private final String currencyCode;

    private final String simpleName = ShippingInformationViewHelper.class.getSimpleName();

    /**
     * Package-private so the generated ViewBinder can assign them; null until bindShippingViews
     * binds them.
     */
    LinearLayout shippingCampaignBlock;
    TextView shippingCampaignText;
    LinearLayout internationalShippingBlock;
    TextView internationalShippingText;
    LinearLayout internationalShippingButton;
    LinearLayout freeDomesticShippingBlock;
    TextView freeDomesticShippingText;
    LinearLayout shippingPreparationTimeBlock;
    TextView shippingPreparationTimeText;

    /**
     * Source of a shipping campaign; it decides whether joinShippingMethodNames matches shop or
     * mall method ids and whether a reward limit line is added.
     */
    enum ShippingCampaignType {
        MALL, SHOP
    }

    /**
     * Country codes checked by onDefaultCountryDetected and filled from outside;
     * bindInternationalInfo uses its own knownCodes parameter, which shadows this field.
     */
    public Set<String> knownCodes = new TreeSet<>();

    public ShippingInformationViewHelper(final Resources resources,
                                   final String locale,
                                   final ShopItem shopItem,
                                   final GMMallConfig mallConfig) {
        this.shopItem = shopItem;
        this.resources = resources;
        this.locale = locale;
        this.mallConfig = mallConfig;
        currencyCode = mallConfig.getCurrencyCode();
    }

    /**
     * Writes one preparation-time text from day counts that updatePreparationTimes has already
     * filtered to non-negative values, choosing among five string resources by the lowest and
     * highest count.
     */
    private void showPreparationDays(final ArrayList<Integer> shippingPrepTimes) {
        int lowerDestValue = -1; // lowest value seen so far
        int higherDestValue = -1; // highest value shown so far
        int tempLowerDestValue;
        int tempHigherDestValue;

        // The text is rewritten on every pass and only the last write survives; by then
        // lowerDestValue holds the minimum and higherDestValue the maximum of the list.
        for (final int value : shippingPrepTimes) {
            if (lowerDestValue == -1) // enters execution only for 1st
            // iteration
            {
                lowerDestValue = value;
            }

            if (value < lowerDestValue) {
                lowerDestValue = value;
            }

            tempHigherDestValue = higherDestValue;
            // A zero value sets the upper bound to 0 only while no upper bound has been seen yet.
            if (value == 0 && higherDestValue == -1) {
                tempHigherDestValue = value;
            } else if (value > 0 && value > higherDestValue) {
                tempHigherDestValue = value;
            }

            // no range is shown when both ends are equal
            if (tempHigherDestValue == lowerDestValue) {
                tempLowerDestValue = -1;
            } else {
                tempLowerDestValue = lowerDestValue;
            }

            // Examples for the final pass: [0, 3] gives lower 0 and upper 3, the first case; [0,
            // 0] the second; [1] collapses to lower -1 with upper 1, the third; [2, 5] the range
            // case with both numbers; [4, 4] the last case with 4 alone.
            if (tempLowerDestValue == 0 && tempHigherDestValue > 0) {
                shippingPreparationTimeText.setText(resources.getString(2131165552,
                        String.valueOf(tempHigherDestValue)));
            } else if (tempHigherDestValue == 0) {
                shippingPreparationTimeText.setText(2131165551);
            } else if (tempHigherDestValue == 1) {
                shippingPreparationTimeText.setText(resources.getString(2131165553,
                        String.valueOf(tempHigherDestValue)));
            } else if (tempHigherDestValue > 0 && tempLowerDestValue > 0) {
                shippingPreparationTimeText.setText(String.format(resources.getString(2131165555),
                        String.valueOf(tempLowerDestValue), String.valueOf(tempHigherDestValue)));
            } else {
                shippingPreparationTimeText.setText(resources.getString(2131165554,
                        String.valueOf(tempHigherDestValue)));
            }
            higherDestValue = tempHigherDestValue;
        }

        // An empty list skips the loop and leaves both the text and the block's visibility as they
        // were.
        if (shippingPrepTimes.size() > 0) {
            shippingPreparationTimeBlock.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the variant list, or the single variant only when the list is null; a non-null empty
     * list shows nothing even if a single variant is given, and negative ready-to-ship values are
     * skipped.
     */
    public final void updatePreparationTimes(ArrayList<GMBridgeShopItemVariant> shopItemVariants, GMBridgeShopItemVariant aGmItemVariant) {

        ArrayList<Integer> shippingPrepTimes = new ArrayList<>();
        if (shopItemVariants != null) {
            for (GMBridgeShopItemVariant variant : shopItemVariants) {
                if (variant.getReadyToShip() >= 0) {
                    // TimeUnit truncates to whole days: 2879 minutes give 1 day and 1439 give 0.
                    int days = (int) TimeUnit.MINUTES.toDays(variant.getReadyToShip());
                    shippingPrepTimes.add(days);
                }
            }
        } else if (aGmItemVariant != null) {
            if (aGmItemVariant.getReadyToShip() >= 0) {
                int days = (int) TimeUnit.MINUTES.toDays(aGmItemVariant.getReadyToShip());
                shippingPrepTimes.add(days);
            }
        }

        showPreparationDays(shippingPrepTimes);

    }

    /**
     * Shows preparation times, shipping method rows and campaign text, then makes the section
     * visible when any of the three shipping blocks is visible; it never hides the section itself.
     */
    public final void bindShippingViews(View mASShippingView,
                                  View divider,
                                  ArrayList<GMBridgeShopItemVariant> mGmItemVariantArrayList) {
        // Must precede every view access below; until it runs the view fields are null.
        ButterKnife.bind(this, mASShippingView);

        // Show shipping preparation time
        updatePreparationTimes(mGmItemVariantArrayList, null);

        GMBridgeShopShippingMethod[] shopShippingMethods = shopItem.getShopShippingMethods();
        if (shopShippingMethods != null) {
            // A domestic method shows the free domestic row only when the item has free shipping,
            // else an international one shows the international row; a method flagged both ways on
            // a free-shipping item fills only the domestic row, and repeated matches rewrite the
            // same views.
            for (GMBridgeShopShippingMethod method : shopShippingMethods) {
                if (method.isDomestic && shopItem.hasFreeShipping()) {
                    String country = GMUtils.getCountryName(mallConfig.getCountryCode());
                    freeDomesticShippingText.setText(resources.getString(2131165360, country));
                    freeDomesticShippingText.setVisibility(View.VISIBLE);
                    freeDomesticShippingBlock.setVisibility(View.VISIBLE);
                } else if (method.isInternational) {
                    internationalShippingText.setText(resources.getString(2131165388));
                    internationalShippingText.setVisibility(View.VISIBLE);
                    internationalShippingBlock.setVisibility(View.VISIBLE);
                }
            }
        }

        if (shopItem.getCampaigns() != null) {

            String reward = "";
            List<Pair<ShippingCampaignType, GMBridgeCampaign>> shippingCampaigns
                    = getShippingCampaigns(shopItem);
            // Paragraphs keep getShippingCampaigns order and are separated by a blank line; SHOP
            // and MALL both go through buildCampaignText, and MALL ones may add a reward limit
            // line.
            for (Pair<ShippingCampaignType, GMBridgeCampaign> shippingCampaign : shippingCampaigns) {
                if (!TextUtils.isEmpty(reward)) {
                    reward += "<br><br>";
                }

                if (shippingCampaign.first == ShippingCampaignType.SHOP) {
                    reward += buildCampaignText(shippingCampaign.first, shippingCampaign.second);
                } else if (shippingCampaign.first == ShippingCampaignType.MALL) {
                    reward += buildCampaignText(shippingCampaign.first, shippingCampaign.second);

                    //Display reward limit
                    final GMBridgeCampaignParameters params = shippingCampaign.second.getParameters();
                    // The limit must parse as a double or Double.valueOf throws
                    // NumberFormatException; it is formatted with the mall currency and shown
                    // after the currency code taken in the constructor.
                    if (params != null && !TextUtils.isEmpty(params.getRewardLimit())) {
                        String formattedLimit = GMUtils.formatPrice(Double.valueOf(params.getRewardLimit()),
                                mallConfig.getCurrency());
                        reward += "<br>"
                                + String.format(resources.getString(2131165461),
                                currencyCode, formattedLimit);
                    }
                }
            }

            // With no percent-off shipping campaign the reward stays empty and the campaign block
            // keeps its layout visibility.
            if (!reward.isEmpty()) {
                shippingCampaignBlock.setVisibility(View.VISIBLE);
                shippingCampaignText.setVisibility(View.VISIBLE);
                shippingCampaignText.setText(Html.fromHtml(reward));
            }
        }

        // The preparation time block is not checked, so preparation days alone do not make the
        // section visible.
        if (shippingCampaignBlock.getVisibility() == View.VISIBLE
                || internationalShippingBlock.getVisibility() == View.VISIBLE
                || freeDomesticShippingBlock.getVisibility() == View.VISIBLE) {
            mASShippingView.setVisibility(View.VISIBLE);
        }

        // Show divider if view is visible
        divider.setVisibility(mASShippingView.getVisibility());

    }

    /**
     * Shows the button only when any shipping method is international and the given set is
     * non-empty; the click handler casts the view's context to FragmentActivity, so the button
     * must sit in one, and opens the dialog with locationNameMap.
     */
    public final void bindInternationalInfo(final TreeMap<MultiLang, TreeSet<MultiLang>> locationNameMap,
                                      final Set<String> knownCodes) {

        if (shopItem.getShopShippingMethods() != null) {
            boolean isInternational = false;
            for (final GMBridgeShopShippingMethod method : shopItem.getShopShippingMethods()) {
                isInternational |= method.isInternational;
            }

            if (isInternational && knownCodes.size() > 0) {
                internationalShippingButton.setVisibility(View.VISIBLE);
                internationalShippingButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InternationalShippingInfomationDialog
                                .show((FragmentActivity) v.getContext(), locationNameMap);

                    }
                });
            }
        }
    }

    /**
     * Pairs each campaign with a PERCENT_OFF discount and type MALL_SHIPPING or SHOP_SHIPPING with
     * its source, keeping array order; untyped and other campaigns are dropped, and a null
     * campaigns array yields an empty list.
     */
    private static List<Pair<ShippingCampaignType, GMBridgeCampaign>>
    getShippingCampaigns(
            final ShopItem shopItem) {
        List<Pair<ShippingCampaignType, GMBridgeCampaign>> result = new ArrayList<>();
        if (shopItem.getCampaigns() == null) {
            return result;
        }

        for (final GMBridgeCampaign campaign : Arrays.asList(shopItem.getCampaigns())) {
            if (campaign.getCampaignType() != null) {
                if (campaign.getCampaignType() == GMBridgeCampaign.Type.MALL_SHIPPING &&
                        campaign.getDiscount().getDiscountType() == GMBridgeDiscount.Type.PERCENT_OFF) {
                    result.add(new Pair<>(ShippingCampaignType.MALL, campaign));
                } else if (campaign.getCampaignType() == GMBridgeCampaign.Type.SHOP_SHIPPING &&
                        campaign.getDiscount().getDiscountType() == GMBridgeDiscount.Type.PERCENT_OFF) {
                    result.add(new Pair<>(ShippingCampaignType.SHOP, campaign));
                }
            }
        }
        return result;
    }

    /**
     * Builds one HTML paragraph whose format arguments are, in order, the campaign name, minimum
     * spend with currency, eligible shipping method names, discount message and formatted end
     * date.
     */
    private String buildCampaignText(final ShippingCampaignType campaignType,
                                     final GMBridgeCampaign campaign) {
        String campaignName = campaign.getName().text;
        String liveEndTime = campaign.getLiveEndTime();
        String formatDate = GMUtils.formatDate(liveEndTime);

        String shippingMethods = null;
        if (campaignType == ShippingCampaignType.SHOP) {
            shippingMethods = joinShippingMethodNames(
                    campaign.getShopShippingMethodIds(),
                    shopItem.getShopShippingMethods(),
                    campaignType);
        } else if (campaignType == ShippingCampaignType.MALL) {
            shippingMethods = joinShippingMethodNames(
                    campaign.getShippingMethodIds(),
                    shopItem.getShopShippingMethods(),
                    campaignType);
        }

        // The currency label is what remains of the currency-formatted minimum spend after
        // removing the plain formatted number and trimming; for instance "$ 500" minus "500"
        // leaves "$".
        final String formattedPriceCurrency = GMUtils.formatPrice(Double.valueOf(campaign.getMinimumSpend()),
                mallConfig.getCurrency());

        CharSequence currencySymbol = GMUtils.formatPriceWithCurrency(
                resources, mallConfig.getCurrency(), String.valueOf(campaign.getMinimumSpend()));
        String currencyForDisplay = currencySymbol.toString().replace(formattedPriceCurrency, "").trim();

        final String priceCurrency;
        // Mall "TW" with a language equal to the device language puts the number before the label;
        // every other case puts the label first.
        if (mallConfig.getMallId().equalsIgnoreCase("TW") &&
                mallConfig.getLanguageCode().equalsIgnoreCase(GMUtils.getDeviceLanguage())) {
            priceCurrency = formattedPriceCurrency + " " + currencyForDisplay;
        } else {
            priceCurrency = currencyForDisplay + " " + formattedPriceCurrency;
        }

        String discountMessage;
        // Free-shipping campaigns use a fixed message; others insert the discount value string
        // into a format resource.
        if (campaign.isFreeShipping()) {
            discountMessage = resources.getString(2131165361);
        } else {
            String discountValue = campaign.getDiscount().getValue();
            discountMessage = String.format(
                    resources.getString(2131165441),
                    discountValue);
        }

        final String campaignText = String.format(
                resources.getString(2131165549),
                campaignName, priceCurrency,
                shippingMethods, discountMessage, formatDate);

        return campaignText;
    }

    /**
     * Joins the names of available methods whose shop id (SHOP) or mall id (MALL) equals a
     * campaign method id, in campaign-id order then method order; blank or null names are skipped,
     * a duplicated id repeats its name, and a null or empty array on either side gives "". Ids
     * ["a", "b"] matching methods named Air and Sea give "Air, Sea".
     */
    private static String joinShippingMethodNames(String[] shippingCampaignMethodIds,
                                                  GMBridgeShopShippingMethod[] availableShopShippingMethods,
                                                  ShippingCampaignType campaignType) {
        String shippingMethodNames = "";

        if (shippingCampaignMethodIds == null || shippingCampaignMethodIds.length <= 0) {
            return shippingMethodNames;
        }
        if (availableShopShippingMethods == null || availableShopShippingMethods.length <= 0) {
            return shippingMethodNames;
        }
        for (String campaignId : shippingCampaignMethodIds) {
            for (GMBridgeShopShippingMethod availableShopShippingMethod : availableShopShippingMethods) {
                if (campaignType == ShippingCampaignType.SHOP &&
                        campaignId.equals(availableShopShippingMethod.getShopMethodId())) {
                    if (availableShopShippingMethod.getName() == null ||
                            availableShopShippingMethod.getName().trim().isEmpty()) {
                        continue;
                    }
                    shippingMethodNames += availableShopShippingMethod.getName() + ", ";
                } else if (campaignType == ShippingCampaignType.MALL &&
                        campaignId.equals(availableShopShippingMethod.getMallMethodId())) {
                    if (availableShopShippingMethod.getName() == null ||
                            availableShopShippingMethod.getName().trim().isEmpty()) {
                        continue;
                    }
                    shippingMethodNames += availableShopShippingMethod.getName() + ", ";
                }
            }
        }
        // Drops the separator left after the last name.
        if (shippingMethodNames.endsWith(", ")) {
            shippingMethodNames = shippingMethodNames.substring(0, shippingMethodNames.length() - 2);
        }

        return shippingMethodNames;
    }


    /**
     * Marketplace and location results are ignored; only the default country changes the views.
     */
    @Override
    public final void onMarketplaceDetected(String location, String country) {
        //no callback
    }

    @Override
    public final void onMarketplaceDetectionFailed() {
        //no callback
    }


    @Override
    public final void onLocationDetected(final Location location) {
        //do nothing
    }

    /**
     * For an item with at least one international method and a non-empty country code, sets the
     * international text to one string when the code is in the knownCodes field and another
     * otherwise, both filled with the country name; internationalShippingText must already be
     * bound, and otherwise the text is left unchanged.
     */
    @Override
    public final void onDefaultCountryDetected(final String countryCode) {

        final Set<String> knownCodes = this.knownCodes;

        if (shopItem.getShopShippingMethods() != null) {
            boolean isInternational = false;
            for (final GMBridgeShopShippingMethod method : shopItem.getShopShippingMethods()) {
                isInternational |= method.isInternational;
            }

            if (isInternational) {
                String country = GMUtils.getCountryName(countryCode);
                if (!TextUtils.isEmpty(countryCode)) {
                    if (knownCodes.contains(countryCode)) {

                        internationalShippingText.setText(resources.getString(2131165386, country));
                    } else {

                        internationalShippingText.setText(resources.getString(2131165391, country));
                    }
                }
            }
        }
    }
}
