/*
 * Shows the payment step of checkout for the member's default card, lists the cart items with item
 * subtotal, shipping and grand total, and submits the order. onCreateView reads the shared
 * checkout data container and fills the item rows through addItemRows, which also fills
 * orderItems, itemSubtotal, totalCampaignValue and campaignIds. Only after that does it call
 * buildOrder, which reads those fields, so that order of calls must hold. Submitting runs a chain
 * of network stages held one at a time in the networkDelegate field: CreateOrderDelegate creates
 * the order, PaymentDelegate charges the card unless shipping is deferred, and RemoveCartDelegate
 * deletes the shop's cart and reports completion. Each stage replaces networkDelegate before it
 * starts, so onDestroy cancels whichever stage is current, and results and errors go to the
 * proceed listener.
 */
package com.valvilio.shopping.checkout;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.cart.CartUtils;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.mall.MallConfigFactory;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.network.CustomNetworkImageView;
import com.valvilio.shopping.common.network.GMServerError;
import com.valvilio.shopping.common.network.URLManager;
import com.valvilio.shopping.common.tracking.TrackingHelper;
import com.valvilio.shopping.common.viewconfigurator.MarketplaceViewConfigurator;
import com.valvilio.shopping.search.model.CategoryTree;
import com.valvilio.shopping.webview.WebViewActivity;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.Config;
import jp.co.valvilio.api.globalmall.io.GMCartShopDeleteRequest;
import jp.co.valvilio.api.globalmall.io.GMCheckoutCreateRequest;
import jp.co.valvilio.api.globalmall.io.GMPaymentRequest;
import jp.co.valvilio.api.globalmall.model.GMBridgeShopItemVariant;
import jp.co.valvilio.api.globalmall.model.GMCard;
import jp.co.valvilio.api.globalmall.model.GMCartResult;
import jp.co.valvilio.api.globalmall.model.GMCategoryListResult;
import jp.co.valvilio.api.globalmall.model.GMCheckoutCreateResult;
import jp.co.valvilio.api.globalmall.model.GMItem;
import jp.co.valvilio.api.globalmall.model.GMOrder;
import jp.co.valvilio.api.globalmall.model.GMOrderItem;
import jp.co.valvilio.api.globalmall.model.GMOrderPackage;
import jp.co.valvilio.api.globalmall.model.GMOrderPayment;
import jp.co.valvilio.api.globalmall.model.GMOrderRecipient;
import jp.co.valvilio.api.globalmall.model.GMOrderShopper;
import jp.co.valvilio.api.globalmall.model.GMPaymentItem;
import jp.co.valvilio.api.globalmall.model.GMPaymentOrder;
import jp.co.valvilio.api.globalmall.model.GMPaymentRequestModel;
import jp.co.valvilio.api.globalmall.model.GMPaymentResult;
import jp.co.valvilio.api.globalmall.model.GMPaymentShippingAddress;
import jp.co.valvilio.api.globalmall.model.GMShippingFeeCalculateResult;
import jp.co.valvilio.api.globalmall.model.GMShopItem;
import jp.co.valvilio.api.globalmall.model.GMShopPaymentMethod;
import jp.co.valvilio.api.globalmall.model.GMShopShippingMethod;
import jp.co.valvilio.api.globalmall.model.GMTypeCampaign;
import jp.co.valvilio.api.globalmall.model.GMUserAddress;
import jp.co.valvilio.api.globalmall.model.GMUserCard;
import jp.co.valvilio.api.globalmall.model.GMUserMemberGetResult;
import jp.co.valvilio.api.globalmall.utils.GMHeaderUtils;

/**
 * Final checkout screen fragment; all checkout state it reads (member, cart, shop, shipping fee,
 * token) comes from getCheckoutDataContainer(), and its outcomes are reported through
 * getOnProceedListener() and getRefreshListener().
 */
public class CheckoutBillingFragment extends CheckoutFragment {
    final private static String TAG2 = CheckoutBillingFragment.class.getSimpleName();

    /**
     * Member data read once in onCreateView; its default card and default address feed the
     * display, the order and the payment request.
     */
    GMUserMemberGetResult memberInfo;
    Button submitButton;
    EditText securityCodeInput;
    ForegroundColorSpan priceColorSpan;

    String currencyCode;
    String currencyPattern;

    /**
     * Current network stage; it starts as a CreateOrderDelegate and is replaced by the next stage
     * as each response arrives, so it always points at the request onDestroy should cancel.
     */
    NetworkDelegate networkDelegate;
    Button otherPaymentButton;
    private final int emptyCount = 0;
    private final int oneCount = 1;
    private final int zeroCountA = 0;
    private final int zeroCountB = 0;

    /**
     * Both totals are rebuilt on each onCreateView: addItemRows resets itemSubtotal to zero, and
     * grandTotal is itemSubtotal plus shipping.
     */
    BigDecimal itemSubtotal = new BigDecimal(0);
    BigDecimal grandTotal = new BigDecimal(0);

    /**
     * Sum over rows of price times quantity times the item's campaign multiplier; shown as the
     * item count text and reset by addItemRows.
     */
    long totalCampaignValue = 0;

    /**
     * Filled by addItemRows and read by buildOrder and by the payment request in
     * CreateOrderDelegate.onResponse, so both see the same rows.
     */
    ArrayList<GMOrderItem> orderItems = new ArrayList<>();
    /**
     * Ids merged from all order items; sets drop duplicates, and addItemRows adds to them without
     * clearing them first.
     */
    Set<String> campaignIds = new HashSet<>();
    Set<String> shippingMethodIds = new HashSet<>();

    /**
     * A boolean indicating whether the UI is disabled or not
     */
    boolean uiDisabled = false;

