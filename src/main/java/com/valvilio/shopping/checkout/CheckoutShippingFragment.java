/*
 * Shows the shipping step of checkout: the member's default address, the shipping methods that
 * every item in the order supports, the shipping campaigns that apply to them, and a fee for each
 * method fetched from the server. onCreateView reads the shared checkout data, filters the
 * methods, indexes the campaigns and builds the address and campaign views. onStart then adds one
 * radio row per method and either shows a fee already cached in feeResults or queues a fee
 * request, which a PostageListener answers by filling the cache. The proceed button is enabled
 * once feeResults holds as many results as there are methods, and its click copies the selected
 * method's fee into the checkout data before handing control on. onStop cancels outstanding
 * requests but keeps feeResults, so a later onStart asks only for the fees still missing.
 */
package com.valvilio.shopping.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.cart.CartListItemFactory;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.listeners.RefreshListener;
import com.valvilio.shopping.common.mall.MallConfigFactory;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.network.GMServerError;
import com.valvilio.shopping.common.network.URLManager;
import com.valvilio.shopping.common.network.apidomain.RAEDomainManager;
import com.valvilio.shopping.common.tracking.TrackingHelper;
import com.valvilio.shopping.common.tracking.TrackingHelper$30;
import com.valvilio.shopping.common.viewconfigurator.MarketplaceViewConfigurator;
import com.valvilio.shopping.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.valvilio.api.Config;
import jp.co.valvilio.api.globalmall.io.GMShippingFeeCalculateRequest;
import jp.co.valvilio.api.globalmall.io.RaeBaseRequest;
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaignParameters;
import jp.co.valvilio.api.globalmall.model.GMBridgeShopShippingMethod;
import jp.co.valvilio.api.globalmall.model.GMItem;
import jp.co.valvilio.api.globalmall.model.GMShippingFeeCalculateResult;
import jp.co.valvilio.api.globalmall.model.GMShippingItem;
import jp.co.valvilio.api.globalmall.model.GMShopItem;
import jp.co.valvilio.api.globalmall.model.GMShopShippingMethod;
import jp.co.valvilio.api.globalmall.model.GMUserAddress;
import jp.co.valvilio.api.globalmall.model.GMUserMemberGetResult;

/**
 * Expects getCheckoutDataContainer() to already hold member info, item list, cart, shop info and
 * shipping methods when the view is created, since onCreateView and onStart read them straight
 * away.
 */
public class CheckoutShippingFragment extends CheckoutFragment {

    @SuppressWarnings("UnusedDeclaration")
    private static final String TAG3 = CheckoutShippingFragment.class.getSimpleName();
    /**
     * Every radio button added by onStart; OnShippingMethodCheckedListener walks this list to keep
     * only one of them checked.
     */
    List<RadioButton> radioButtons = new ArrayList<>();
    /**
     * The shop's shipping methods.
     */
    List<GMShopShippingMethod> shippingMethods;
    /**
     * Contains the per shop shipping method campaigns.
     */
    Map<String, GMBridgeCampaign> campaignMap;
    /**
     * Checkout member data whose default address drives both the displayed address and the region,
     * country and city sent with each fee request.
     */
    GMUserMemberGetResult memberInfo;
    /**
     * The shipping fee calculated by the server.
     */
    Map<String, GMShippingFeeCalculateResult> feeResults = new HashMap<>();
    /**
     * Holds on the pending requests for shipping fee calculations.
     */
    Map<String, Request<?>> pendingRequests = new HashMap<>();
    /**
     * Built once in onCreateView from the cart's items, one entry per item with its variant id and
     * quantity, and sent unchanged with every fee request.
     */
    GMShippingItem[] shippingItems;
    /**
     * Accent-coloured span shared by every fee label through formatHighlighted.
     */
    ForegroundColorSpan highlightSpan;
    /**
     * Shown by populateCampaigns when a shipping campaign exists, and by the fee code when a
     * method's fee is not available.
     */
    View campaignContainer;
    /**
     * Made visible when a method's fee is not available, either from a cached status 404 result in
     * onStart or from an HTTP 400/404 answer in PostageListener.
     */
    View shippingFeeNotice;
    /**
     * Set enabled only after allFeesFetched() returns true, either at the end of onCreateView or
     * from a PostageListener callback.
     */
    Button nextButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Built here rather than at field initialisation because getResources() needs the fragment
        // to be attached.
        highlightSpan = new ForegroundColorSpan(getResources().getColor(R.color.gm_accent));
        memberInfo = getCheckoutDataContainer().getMemberInfo();

        ArrayList<GMShopItem> shopItems = getCheckoutDataContainer().getItemListInfo();

        // filterShippingMethods removes entries from the list it is given and returns that same
        // list, so the field and the returned list are one object.
        shippingMethods = getCheckoutDataContainer().getShippingMethods();
        // Filter the list of shipping methods per shop, based on the items
        // gathered above.
        shippingMethods = filterShippingMethods(getCheckoutDataContainer().getItemListInfo(),
                shippingMethods);