    /**
     * Builds the card summary, decides between the expired-card form and the regular form, and in
     * the regular form fills items and totals, builds the order and wires the submit button. The
     * other-payment button, divider and tracking are set up in both cases.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        // The retained instance keeps fields such as uiDisabled and networkDelegate across
        // activity recreation, while the views are rebuilt here.
        setRetainInstance(true);

        memberInfo = getCheckoutDataContainer().getMemberInfo();
        priceColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.orange1));

        currencyCode = MallConfigManager.INSTANCE.getMallConfig().getCurrency().getCurrencyCode();

        currencyPattern = MallConfigManager.INSTANCE.getMallConfig().getCurrencyPattern();


        final View rootView2 = MallConfigManager.INSTANCE.inflateLayout(getActivity(), R.layout.fragment_checkoutbilling_japan, container);
        // Handle the shipping row in case we don't have a price
        final View shippingRow = rootView2.findViewById(R.id.shipping);

        // Only the default card is shown and charged; a member without one fails on the calls
        // below.
        final GMUserCard defaultCard = memberInfo.getDefaultCard();

        TextView cardNumberText = (TextView) rootView2.findViewById(R.id.credit_card_no_text);
        String cardDigits = "";
        String cardNo = defaultCard.getCardNo();

        // Shows only the last four characters of the card number, e.g. "ABCD1234" gives "1234";
        // shorter or null numbers show an empty string.
        if (cardNo != null && cardNo.length() >= 4) {
            cardDigits = cardNo.substring(cardNo.length() - 4);
        }
        cardNumberText.setText(String.format(getString(R.string.checkout_billing_creditcardnumberprepend), cardDigits));


        String expires = defaultCard.getExpireMonth() + "/" + defaultCard.getExpireYear();
        TextView cardExpirationText = (TextView) rootView2.findViewById(R.id.credit_card_expiration_text);
        cardExpirationText.setText(expires);


        TextView nameOnCardText = (TextView) rootView2.findViewById(R.id.name_on_card_text);
        nameOnCardText.setText(defaultCard.getOwnerName());
        securityCodeInput = (EditText) rootView2.findViewById(R.id.security_code_input);

        final View cardExpiredTextWrapper = rootView2.findViewById(R.id.card_expired_text_wrapper);
        final View cardSecurityCeodeWrapper =  rootView2.findViewById(R.id.card_edittext_wrapper);
        final View cardSecurityCodeHint = rootView2.findViewById(R.id.security_code_hint);

        final String expireYear = defaultCard.getExpireYear();
        final String expireMonth  = defaultCard.getExpireMonth();

        final Calendar now = Calendar.getInstance();
        // Expiry month and year must be numeric strings; parseInt throws NumberFormatException
        // otherwise.
        final int expYear = Integer.parseInt(expireYear);
        final int expMonth = Integer.parseInt(expireMonth);
        // Every branch below reassigns this value. Calendar.MONTH is zero-based, so 1 is added: if
        // the current month is 6 (MONTH returns 5), a card expiring in month 5 of the current year
        // is expired and one expiring in month 6 is not. Any earlier year counts as expired and
        // any later year as valid.
        boolean isCardExpired = true;

        //if the current year is past the card expiration year
        if (expYear < now.get(Calendar.YEAR)) {
            isCardExpired = true;
            //if current year = card expiration year and card expiration month < current month
            //            (Jan is 0 month)
        } else if (expYear == now.get(Calendar.YEAR) && (expMonth < (now.get(Calendar.MONTH) + 1))) {
            isCardExpired = true;
        } else {
            isCardExpired = false;
        }

        final GMShippingFeeCalculateResult shippingFeeCalculateResult = getCheckoutDataContainer().getShippingFee();
        // Throughout this class a shipping-fee status of 404 is treated as deferred shipping; this
        // flag is true when a fee is known.
        final boolean activateCreditCardDelayedSum = !(shippingFeeCalculateResult.getStatus() == 404);
        // The expired-card form is used only when a fee is known; with deferred shipping even an
        // expired card gets the regular form. In the expired form no item rows, order, delegate or
        // submit listener are created, so submitButton and networkDelegate stay null.
        if (isCardExpired && activateCreditCardDelayedSum) {
            //UI for an expired card
            securityCodeInput.setEnabled(false);
            securityCodeInput.setHint("");
            cardExpiredTextWrapper.setVisibility(View.VISIBLE);
            cardSecurityCeodeWrapper.setVisibility(View.GONE);
            cardSecurityCodeHint.setVisibility(View.GONE);
        } else {
            //UI for regular credit card payment
            //re-enable the securityCodeInput
            securityCodeInput.setEnabled(true);
            securityCodeInput.setHint(R.string.security_code_hint);
            //change the hint in the edit text field

            // inflate item rows
            addItemRows(inflater, (LinearLayout)rootView2.findViewById(R.id.item_rows));

            ((TextView) rootView2.findViewById(R.id.item_subtotal)).setText(GMUtils.formatColoredPrice(priceColorSpan,
                currencyPattern,
                GMUtils.formatPrice(itemSubtotal.doubleValue(), MallConfigManager.INSTANCE.getMallConfig().getCurrency()), true));
            TextView shippingFeeText = (TextView) rootView2.findViewById(R.id.shipping_text);

            // Stays 0 for deferred shipping, so the grand total then equals the item subtotal.
            double shipping = 0;

            // Deferred shipping shows the posting-month note and a deferred-shipping text instead
            // of a price, and hides the shipping row.
            if (!activateCreditCardDelayedSum){
                rootView2.findViewById(R.id.posting_month_text).setVisibility(View.VISIBLE);
                shippingFeeText.setText(getString(R.string.checkout_billing_defershipping));
                shippingRow.setVisibility(View.GONE);
            } else {
                // The fee arrives as a string; parseDouble throws on a null or non-numeric value.
                shipping = Double.parseDouble(shippingFeeCalculateResult.getShippingFee());
                shippingFeeText.setText(GMUtils.formatColoredPrice(priceColorSpan,
                    currencyPattern,
                    GMUtils.formatPrice(shipping, MallConfigManager.INSTANCE.getMallConfig().getCurrency()), true));
                shippingRow.setVisibility(View.VISIBLE);
            }

            // Example: a subtotal of 750 and shipping of 120 give 870. This grand total is later
            // the amount charged in the payment request.
            grandTotal = itemSubtotal.add(new BigDecimal(shipping));
            ((TextView) rootView2.findViewById(R.id.grandtotal)).setText(GMUtils.formatColoredPrice(priceColorSpan,
                currencyPattern,
                GMUtils.formatPrice(grandTotal.doubleValue(), MallConfigManager.INSTANCE.getMallConfig().getCurrency()), true));
            TextView itemCountText = (TextView) rootView2.findViewById(R.id.items_count);

            // The count line is filled from totalCampaignValue, formatted as an amount. The plural
            // form uses quantity 1 only when the value is exactly 1 and 2 otherwise, so 0 and 1500
            // both take the second form.
            String itemsCount = GMUtils.formatAmount(totalCampaignValue, MallConfigManager.INSTANCE.getMallConfig().getCurrency());
            if (totalCampaignValue == 1) {
                itemCountText.setText(getResources().getQuantityString(R.plurals.checkout_billing_itemcount, 1, itemsCount));
            } else {
                itemCountText.setText(getResources().getQuantityString(R.plurals.checkout_billing_itemcount, 2, itemsCount));
            }

            // Must stay after addItemRows, because buildOrder reads orderItems, itemSubtotal and
            // campaignIds that addItemRows fills.
            GMOrder newOrder = buildOrder(memberInfo);

            String token = getCheckoutDataContainer().getToken();
            // The first stage holds the built order and token; clicking submit only calls start on
            // whatever networkDelegate holds at that moment.
            networkDelegate = new CreateOrderDelegate(newOrder, token);
            submitButton = (Button)rootView2.findViewById(R.id.proceed_button);
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The security code is read at click time, and PaymentDelegate.start reads the
                    // field again before each send.
                    String securityCode = securityCodeInput.getText().toString();
                    // With deferred shipping the security code is not checked and submission
                    // starts at once. Otherwise the code must be 3 or 4 characters: "12" or
                    // "12345" shows the dialog, while "123" or "1234" submits. Disabling the UI
                    // and setting uiDisabled before start keeps the button from being tapped again
                    // while the chain runs.
                    if (shippingFeeCalculateResult.getStatus() == 404) {
                        setUiEnabled(false);
                        uiDisabled = true;
                        networkDelegate.start();
                    } else if (TextUtils.isEmpty(securityCode) || securityCode.length() < 3 || securityCode.length() > 4) {
                        //Display the appropriate message.
                        String errorMessage = getString(R.string.checkout_billing_invalidsecuritycodemessage);

                        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                            .setNeutralButton(R.string.ok, null)
                            .setMessage(errorMessage)
                            .show();
                        GMUtils.styleDialog(getActivity(), dialog);
                    } else {
                        setUiEnabled(false);
                        uiDisabled = true;
                        networkDelegate.start();
                    }
                }
            });
        }

        // Set up in both forms, so a member with an expired card can still pay another way through
        // the web checkout page.
        otherPaymentButton = (Button)rootView2.findViewById(R.id.other_card_button);
        otherPaymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = URLManager.buildUrl(URLManager.URLType.CHECKOUT);
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                // The URL gets the tracker's parameters for the CartUseOtherPayment page id before
                // it is passed to WebViewActivity as the "url" extra.
                intent.putExtra("url", App.get().getTracker().appendTrackingParams(url,
                        TrackingHelper.PageID.CartUseOtherPayment));
                getActivity().startActivity(intent);
            }
        });

        // The divider shows only when both the shipping row and the security code wrapper are
        // visible. Deferred shipping hides the row and an expired card hides the wrapper, and
        // either one removes the divider.
        if ((shippingRow.getVisibility() == View.VISIBLE) && (cardSecurityCeodeWrapper.getVisibility() == View.VISIBLE)) {
            rootView2.findViewById(R.id.divider).setVisibility(View.VISIBLE);
        } else {
            rootView2.findViewById(R.id.divider).setVisibility(View.GONE);
        }

        // Tracking runs for shops that are not test shops, or for any shop when mock mode is on.
        if (!getCheckoutDataContainer().getShopInfo().testShop || Config.mockMode) {

            final ArrayList<Integer> categoryIds = new ArrayList<>();
            for (GMShopItem item : getCheckoutDataContainer().getItemListInfo()) {
                categoryIds.add(item.getRakutenCategoryId());
            }

            final TrackingHelper tracker = App.get().getTracker();
            final String shippingMethodName = getCheckoutDataContainer().getSelectedShippingMethod().getName();
            // Submits the tracking call on the tracker's executor
            tracker.trackCheckoutPayment(shippingMethodName);
        }
        return rootView2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no stage was created, as in the expired-card form; otherwise the current stage
        // is cancelled so its callbacks are not acted on after the fragment is gone.
        if (networkDelegate != null) {
            networkDelegate.cancel();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().findViewById(R.id.payment_tab).setSelected(true);

        // uiDisabled survives recreation through the retained instance, so a submission started
        // before recreation leaves the rebuilt controls disabled.
        if (uiDisabled) {
            setUiEnabled(false);
        }
        getActivity().setTitle(R.string.checkout_billing_title);

    }

    /**
     * Helper method to disable/enable the checkout UI
     * @param flag true to enable the UI, false to disable it
     */
    private void setUiEnabled(boolean flag) {
        // Submit, other payment, the security code field and the refresh indicator always change
        // together: enabling stops the refresh indicator and disabling starts it. submitButton is
        // only set in the regular form.
        if (flag) {
            submitButton.setEnabled(true);
            otherPaymentButton.setEnabled(true);
            getRefreshListener().stopRefreshing();

            //re-enable the security code input field
            securityCodeInput.setEnabled(true);

        } else {
            submitButton.setEnabled(false);
            otherPaymentButton.setEnabled(false);
            getRefreshListener().startRefreshing();

            //disable the security code input field
            securityCodeInput.setEnabled(false);

        }
    }