        // One campaign per campaign id across all items; populateCampaigns later turns the
        // shipping ones into rows.
        campaignMap = indexCampaigns(shopItems);

        List<GMShippingItem> shippingItemList = new ArrayList<>();
        // Each cart item becomes one GMShippingItem with its variant id and quantity; the array
        // keeps the cart's order.
        for (GMItem item : getCheckoutDataContainer().getCartInfo().getItems()) {
            shippingItemList.add(new GMShippingItem(
                    item.getItemVariantId(),
                    item.getQuantity()));
        }
        shippingItems = shippingItemList.toArray(
                new GMShippingItem[shippingItemList.size()]);

        View v = inflater.inflate(R.layout.gm_frag_checkout_shipping, container, false);

        campaignContainer = v.findViewById(R.id.campaign_container);
        shippingFeeNotice = v.findViewById(R.id.shipping_fee_notice);

        // The address shown here, and every field sent with a fee request, come from this default
        // address.
        GMUserAddress defaultAddr = memberInfo.getDefaultAddress();
        MarketplaceViewConfigurator viewConfigurator = MallConfigFactory
                .createViewConfigurator(MallConfigManager.INSTANCE.getMallConfig());
        Context context = getActivity().getApplicationContext();
        String customerName = viewConfigurator.formatAddressName(defaultAddr);
        TextView custNameView = (TextView) v.findViewById(R.id.customer_name);
        custNameView.setText(customerName);

        Context applicationContext = getActivity().getApplicationContext();

        MarketplaceViewConfigurator mallConfig = MallConfigFactory.createViewConfigurator(
                MallConfigManager.INSTANCE.getMallConfig());

        // The format is lowercased so the placeholders below match however the mall config
        // capitalises them; any literal text in the format is lowercased as well.
        String addressFormat = mallConfig.config.getAddressFormat().toLowerCase();
        String finalAddr = new String(addressFormat);

        // if address format has {address}, then replace

        if (addressFormat.contains("{address}")) {
            StringBuilder addrBuilder = new StringBuilder();

            if (!TextUtils.isEmpty(defaultAddr.getStreetAddress1())) {
                addrBuilder.append(defaultAddr.getStreetAddress1());
            }

            if (!TextUtils.isEmpty(defaultAddr.getStreetAddress2())) {
                if (addrBuilder.length() != 0) {
                    addrBuilder.append("\n");
                }
                addrBuilder.append(defaultAddr.getStreetAddress2());
            }

            if (!TextUtils.isEmpty(addrBuilder.toString())) {
                finalAddr = finalAddr.toString().replace(
                        "{address}", addrBuilder.toString());
            } else {
                finalAddr = finalAddr.toString().replace("{address}", "");
            }
        }

        // Each placeholder is tested against the lowercased format but replaced in finalAddr;
        // String.replace swaps every occurrence, and an empty value leaves a blank line that the
        // regex below removes.
        if (addressFormat.contains("{address 1}")) {
            if (!TextUtils.isEmpty(defaultAddr.getStreetAddress1())) {
                finalAddr = finalAddr.toString().replace("{address 1}",
                        defaultAddr.getStreetAddress1());
            } else {
                finalAddr = finalAddr.toString().replace("{address 1}", "");
            }
        }

        if (addressFormat.contains("{address 2}")) {
            if (!TextUtils.isEmpty(defaultAddr.getStreetAddress2())) {
                finalAddr = finalAddr.toString().replace("{address 2}",
                        defaultAddr.getStreetAddress2());
            } else {
                finalAddr = finalAddr.toString().replace("{address 2}", "");
            }
        }

        if (addressFormat.contains("{postalcode}")) {
            if (!TextUtils.isEmpty(defaultAddr.getPostalCode())) {
                finalAddr = finalAddr.toString().replace("{postalcode}",
                        defaultAddr.getPostalCode());
            } else {
                finalAddr = finalAddr.toString().replace("{postalcode}", "");
            }
        }

        if (addressFormat.contains("{city}")) {
            if (!TextUtils.isEmpty(defaultAddr.getLocality())) {
                finalAddr = finalAddr.toString().replace("{city}", defaultAddr.getLocality());
            } else {
                finalAddr = finalAddr.toString().replace("{city}", "");
            }
        }

        if (addressFormat.contains("{province}")) {
            if (!TextUtils.isEmpty(defaultAddr.getRegion())) {
                // The region is shown by its localized name from GMUtils, falling back to the raw
                // region value when no localized name is found.
                String addr_province = GMUtils.getLocalizedName(applicationContext,
                        defaultAddr.getRegion());

                if (!TextUtils.isEmpty(addr_province)) {
                    finalAddr = finalAddr.toString().replace("{province}", addr_province);
                } else {

                    finalAddr = finalAddr.toString().replace(
                            "{province}", defaultAddr.getRegion());
                }
            } else {
                finalAddr = finalAddr.toString().replace("{province}", "");
            }
        }