    /**
     * Caches a cart row's child views in the row's tag so they are looked up once per row view.
     */
    static final class ItemHolder {
        public final TextView nameText;
        public final TextView variantLabelTwo;

        public final TextView quantityText;
        public final TextView priceText;
        public final TextView extraText;

        public final TextView variantOneText;
        public final TextView variantTwoText;

        public final CustomNetworkImageView image;
        public final View rowView;

        private ItemHolder(View rowView) {
            nameText = (TextView) rowView.findViewById(R.id.cart_item_name);
            // The rowView field holds the cart_view_section child, not the row view passed in.
            this.rowView = rowView.findViewById(R.id.cart_view_section);
            image = (CustomNetworkImageView) rowView.findViewById(R.id.cart_item_image);

            variantOneText = (TextView) rowView.findViewById(R.id.cart_item_variantone_text);
            variantTwoText = (TextView) rowView.findViewById(R.id.cart_item_varianttwo_text);

            quantityText = (TextView) rowView.findViewById(R.id.cart_item_quantity_text);

            priceText = (TextView) rowView.findViewById(R.id.cart_item_price_text);
            extraText = (TextView) rowView.findViewById(R.id.cart_item_extra_text);
            variantLabelTwo = (TextView) rowView.findViewById(R.id.cart_item_varianttwotext);

            // Storing the holder in the tag is what lets from() reuse it for the same view.
            rowView.setTag(this);
        }

        /**
         * Returns the holder already in the tag when there is one; otherwise it builds a new one,
         * which stores itself in the tag.
         */
        public static ItemHolder from(View rowView) {
            return rowView.getTag() instanceof ItemHolder
                    ? (ItemHolder) rowView.getTag()
                    : new ItemHolder(rowView);
        }
    }

    /**
     * Walks the cart items in cart order and matches each to its shop item by item id. Each item
     * with a matching variant gets a row, adds to the subtotal and campaign value, and becomes one
     * GMOrderItem. Its campaign ids and shipping carrier ids for the selected method are merged
     * into the shared sets, and the row is attached to the container.
     */
    private void addItemRows(LayoutInflater inflater, LinearLayout container) {
        final GMItem[] userItems = getCheckoutDataContainer().getCartInfo().getItems();

        final Map<Object, GMShopItem> shopItemMap = new HashMap<>();
        boolean isFirstRow = true;

        // Resets the per-call results so a rebuilt view does not double the rows' totals or order
        // items.
        orderItems.clear();
        itemSubtotal = new BigDecimal(0);
        totalCampaignValue = 0;

        // When the shop item list has several entries with the same id, the first one wins.
        for (GMShopItem i : getCheckoutDataContainer().getItemListInfo()) {
            if (!shopItemMap.containsKey(i.getItemId())) {
                shopItemMap.put(i.getItemId(), i);
            }
        }

        for (GMItem item : userItems) {
            GMShopItem shopItem = shopItemMap.get(item.getItemId());
            View itemRow;
            View dividerView;

            // Dividers are 1 pixel high and go before every row but the first.
            if (!isFirstRow) {
                dividerView = new View(getActivity());
                dividerView.setBackgroundColor(getResources().getColor(R.color.divider));
                dividerView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        1));

                container.addView(dividerView);

            } else {
                isFirstRow = false;
            }

            // Inflated without a parent and attached only at the end of the loop body, so a
            // skipped item leaves no row in the container.
            itemRow = inflater.inflate(R.layout.fragment_cart_item, null);
            ItemHolder holder = ItemHolder.from(itemRow);

            holder.nameText.setText(shopItem.getName());

            // Only the first image is shown, with its alt text as content description; items with
            // a null or empty image array keep the view as inflated.
            if (shopItem.getImages() != null && shopItem.getImages().length > 0) {
                Uri uri = GMUtils.toImageUri(shopItem.getImages()[0].getLocation());
                holder.image.setImageUrl(uri.toString(), App.get().getImageLoader());
                holder.image.setContentDescription(shopItem.getImages()[0].getAlt());
            }
            final GMBridgeShopItemVariant bridgeShopItemVariant = shopItem.findVariant(item.getItemVariantId());

            // Skip the row when the variant is missing
            if (bridgeShopItemVariant == null) {
                // Only this item gets no row, no subtotal and no order item; later cart items are
                // still added.
                continue;
            }

            // Variant values are read by the same index as the labels, so a variant needs at least
            // as many values as there are labels. Example: labels ["Size","Color"] and values
            // ["M","Red"] show "Size: M" and "Color: Red"; a third label is ignored.
            if (shopItem.getVariantLabels() != null && shopItem.getVariantLabels().length > 0) {
                String variantOneText = shopItem.getVariantLabels()[0] + ": " + bridgeShopItemVariant.getVariantValues()[0];

                holder.variantOneText.setText(variantOneText);
                holder.variantOneText.setVisibility(View.VISIBLE);

                if (shopItem.getVariantLabels().length > 1) {
                    String variantTwoLabel = shopItem.getVariantLabels()[1];
                    holder.variantLabelTwo.setVisibility(View.GONE);
                    String variantTwoText = variantTwoLabel + ": " + bridgeShopItemVariant.getVariantValues()[1];
                    holder.variantTwoText.setText(variantTwoText);
                    holder.variantTwoText.setVisibility(View.VISIBLE);
                }
            }