        if (addressFormat.contains("{country}")) {
            if (!TextUtils.isEmpty(defaultAddr.getCountryCode())) {
                // The country code is shown only by its localized name; when that is empty the
                // placeholder becomes empty.
                String addr_country = GMUtils.getLocalizedName(applicationContext,
                        defaultAddr.getCountryCode());

                if (!TextUtils.isEmpty(addr_country)) {
                    finalAddr = finalAddr.toString().replace("{country}", addr_country);
                } else {
                    finalAddr = finalAddr.toString().replace("{country}", "");
                }
            }
        }

        // drop blank lines left by empty placeholders
        Pattern p = Pattern.compile("(?m)^[ \t]*\r?\n");
        // (?m) lets ^ match at every line start, so each line holding only spaces or tabs is
        // removed together with its line break; for example "12 High St\n\nLeeds" becomes "12 High
        // St\nLeeds".
        Matcher m = p.matcher(finalAddr);

        finalAddr = m.replaceAll("");

        TextView shipToAddress = (TextView) v.findViewById(R.id.ship_to_address);

        shipToAddress.setText(finalAddr);

        TextView phoneNumber = (TextView) v.findViewById(R.id.phone_number);
        phoneNumber.setText(defaultAddr.getPhone());

        View changeChip = v.findViewById(R.id.change_address);
        // Changing the address leaves the app screen: the checkout URL opens in a WebViewActivity
        // with tracking parameters for the CartShip2OtherAddress page appended.
        changeChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shipToOtherAddressUrl = URLManager.buildUrl(
                        URLManager.URLType.CHECKOUT);
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", App.get().getTracker().appendTrackingParams(
                        shipToOtherAddressUrl, TrackingHelper.PageID.CartShip2OtherAddress));
                startActivity(intent);
            }
        });

        // The list follows the HashMap's order; the displayed order is fixed later by the TreeMap
        // inside populateCampaigns.
        populateCampaigns(inflater, campaignContainer,
                new ArrayList<>(campaignMap.values()), shippingMethods);

        setHasOptionsMenu(true);

        nextButton = (Button) v.findViewById(R.id.proceed_button);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the id stored by OnShippingMethodCheckedListener; the fee is copied into
                // the checkout data only when feeResults holds one for it, otherwise whatever fee
                // the container already had is left in place.
                String shopShippingMethodId = getCheckoutDataContainer()
                        .getSelectedShippingMethod()
                        .getShopShippingMethodId();
                GMShippingFeeCalculateResult shippingFee =
                        feeResults.get(shopShippingMethodId);
                if (shippingFee != null) {
                    getCheckoutDataContainer().setShippingFee(shippingFee);
                }

                // Tracking runs only for shops not excluded from tracking, except in mock mode
                // where it always runs.
                if (!getCheckoutDataContainer().getShopInfo().excludedFromTracking
                        || Config.mockMode) {
                    // get category ids for all items in cart
                    ArrayList<Integer> categoryIds = new ArrayList<>();
                    for (GMShopItem itemInfo : getCheckoutDataContainer().getItemListInfo()) {
                        categoryIds.add(itemInfo.getRakutenCategoryId());
                    }
                    TrackingHelper tracker = App.get().getTracker();
                    tracker.executor.submit(new TrackingHelper$30(tracker));
                }

                // Proceeding is left to the listener supplied by the parent checkout flow.
                getOnProceedListener().onProceed();
            }
        });

        // When every method's fee is already cached, for example when the view is recreated after
        // an earlier onStart, the button is enabled at once; otherwise a PostageListener callback
        // enables it.
        if (allFeesFetched()) {
            nextButton.setEnabled(true);
        }
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the second step of the checkout progress indicator as current.
        getActivity().findViewById(R.id.step_two).setSelected(true);
        getActivity().setTitle(R.string.gm_select_shipping_method);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Rows are rebuilt from scratch on each start, because the group is emptied first; the
        // null check skips the work when the fragment is detached.
        Activity activity = getActivity();
        if (activity != null) {
            RadioGroup radioGroup = (RadioGroup) activity.findViewById(R.id.radio_group);
            radioGroup.removeAllViews();

            LayoutInflater layoutInflater = activity.getLayoutInflater();
            boolean first = true;

            for (final GMShopShippingMethod method : shippingMethods) {

                View rowView = layoutInflater.inflate(R.layout.gm_shipping_method_row, null);
                final ShippingMethodViewHolder holder = ShippingMethodViewHolder.from(rowView);
                holder.nameText.setText(method.getName());
                // Each row's listener carries its method's shop shipping method id, which becomes
                // the selected id when the row is checked.
                holder.radioButton.setOnCheckedChangeListener(
                        new OnShippingMethodCheckedListener(
                                method.getShopShippingMethodId()));
                radioButtons.add(holder.radioButton);

                // Checking the first row fires its listener, so the first method is stored as the
                // selected one without any user action; every later row shows its divider instead.
                if (first) {
                    holder.radioButton.setChecked(true);
                    first = false;
                } else {
                    holder.divider.setVisibility(View.VISIBLE);
                }

                // If the row is clicked, select the radio.
                holder.rowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.radioButton.setChecked(true);
                    }
                });

                // show the shipping method details when the info button is clicked
                holder.infoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent details = new Intent(getActivity(),
                                ShippingMethodDetailsActivity.class);
                        // The whole method object travels as an Intent extra for
                        // ShippingMethodDetailsActivity to display.
                        details.putExtra("extra_shippingmethod", method);
                        startActivity(details);
                    }
                });

                String shopShippingMethodId = method.getShopShippingMethodId();
                final TextView feeText = holder.feeText;
                // A cached result is shown without a new request; status 404 is the marker
                // PostageListener.onErrorResponse stores for a fee that cannot be given, and it
                // shows the not-available text plus both notices.
                if (feeResults.containsKey(shopShippingMethodId)) {
                    GMShippingFeeCalculateResult feeInfo = feeResults.get(shopShippingMethodId);
                    if (feeInfo.getStatus() != 404) {
                        String symbol = MallConfigManager.INSTANCE.getMallConfig().getCurrencySymbol();
                        // Double.parseDouble throws when the fee string is null or not numeric, so
                        // the server value must be a plain number here.
                        double postageVal = Double.parseDouble(feeInfo.getShippingFee());
                        String cost = symbol + " " + GMUtils.formatPrice(postageVal,
                                MallConfigManager.INSTANCE.getMallConfig().getCurrency());
                        feeText.setText(formatHighlighted(cost));
                    } else {
                        String fixedFeeText = getString(R.string.gm_postage_fee_na);
                        feeText.setText(formatHighlighted(fixedFeeText));

                        campaignContainer.setVisibility(View.VISIBLE);
                        shippingFeeNotice.setVisibility(View.VISIBLE);
                    }

                    feeText.setVisibility(View.VISIBLE);
                } else {
                    // No cached fee: build a request from shop, merchant and default-address data.
                    String mallId = MallConfigManager.INSTANCE.getMallConfig().getMallId();
                    String ratIndexCode = getCheckoutDataContainer().getShopInfo().getShopId();
                    String merchantIndexCode = getCheckoutDataContainer().getShopInfo()
                            .getMerchantId();

                    String stateCode = memberInfo.getDefaultAddress().getRegion();
                    String countryCode = memberInfo.getDefaultAddress().getCountryCode();
                    String cityCode = GMUtils.toCityCode(
                            memberInfo.getDefaultAddress().getLocality());
                    String postalCode = null;

                    // Mall "id" converts the region with GMUtils.toStateCode, mall "gb" adds the
                    // postal code, and other malls send the region as it is and no postal code.
                    if (mallId.equals("id")) {
                        stateCode = GMUtils
                                .toStateCode(memberInfo.getDefaultAddress().getRegion());
                    } else if (TextUtils.equals(mallId, "gb")) {
                        postalCode = memberInfo.getDefaultAddress().getPostalCode();
                    }

                    String token = getCheckoutDataContainer().getToken();
                    PostageListener listener = new PostageListener(shopShippingMethodId, feeText);
                    GMShippingFeeCalculateRequest.Builder builder =
                            new GMShippingFeeCalculateRequest.Builder(ratIndexCode,
                                    merchantIndexCode, shippingItems, shopShippingMethodId, token);
                    builder.mallId = MallConfigManager.INSTANCE.getMallConfig().getMallId();
                    if (!TextUtils.isEmpty(countryCode)) {
                        builder.countryCode = countryCode;
                    }
                    // the state code is only sent for addresses in the mall's own country
                    if (!TextUtils.isEmpty(countryCode)
                            && TextUtils.equals(countryCode.toLowerCase(), mallId.toLowerCase())
                            && !TextUtils.isEmpty(stateCode)
                            && stateCode.matches("[A-Z]{2}-[A-Za-z0-9]+")) {
                        // For example country "ID" with mall "id" and state "ID-JK" passes: the
                        // codes match ignoring case and the state is two capitals, a hyphen and
                        // letters or digits; a state of plain "JK" is left out.
                        builder.stateCode = stateCode;
                    }
                    if (!TextUtils.isEmpty(postalCode)) {
                        builder.postalCode = postalCode;
                    }
                    // The city code is set even when GMUtils.toCityCode returns null or empty.
                    builder.cityCode = cityCode;
                    String url = builder.buildUrl(
                            "engine/api/GlobalShopping/CheckoutShippingFeeCampaignCalculate");
                    // The Bundle mirrors every builder field, including ones left null, and is
                    // what the request is constructed from.
                    Bundle params = new Bundle();
                    params.putParcelableArray("shippingItems", builder.shippingItems);
                    params.putString("token", builder.token);
                    params.putString("shopId", builder.shopId);
                    params.putString("merchantId", builder.merchantId);
                    params.putString("shopShippingMethodId", builder.shopShippingMethodId);
                    params.putString("stateCode", builder.stateCode);
                    params.putString("mallId", builder.mallId);
                    params.putString("countryCode", builder.countryCode);
                    params.putString("cityCode", builder.cityCode);
                    params.putString("postalCode", builder.postalCode);
                    // One PostageListener serves as both the success and the error callback, tied
                    // to this method's id and fee label.
                    GMShippingFeeCalculateRequest req = new GMShippingFeeCalculateRequest(params,
                            url, listener, listener);
                    App.get().getRAEDomainManager();
                    // The API domain is resolved from the request's own URL, and the domain-bound
                    // request is the one added to the Volley queue.
                    RaeBaseRequest<GMShippingFeeCalculateResult> domainRequest = req.withDomain(
                            RAEDomainManager.resolveDomain(Uri.parse(req.getUrl())));
                    App.get().getQueue().add(domainRequest);

                    // Every queued request reports a refresh start; PostageListener reports the
                    // finish once all fees are in.
                    getRefreshListener().onRefreshStarted();
                    // Kept by method id so onStop, or a failing request, can cancel it, and so a
                    // successful answer can remove it.
                    pendingRequests.put(shopShippingMethodId, req);
                }
                radioGroup.addView(rowView);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only pending requests are dropped; feeResults is kept, so the next onStart requests just
        // the fees still missing.
        for (Request<?> req : pendingRequests.values()) {
            req.cancel();
        }
        pendingRequests.clear();
    }

    /**
     * A helper method that loops over the shipping campaigns and adds a row
     * for each of them to the specified container view.
     */

    private void populateCampaigns(LayoutInflater inflater, View campaignContainer,
                                   List<GMBridgeCampaign> campaigns,
                                   List<GMShopShippingMethod> shippingMethods) {

        // Looked up lazily, only once a shipping campaign is found, so the container stays
        // untouched when there is none.
        LinearLayout campaignList = null;
        // used to hold the campaign and string text for the available methods in the campaign
        Map<String, CartListItemFactory.CampaignInfoHolder> campaignInfoMap = new TreeMap<>();

        // Two lookups from a method id to its name, one by shop method id and one by mall method
        // id; the first name seen for an id wins and null ids are skipped.
        Map<String, String> shopMethodId_methodNameMap = new HashMap<>();
        Map<String, String> mallMethodId_methodNameMap = new HashMap<>();

        for (GMShopShippingMethod shipMethod : shippingMethods) {
            if ((shipMethod.getShopShippingMethodId() != null)
                    && !shopMethodId_methodNameMap.containsKey(
                    shipMethod.getShopShippingMethodId())) {
                shopMethodId_methodNameMap.put(shipMethod.getShopShippingMethodId(),
                        shipMethod.getName());

            }

            if ((shipMethod.getShippingMethodId() != null)
                    && !mallMethodId_methodNameMap.containsKey(
                    shipMethod.getShippingMethodId())) {
                mallMethodId_methodNameMap.put(shipMethod.getShippingMethodId(),
                        shipMethod.getName());

            }
        }

        for (GMBridgeCampaign campaign : campaigns) {
            // go thru the list of camp ids and if campaign type is mall or shop shipping
            // add the corresponding shipping method names to the map for final display to user
            if ((campaign.getCampaignType() != null) && (campaign.getCampaignType()
                    .equals(GMBridgeCampaign.Type.SHOP_SHIPPING)
                    || campaign.getCampaignType().equals(GMBridgeCampaign.Type.MALL_SHIPPING))) {

                if (campaignList == null) {
                    campaignContainer.setVisibility(View.VISIBLE);
                    campaignList = (LinearLayout) campaignContainer
                            .findViewById(R.id.campaign_list);
                }

                Map<String, String> tempShippingIds = null;

                String[] camShipIds;

                // Mall campaigns list mall method ids and are matched against the mall lookup;
                // shop campaigns list shop method ids and use the shop lookup.
                if (campaign.getCampaignType().equals(GMBridgeCampaign.Type.MALL_SHIPPING)) {

                    camShipIds = campaign.getShippingMethodIds();
                    tempShippingIds = mallMethodId_methodNameMap;
                } else {

                    camShipIds = campaign.getShopShippingMethodIds();
                    tempShippingIds = shopMethodId_methodNameMap;
                }

                // Example: a mall campaign with ids [m1, m2] where m1 is "Standard" and m2 is
                // "Express" yields the text "Standard/Express"; ids missing from the lookup add
                // nothing.
                for (String shipId : camShipIds) {
                    // if the shipping method is available in the checkout
                    // add to the list to display
                    if (tempShippingIds.get(shipId) != null) {

                        String tempId = tempShippingIds.get(shipId);

                        if (campaignInfoMap.containsKey(campaign.getCampaignId())) {
                            CartListItemFactory.CampaignInfoHolder ch =
                                    campaignInfoMap.get(campaign.getCampaignId());
                            ch.text.append("/").append(tempId);
                        } else {

                            CartListItemFactory.CampaignInfoHolder ch =
                                    new CartListItemFactory.CampaignInfoHolder(campaign, tempId);

                            campaignInfoMap.put(campaign.getCampaignId(), ch);
                        }

                    }
                }
            }
        }

        boolean first = true;

        for (Map.Entry<String, CartListItemFactory.CampaignInfoHolder> entry
                : campaignInfoMap.entrySet()) {

            CartListItemFactory.CampaignInfoHolder campHolder = entry.getValue();
            GMBridgeCampaign campaign = campHolder.campaign;
            String shippingMethodsList = campHolder.text.toString();

            RelativeLayout row = (RelativeLayout) inflater
                    .inflate(R.layout.gm_campaign_row, null);
            CampaignHolder holder = CampaignHolder.from(row);
            // The first row keeps its divider hidden; every later row shows it.
            if (first) {
                first = false;
            } else {
                holder.container.setVisibility(View.VISIBLE);
            }
            // Free shipping takes precedence over a discount title; with neither, the title view
            // keeps the layout's text.
            String title = null;
            if (campaign.isFreeShipping()) {
                title = getActivity().getString(R.string.gm_free_shipping_campaign);
            } else if (campaign.getDiscount() != null) {
                String discountVal = campaign.getDiscount().getValue();
                String paddedDiscountVal = String.format(
                        getActivity().getString(R.string.gm_campaign_title), discountVal);
                title = paddedDiscountVal;
            }

            if (title != null) {
                holder.titleText.setText(title);
            }
            // mall shipping campaigns also show their reward limit
            String campDetailsText;
            String message = getActivity().getString(R.string.gm_cart_shipping_campaign);

            // space for campaign date
            String liveEndTime = GMUtils.formatDateTime(campaign.getLiveEndTime());
            String date = "";
            String time = "";
            // The formatted end time is split on spaces, the first part becoming the date and the
            // second the time; an empty result leaves both empty.
            if (!TextUtils.isEmpty(liveEndTime)) {
                date = liveEndTime.split(" ")[0];
                time = liveEndTime.split(" ")[1];
            }

            // space for min spend
            double minVal = Double.valueOf(campaign.getMinimumSpend());
            // Minimum spend is shown as the currency symbol, a space, and the amount formatted for
            // the mall's currency.
            String minSymbol = MallConfigManager.INSTANCE.getMallConfig().getCurrencySymbol();
            String min = minSymbol + " " + GMUtils.formatPrice(minVal,
                    MallConfigManager.INSTANCE.getMallConfig().getCurrency());
            if (shippingMethodsList != null) {
                // Arguments go into the campaign string in this order: campaign name, end date,
                // end time, minimum spend, method names.
                campDetailsText = String.format(message, campaign.getName().value,
                        date, time, min, shippingMethodsList);

            } else {
                continue;
            }

            // Mall shipping campaigns with a reward limit get one more line, formatted with the
            // currency symbol and the mall's currency.
            if (campaign.getCampaignType().equals(GMBridgeCampaign.Type.MALL_SHIPPING)) {
                GMBridgeCampaignParameters campParam = campaign.getParameters();
                String rewardText = "";
                if (campParam != null) {
                    if (!TextUtils.isEmpty(campParam.getRewardLimit())) {
                        double rr = Double.parseDouble(campParam.getRewardLimit());
                        String rl = GMUtils.formatPrice(rr,
                                MallConfigManager.INSTANCE.getMallConfig().getCurrency());
                        String rl_specifier = getString(R.string.gm_rate_limit_specifier);
                        String rl_text = String.format(rl_specifier,
                                MallConfigManager.INSTANCE.getMallConfig().getCurrencySymbol(), rl);
                        String newline = "\n";
                        rewardText += newline;

                        rewardText += rl_text;
                    }
                }
                if (!TextUtils.isEmpty(rewardText)) {
                    campDetailsText = campDetailsText + rewardText;
                }
            }
            holder.detailText.setText(campDetailsText);
            // Rows are added in the TreeMap's campaign id order.
            campaignList.addView(row);

        }

    }

    /**
     * Filters the shipping methods down to those that are active for all the
     * items in the user's checkout.
     *
     * @param itemList
     *         the itemList
     * @param shippingMethods
     *         the shipping methods to filter
     *
     * @return the filtered shipping methods
     */

    private static List<GMShopShippingMethod> filterShippingMethods(
            List<GMShopItem> itemList, List<GMShopShippingMethod> shippingMethods) {
        // Intersection of the items' active methods, compared by GMBridgeShopShippingMethod
        // equality; null until the first item is seen.
        Set<GMBridgeShopShippingMethod> commonMethodsIds = null;

        for (GMShopItem itemInfo : itemList) {
            Set<GMBridgeShopShippingMethod> methodIds = new HashSet<>();
            for (GMBridgeShopShippingMethod method : itemInfo.getShopShippingMethods()) {
                // A method counts as active only when it has neither an inactive time nor a live
                // end time.
                if (TextUtils.isEmpty(method.getInactiveTime())
                        && TextUtils.isEmpty(method.getLiveEndTime())
                        && !methodIds.contains(method)) {
                    methodIds.add(method);
                }
            }

            // The first item's set seeds the intersection, and later items with no active methods
            // leave it unchanged; for example item A {s1, s2} and item B {s2, s3} leave {s2}.
            if (commonMethodsIds == null) {
                commonMethodsIds = methodIds;
            } else if (!methodIds.isEmpty()) {
                commonMethodsIds.retainAll(methodIds);
            }
        }

        // No filtering when there were no items, the intersection is empty, or its size equals the
        // method count; for example {s2} against three methods keeps only those matching s2's shop
        // or mall id.
        if (commonMethodsIds != null && !commonMethodsIds.isEmpty() &&
                commonMethodsIds.size() != shippingMethods.size()) {

            Iterator<GMShopShippingMethod> iter = shippingMethods.iterator();

            while (iter.hasNext()) {
                GMShopShippingMethod toRemove = iter.next();

                boolean found = false;
                for (GMBridgeShopShippingMethod comMethodId : commonMethodsIds) {
                    boolean isShopMethodId = false;
                    boolean isMallMethodId = false;

                    // A method stays if either its shop shipping method id or its mall shipping
                    // method id matches a common entry; a null id on the entry never matches.
                    if ((comMethodId.getShopMethodId() != null)
                            && (TextUtils.equals(comMethodId.getShopMethodId(),
                            toRemove.getShopShippingMethodId()))) {
                        isShopMethodId = true;
                    }

                    if ((comMethodId.getMallMethodId() != null) &&
                            (TextUtils.equals(comMethodId.getMallMethodId(),
                                    toRemove.getShippingMethodId()))) {
                        isMallMethodId = true;
                    }

                    if (isShopMethodId || isMallMethodId) {
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    iter.remove();
                }
            }
        }

        // Returns the same list it was given, now possibly shorter.
        return shippingMethods;
    }

    /**
     * Collects campaigns from every item keyed by campaign id; the first campaign seen for an id
     * is kept, and items whose campaign array is null are skipped.
     */
    private static Map<String, GMBridgeCampaign> indexCampaigns(List<GMShopItem> itemList) {
        Map<String, GMBridgeCampaign> toReturn = new HashMap<>();
        for (GMShopItem itemInfo : itemList) {
            if (itemInfo.getCampaigns() != null) {
                for (GMBridgeCampaign campaign : Arrays.asList(itemInfo.getCampaigns())) {
                    if (!toReturn.containsKey(campaign.getCampaignId())) {
                        toReturn.put(campaign.getCampaignId(), campaign);
                    }
                }
            }
        }

        return toReturn;
    }

    private Spannable formatHighlighted(String s) {
        // Passes the postage-fee label, the value and the shared accent span to
        // GMUtils.getHighlightedText.
        String postageDue = getString(R.string.gm_postage_fee);
        return GMUtils.getHighlightedText(highlightSpan, postageDue, s, false);
    }

    /**
     * Checks whether the postage fee has been retrieved for all the shipping
     * methods.
     *
     * @return true if all fees have been fetched false if not
     */

    private synchronized boolean allFeesFetched() {
        // Compares the cached result count with the method count; for example three methods and
        // two results give false. Not-available results cached with status 404 count as fetched.
        return feeResults.values().size() == shippingMethods.size();
    }


    /**
     * Called when the responses arrive for the calculation of the shipping
     * fee.
     */
    class PostageListener implements Response.ErrorListener, Response.Listener {

        /**
         * Key under which the answer is stored in feeResults and removed from pendingRequests.
         */
        final String shippingMethodId;
        /**
         * The fee label of this method's row, updated in place when the answer arrives.
         */
        final TextView feeView;

        PostageListener(String shipMethodId, TextView label) {
            shippingMethodId = shipMethodId;
            feeView = label;
        }

        @Override
        public final void onResponse(Object response) {
            // The listener is raw, so the response arrives as Object and is cast to the fee
            // result.
            GMShippingFeeCalculateResult postageFeeResult = (GMShippingFeeCalculateResult) response;
            // Only the first answer for a method is stored and shown; a repeated answer goes
            // straight to the completion check.
            if (!(feeResults.containsKey(shippingMethodId))) {
                feeResults.put(shippingMethodId, postageFeeResult);

                String symbol = MallConfigManager.INSTANCE.getMallConfig().getCurrencySymbol();
                double postage =
                        Double.parseDouble(postageFeeResult.getShippingFee());
                String price = GMUtils.formatPrice(postage,
                        MallConfigManager.INSTANCE.getMallConfig().getCurrency());
                String text = symbol + " " + price;
                feeView.setVisibility(View.VISIBLE);
                feeView.setText(formatHighlighted(text));
                pendingRequests.remove(shippingMethodId);
            }
            // When this answer fills the last missing fee, the activity is told the refresh has
            // finished and the proceed button is enabled.
            if (allFeesFetched()) {

                ((RefreshListener) getActivity()).onRefreshFinished();
                nextButton.setEnabled(true);
            }
        }

        @Override
        public final void onErrorResponse(VolleyError error) {
            // HTTP 400 and 404 both mean no fee for this method: a placeholder result with status
            // 404 is cached, so it counts towards allFeesFetched and onStart shows the same
            // not-available text from the cache.
            if (error.networkResponse != null
                    && (error.networkResponse.statusCode == 404
                    || error.networkResponse.statusCode == 400)) {
                GMShippingFeeCalculateResult postageFeeResult =
                        new GMShippingFeeCalculateResult();
                postageFeeResult.setStatus(404);
                String postage = getString(R.string.gm_postage_fee_na);
                feeView.setVisibility(View.VISIBLE);
                feeView.setText(formatHighlighted(postage));
                feeResults.put(shippingMethodId, postageFeeResult);

                campaignContainer.setVisibility(View.VISIBLE);
                shippingFeeNotice.setVisibility(View.VISIBLE);
                pendingRequests.remove(shippingMethodId);

                if (allFeesFetched()) {
                    getRefreshListener().onRefreshFinished();
                    nextButton.setEnabled(true);
                }
            } else {
                // Any other failure, including one with no network response, cancels every pending
                // request and ends the step: an expired session goes to onSessionTimeout, and
                // other errors go to onError while the fragment is attached.
                GMServerError serverErr = GMServerError.from(error);
                for (Request<?> req : pendingRequests.values()) {
                    req.cancel();
                }
                if (serverErr.isSessionExpired()) {
                    Toast.makeText(getActivity(), "Session timed-out",
                            Toast.LENGTH_LONG).show();
                    getOnProceedListener().onSessionTimeout();
                } else {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        getOnProceedListener()
                                .onError(serverErr.getMessage(activity));
                    }
                }
            }
        }
    }

    /*
     * This listener is called when the user selects a shipping method.
     */
    class OnShippingMethodCheckedListener implements CompoundButton.OnCheckedChangeListener {

        /**
         * The shop shipping method id of the row this listener belongs to.
         */
        private final String shippingMethodId;

        public OnShippingMethodCheckedListener(String shippingMethodId) {
            this.shippingMethodId = shippingMethodId;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // One selection is kept by hand: every tracked button is unchecked, which clears this
            // one too, so it is checked again before its id is saved.
            if (isChecked) { // if this radiobutton is selected
                for (RadioButton button : radioButtons) {
                    button.setChecked(false);
                }

                buttonView.setChecked(true);

                // The stored id is what the proceed button later uses to look up the fee in
                // feeResults.
                getCheckoutDataContainer().setSelectedShippingMethodId(shippingMethodId);
            }
        }
    }

    /**
     * Finds a shipping method row's child views once by id so onStart can fill and wire them.
     */
    static final class ShippingMethodViewHolder {

        RadioButton radioButton;
        ImageButton infoButton;
        TextView nameText;
        TextView feeText;
        View rowView;
        View divider;

        private ShippingMethodViewHolder(View v) {
            radioButton = (RadioButton) v.findViewById(R.id.radio_button);
            infoButton = (ImageButton) v.findViewById(R.id.info_button);
            nameText = (TextView) v.findViewById(R.id.shipping_method);
            feeText = (TextView) v.findViewById(R.id.shipping_fee);
            rowView = v.findViewById(R.id.row);
            divider = v.findViewById(R.id.divider);
        }

        /**
         * Returns the holder stored as the view's tag when there is one, otherwise builds a new
         * one by id lookups.
         */
        public static ShippingMethodViewHolder from(View v) {
            if (v.getTag() instanceof ShippingMethodViewHolder) {
                return (ShippingMethodViewHolder) v.getTag();
            }
            return new ShippingMethodViewHolder(v);
        }

    }

    /**
     * Child views of one campaign row; container holds the divider, shown on every row but the
     * first.
     */
    static final class CampaignHolder {

        public final TextView titleText;
        public final TextView detailText;
        public final View container;

        private CampaignHolder(View v) {
            titleText = (TextView) v.findViewById(R.id.title);
            detailText = (TextView) v.findViewById(R.id.detail);
            container = v.findViewById(R.id.divider);
            // Storing itself as the tag lets a later from() on the same row return this holder
            // without looking the views up again.
            v.setTag(this);
        }

        public static CampaignHolder from(View v) {
            if (v.getTag() instanceof CampaignHolder) {
                return (CampaignHolder) v.getTag();
            }
            return new CampaignHolder(v);
        }

    }
}