            // The prefix from resources is followed by the quantity, e.g. prefix plus "3".
            String quantityText = getString(R.string.quantity_checkout_text_prepend) + Integer.toString(item.getQuantity());
            holder.quantityText.setText(quantityText);

            // Unit price from the variant's default pricing; the row shows the unit price, not the
            // line total.
            BigDecimal price = new BigDecimal(bridgeShopItemVariant.getDefaultPricing().getPrice());
            holder.priceText.setText(GMUtils.formatColoredPrice(priceColorSpan,
                currencyPattern,
                GMUtils.formatPrice(price.doubleValue(), MallConfigManager.INSTANCE.getMallConfig().getCurrency()), true));

            // The subtotal is accumulated across rows, starting from zero.
            itemSubtotal = itemSubtotal.add(price.multiply(new BigDecimal(item.getQuantity())));

            // calculate the total mall campaign value
            int campaignValue = GMUtils.getCampaignMultiplier(shopItem.getCampaigns());
            // Example: unit price 250 and quantity 3 add 750 to the subtotal. With a campaign
            // multiplier of 2 they add 1500 here. longValue drops any fraction before multiplying,
            // so a line total of 12.5 counts as 12.
            totalCampaignValue += price.multiply(BigDecimal.valueOf(item.getQuantity())).longValue() * campaignValue;


            // The item's page URL is built from the shop URL and the item's base SKU and stored in
            // the order item.
            String url = URLManager.buildItemUrl(getCheckoutDataContainer().getShopInfo().getShopUrl(), shopItem.getBaseSku());

            GMOrderItem orderItem = new GMOrderItem(shopItem, bridgeShopItemVariant, url, item.getQuantity());

            // The category id is stored as a decimal string, which is the form
            // setTopLevelCategoryIds parses back.
            orderItem.setRakutenCategoryId(Integer.toString(shopItem.getRakutenCategoryId()));
            orderItems.add(orderItem);

            // Items without campaign ids add nothing; ids shared by several items are kept once.
            if (orderItem.getMallCampaignIds() != null) {
                campaignIds.addAll(orderItem.getMallCampaignIds());
            }

            // Carrier ids depend on the shipping method selected earlier in checkout.
            List<String> shippingCarrierIds = orderItem.getShippingCarrierIds(getCheckoutDataContainer().getSelectedShippingMethod().getShopShippingMethodId());
            shippingMethodIds.addAll(shippingCarrierIds);

            container.addView(itemRow);
        }

    }

    /**
     * Builds the order from the member, the rows from addItemRows and the container's selections:
     * one shopper, one payment, one package and one recipient. It also sets mall, merchant and
     * shop ids, the test flag and the collected campaigns. Shopper and recipient share the name
     * formatted by the mall's view configurator from the default address.
     */
    private GMOrder buildOrder(GMUserMemberGetResult memberInfo) {
        String ward = null;

        MarketplaceViewConfigurator configurator = MallConfigFactory.createViewConfigurator(MallConfigManager.INSTANCE.getMallConfig());
        String name = configurator.formatAddressName(memberInfo.getDefaultAddress());

        GMOrder order = new GMOrder();
        order.setClientDeviceCode(TrackingHelper.getClientDeviceCode(getActivity()));

        //Common Setup for GMOrderShopper
        GMOrderShopper shopper = new GMOrderShopper(memberInfo);
        shopper.setName(name);
        order.setShopper(shopper);

        // The array is sized to the list, so it holds exactly the rows that got order items;
        // skipped cart items are absent.
        GMOrderItem[] orderItemArr = orderItems.toArray(new GMOrderItem[orderItems.size()]);
        order.setOrderItems(orderItemArr);

        GMShopPaymentMethod paymentMethod = getCheckoutDataContainer().getSelectedPaymentMethod();

        //Common setup of GMOrderPayment
        GMOrderPayment orderPayment = new GMOrderPayment(
            paymentMethod,
            currencyCode,
            itemSubtotal.doubleValue());
        // The order payment carries only the item subtotal; shipping is sent separately as the
        // order's shipping fee.
        order.setOrderPayments(new GMOrderPayment[] { orderPayment });

        GMShopShippingMethod shippingMethod = getCheckoutDataContainer().getSelectedShippingMethod();

        GMShippingFeeCalculateResult shippingFeeResult = getCheckoutDataContainer().getShippingFee();
        // With deferred shipping the order's shipping fee is left unset.
        if (shippingFeeResult.getStatus() != 404) {
            order.setShippingFee(shippingFeeResult.getShippingFee());
        }
        String shippingCampaignId = null;
        if (shippingFeeResult.getCampaign() != null) {
            shippingCampaignId = shippingFeeResult.getCampaign().getCampaignId();
        }
        // The whole order ships as one package; the campaign id is null when the fee result
        // carries no campaign.
        GMOrderPackage[] pkgList = { new GMOrderPackage(shippingMethod, shippingCampaignId) };
        order.setOrderPackages(pkgList);
        GMOrderRecipient recipient = new GMOrderRecipient(memberInfo);
        recipient.setName(name);
        // City and state code replace the recipient's values only when the conversions return
        // non-null; otherwise whatever the GMOrderRecipient constructor set stays.
        String city = GMUtils.toCityName(memberInfo.getDefaultAddress().getLocality());
        String regionCode = null;
        // A state code is derived only for the mall id "id".
        if (MallConfigManager.INSTANCE.getMallConfig().getMallId().equals("id")) {
            regionCode = GMUtils.toStateCode(memberInfo.getDefaultAddress().getRegion());
        }
        if (city != null) {
            recipient.setCity(city);
        }
        if (regionCode != null) {
            recipient.setStateCode(regionCode);
        }
        GMOrderRecipient[] recipientList = { recipient };
        order.setRecipients(recipientList);

        order.setMallId(MallConfigManager.INSTANCE.getMallConfig().getMallId());
        order.setMerchantId(getCheckoutDataContainer().getShopInfo().getMerchantId());
        order.setShopId(getCheckoutDataContainer().getShopInfo().getShopId());
        order.setTest(getCheckoutDataContainer().getShopInfo().testShop);

        List<GMTypeCampaign> campaigns = new ArrayList<>();
        for (String id : campaignIds) {
            campaigns.add(new GMTypeCampaign(id));
        }
        // The campaigns field is set only when at least one id was collected; HashSet gives no
        // fixed order to the array.
        if (!campaigns.isEmpty()) {
            GMTypeCampaign[] campaignArray = new GMTypeCampaign[campaigns.size()];
            campaignArray = campaigns.toArray(campaignArray);

            order.setCampaigns(campaignArray);
        }

        return order;
    }


    @Deprecated
    private void setTopLevelCategoryIds(ArrayList<GMOrderItem> orderItemArrayList) {
        if (orderItemArrayList != null) {
            for (GMOrderItem orderItem : orderItemArrayList) {
                if (orderItem.getRakutenCategoryId() != null) {
                    GMCategoryListResult dataIdResultItem = CategoryTree.INSTANCE.findFirstCategory(getActivity(), Integer.parseInt(orderItem.getRakutenCategoryId()));

                    if (dataIdResultItem != null) {
                        orderItem.setRakutenCategoryId(Integer.toString(dataIdResultItem.getRakutenCategoryId()));
                    }
                }
            }
        }
    }

    /**
     * First network stage: posts the order. On success it saves the order number and starts either
     * cart removal (deferred shipping) or the card payment.
     */
    class CreateOrderDelegate implements Response.ErrorListener, Response.Listener<GMCheckoutCreateResult>, NetworkDelegate {

        private final GMOrder order;
        private final String token;

        Request request;

        public CreateOrderDelegate(GMOrder order, String token) {
            this.order = order;
            this.token = token;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final void onErrorResponse(VolleyError error) {
            // When the error carries a response, its HTTP status picks the message resource, with
            // the generic message for any unlisted status. The UI stays disabled, and the message
            // goes to the proceed listener's onError.
            GMServerError serverError = GMServerError.fromVolleyError(error);
            if (error.networkResponse != null) {
                String response = new String(error.networkResponse.data);
                int stringError = R.string.api_genericmessage;
                switch (error.networkResponse.statusCode) {
                    case 460:
                        stringError = R.string.checkoutbilling_order_missingprofile;
                        break;
                    case 462:
                        stringError = R.string.checkoutbilling_order_paymentunavailable;
                        break;
                    case 463:
                        stringError = R.string.checkoutbilling_order_paymentmethodinvalid;
                        break;
                    case 464:
                        stringError = R.string.checkoutbilling_order_orderfailed;
                        break;
                    case 466:
                        stringError = R.string.checkoutbilling_order_shippingaddressinvalid;
                        break;
                    case 468:
                        stringError = R.string.checkoutbilling_order_missingitemprice;
                        break;
                    case 471:
                        stringError = R.string.checkoutbilling_order_shoptest;
                        break;
                    case 473:
                        stringError = R.string.checkoutbilling_order_expired;
                        break;
                    case 503:
                        stringError = R.string.api_retryisdown;
                        break;
                    default:
                        stringError = R.string.api_genericmessage;
                }
                String errorMessage = getString(stringError);
                getOnProceedListener().onError(errorMessage);
            } else {
                // Without a response, a session expiry detected either way shows a toast and
                // triggers onSessionTimeout; any other failure gets the generic message.
                if (GMUtils.isSessionExpired(error) || serverError.isSessionTimeout()) {
                    Toast.makeText(getActivity(), "Session timed-out", Toast.LENGTH_LONG).show();
                    getOnProceedListener().onSessionTimeout();
                } else {
                    String message = getString(R.string.api_genericmessage);
                    getOnProceedListener().onError(message);
                }
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final void onResponse(GMCheckoutCreateResult response) {
            response.getStatus();
            String orderNumber = response.getOrder().getOrderNumber();

            // The order number is saved before the next stage starts, so it is available even if
            // payment or cart removal fails.
            getCheckoutDataContainer().setOrderNumber(orderNumber);
            // Deferred shipping skips payment entirely and goes straight to cart removal.
            if (getCheckoutDataContainer().getShippingFee().getStatus() == 404) {
                networkDelegate = new RemoveCartDelegate();
                networkDelegate.start();
            } else {
                GMPaymentRequestModel model = new GMPaymentRequestModel();

                MarketplaceViewConfigurator configurator = MallConfigFactory.createViewConfigurator(MallConfigManager.INSTANCE.getMallConfig());
                // The mall's checkout amount format is applied to both the card amount and the
                // gross amount below.
                DecimalFormat decimalFormat = configurator.getCheckoutAmountFormat();

                List<GMPaymentItem> paymentItems = new ArrayList<>();
                // One payment item per order item, followed by one shipping item when the fee is
                // known, so the items match what the screen listed.
                for (GMOrderItem item : orderItems) {
                    paymentItems.add(new GMPaymentItem(item));
                }
                // If the shipping fee is not deferred, add the shipping fee as an additional item in the payment request model
                GMShippingFeeCalculateResult standardShippingFee = getCheckoutDataContainer().getShippingFee();
                if (standardShippingFee.getStatus() != 404) {
                    GMPaymentItem shippingFeePaymentItem = new GMPaymentItem();
                    shippingFeePaymentItem.setShippingFeeParams(standardShippingFee.getShippingFee());
                    paymentItems.add(shippingFeePaymentItem);
                }

                GMUserMemberGetResult memberInfo = getCheckoutDataContainer().getMemberInfo();
                GMUserAddress userAddress = memberInfo.getDefaultAddress();
                GMPaymentShippingAddress shippingAddress = new GMPaymentShippingAddress(userAddress);
                String name = configurator.formatAddressName(userAddress);
                shippingAddress.setName(name);

                // When the address has no city, the mall ids "sg" and "es" get a fixed city name;
                // other malls send the empty city as is.
                if (TextUtils.isEmpty(shippingAddress.getCity())) {
                    if (MallConfigManager.INSTANCE.getMallConfig().getMallId().equals("sg")) {
                        shippingAddress.setCity("Singapore");
                    } else if (MallConfigManager.INSTANCE.getMallConfig().getMallId().equals("es")) {
                        shippingAddress.setCity("Barcelona");
                    }
                }

                GMPaymentOrder paymentOrder = new GMPaymentOrder();
                paymentOrder.setEmail(getCheckoutDataContainer().getMemberInfo().getProfile().getEmail());
                paymentOrder.setIpAddress(GMUtils.getIPAddress());
                paymentOrder.setShippingAddress(shippingAddress);
                paymentOrder.setItems(paymentItems.toArray(new GMPaymentItem[paymentItems.size()]));
                model.setOrder(paymentOrder);

                GMCard card = new GMCard();
                card.setCardToken(CheckoutBillingFragment.this.memberInfo.getDefaultCard().getCardToken());
                // The card amount and the gross amount are both the grand total including
                // shipping, unlike the order payment, which holds only the subtotal.
                card.setAmount(grandTotal.doubleValue(), decimalFormat);
                card.setSecurityCode(String.valueOf(securityCodeInput.getText()));
                model.setCard(card);
                model.setMerchantId(getCheckoutDataContainer().getShopInfo().getMerchantId());
                model.setShopId(getCheckoutDataContainer().getShopInfo().getShopId());
                model.setMallId(MallConfigManager.INSTANCE.getMallConfig().getMallId());
                // The payment is tied to the created order through the order id of its first
                // payment status entry.
                model.setPaymentId(response.getOrder().getOrderPaymentStatuses()[0].getOrderId());
                model.setCurrencyCode(currencyCode);
                model.setGrossAmount(grandTotal.doubleValue(), decimalFormat);

                String token = getCheckoutDataContainer().getToken();

                // From here on networkDelegate is the payment stage, so a later submit after a
                // security code error or pending result re-sends the payment rather than creating
                // another order.
                networkDelegate = new PaymentDelegate(model, token);
                networkDelegate.start();
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final void start() {

            // The builder supplies the endpoint URL; the order and token travel to the request as
            // a Bundle, and this delegate handles both the success and error callbacks.
            GMCheckoutCreateRequest.Builder builder = new GMCheckoutCreateRequest.Builder(order, token);
            String url = builder.buildUrl("engine/api/GlobalShopping/CheckoutOrderCreate");
            Bundle params = new Bundle();
            params.putParcelable("order", builder.order);
            params.putString("token", builder.token);
            GMCheckoutCreateRequest createOrderRequest = new GMCheckoutCreateRequest(params, url, this, this);
            App.get().getQueue().add(createOrderRequest);

            // Kept so cancel can reach the queued request.
            request = createOrderRequest;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final void cancel() {
            // Does nothing before start has queued a request.
            if (request != null) {
                if (!request.e) {
                    request.d = true;
                }
            }
        }
    }

    /**
     * Second stage: sends the card payment with a single attempt. A security code error or pending
     * result re-enables the UI for a resubmit; success, or the "already_completed" error code,
     * moves on to cart removal.
     */
    class PaymentDelegate implements Response.ErrorListener, Response.Listener<GMPaymentResult>, NetworkDelegate {
        private final GMPaymentRequestModel requestModel;
        private final String token;
        GMPaymentRequest request;
        /**
         * With a 60 second timeout, a retry count of 0 and a retry that rethrows, Volley sends the
         * payment once and fails it on timeout instead of resending.
         */
        final RetryPolicy retryPolicy = new RetryPolicy() {
            private int timeout = 60000;

            public int getCurrentTimeout() {
                return timeout;
            }

            public int getCurrentRetryCount() {
                return 0;
            }

            @Override
            public final void retry(VolleyError volleyError) throws VolleyError {
                throw volleyError;
            }
        };

        public PaymentDelegate(GMPaymentRequestModel requestModel, String token) {
            this.requestModel = requestModel;
            this.token = token;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final void onErrorResponse(VolleyError error) {
            // A response body that mentions the card security code shows the invalid-code dialog
            // and re-enables the UI, so the member can fix the code and submit again. Any other
            // body is a session timeout or a generic error.
            GMServerError serverError = GMServerError.fromVolleyError(error);
            if (error.networkResponse != null) {
                String response = new String(error.networkResponse.data);
                if (isCardSecurityCodeError(error.networkResponse.data)) {
                    String errorMessage = getString(R.string.checkout_billing_invalidsecuritycodemessage);

                    AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setNeutralButton(R.string.ok, null)
                        .setMessage(errorMessage)
                        .show();
                    GMUtils.styleDialog(getActivity(), dialog);
                    uiDisabled = false;
                    setUiEnabled(true);
                } else if (serverError.isSessionTimeout()) {
                    Toast.makeText(getActivity(), "Session timed-out", Toast.LENGTH_LONG).show();
                    getOnProceedListener().onSessionTimeout();
                } else {
                    String message = getString(R.string.api_genericmessage);
                    getOnProceedListener().onError(message);
                }
            } else {
                // Without a response, only GMUtils.isSessionExpired decides whether this is a
                // session timeout.
                if (GMUtils.isSessionExpired(error)) {
                    Toast.makeText(getActivity(), "Session timed-out", Toast.LENGTH_LONG).show();
                    getOnProceedListener().onSessionTimeout();
                } else {
                    String message = getString(R.string.api_genericmessage);
                    getOnProceedListener().onError(message);
                }
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final void onResponse(GMPaymentResult response) {
            GMPaymentResult.PaymentStatus payment = response.getPayment();
            // A successful payment completes checkout by removing the shop's cart.
            if (payment.getResultType() == GMPaymentResult.PaymentStatus.ResultType.SUCCESS) {
                networkDelegate = new RemoveCartDelegate();
                networkDelegate.start();
            } else if (payment.getResultType() == GMPaymentResult.PaymentStatus.ResultType.PENDING) {
                // A pending payment shows the generic failure message but re-enables the UI, and
                // the next submit sends the payment again.
                String pendingMessage = getString(R.string.checkout_billing_paymentfailedgeneric);

                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setNeutralButton(R.string.ok, null)
                    .setMessage(pendingMessage)
                    .show();
                GMUtils.styleDialog(getActivity(), dialog);
                uiDisabled = false;
                setUiEnabled(true);
            } else {
                // The "already_completed" error code is handled like success and goes on to cart
                // removal.
                boolean isMock = payment != null && TextUtils.equals(payment.getErrorCode(), "already_completed");
                if (isMock) {
                    networkDelegate = new RemoveCartDelegate();
                    networkDelegate.start();
                } else {
                    // Matches the security code marker in the error message with the same check
                    // used for HTTP error bodies, and handles it the same way before returning.
                    if (isCardSecurityCodeError(payment.getErrorMessage().getBytes())) {
                        String errorMessage = getString(R.string.checkout_billing_invalidsecuritycodemessage);

                        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                            .setNeutralButton(R.string.ok, null)
                            .setMessage(errorMessage)
                            .show();
                        GMUtils.styleDialog(getActivity(), dialog);
                        uiDisabled = false;
                        setUiEnabled(true);

                        return;
                    }
                    String errorMessage;
                    // An error code containing "invalid_payment_method" gets the payment-specific
                    // message; every other code gets the generic one. In both cases the UI stays
                    // disabled and the listener decides what follows.
                    if (payment.getErrorCode().contains("invalid_payment_method")) {
                        errorMessage = getString(R.string.checkout_billing_paymentfailedpayment);
                    } else {
                        errorMessage = getString(R.string.checkout_billing_paymentfailedgeneric);
                    }
                    getOnProceedListener().onError(errorMessage);
                }
            }

        }

        /**
         * Decodes with the platform default charset and matches case-insensitively, so a body such
         * as "Invalid CardSecurityCode" counts as a security code error.
         */
        private boolean isCardSecurityCodeError(byte[] response) {
            String stringResponse = new String(response);
            return stringResponse.toLowerCase().contains("cardsecuritycode");
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final void start() {
            // A resubmit after a security code error sends the code now in the field.
            requestModel.getCard().setSecurityCode(String.valueOf(securityCodeInput.getText()));
            // Sent as a POST to the versioned payment endpoint with an "OAuth2 " authorization
            // header built from the token.
            GMPaymentRequest.Builder builder = new GMPaymentRequest.Builder(requestModel, token);
            BaseRequest.Settings settings = GMHeaderUtils.createSettings(Request.Method.POST,
                builder.buildUrl("engine/api/GlobalShopping/Payment/20140901"),
                "OAuth2 " + builder.token);
            GMPaymentRequest payment = new GMPaymentRequest(settings, this, this, builder.requestModel);
            // Replaces Volley's default retry behaviour with the single-attempt policy above.
            payment.setRetryPolicy(retryPolicy);

            // Assigned before queuing so cancel can reach it as soon as start returns.
            request = payment;
            App.get().getQueue().add(request);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final void cancel() {
            if (request != null) {
                if (!request.e) {
                    request.d = true;
                }
            }
        }
    }

    /**
     * Final stage: deletes the shop's cart for the current mall, shop and token, then reports
     * checkout complete.
     */
    class RemoveCartDelegate implements Response.ErrorListener, Response.Listener<GMCartResult>, NetworkDelegate {
        GMCartShopDeleteRequest request;

        /**
         * {@inheritDoc}
         */
        @Override
        public final void onErrorResponse(VolleyError error) {
            // Only a session timeout without a response body stops completion; every other failure
            // still calls onCheckoutComplete and leaves the cart item count as it was.
            GMServerError serverError = GMServerError.fromVolleyError(error);
            if (error.networkResponse != null) {
                // An error that carries a response body still completes checkout, because the
                // order already exists.
                String response = new String(error.networkResponse.data);
                getOnProceedListener().onCheckoutComplete();
            } else if (GMUtils.isSessionExpired(error) || serverError.isSessionTimeout()) {
                Toast.makeText(getActivity(), "Session timed-out", Toast.LENGTH_LONG).show();
                getOnProceedListener().onSessionTimeout();
            } else {
                getOnProceedListener().onCheckoutComplete();
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final void onResponse(GMCartResult response) {
            // On success the app's cart item count is recomputed from the shop carts that remain.
            CartUtils.setCartItemCountFromShopCarts(Arrays.asList(response.getShopCarts()), getActivity());
            getOnProceedListener().onCheckoutComplete();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final void start() {
            // The request is built from the mall id, the shop id and the token, with this delegate
            // as both listeners.
            GMCartShopDeleteRequest removeCart = new GMCartShopDeleteRequest.Builder(
                MallConfigManager.INSTANCE.getMallConfig().getMallId(),
                getCheckoutDataContainer().getShopInfo().getShopId(),
                getCheckoutDataContainer().getToken())
                .buildRequest(this, this);
            App.get().getQueue().add(removeCart);

            request = removeCart;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final void cancel() {
            // Does nothing before start has queued a request.
            if (request != null) {
                if (!request.e) {
                    request.d = true;
                }
            }
        }

    }
    /**
     * One network stage of the checkout chain: start queues its request and cancel stops the
     * request that start queued.
     */
    interface NetworkDelegate {
        void start();
        void cancel();
    }

}
