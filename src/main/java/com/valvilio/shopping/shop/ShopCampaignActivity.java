/*
 * Shows one shop campaign as a header above a paged grid of its items, and for bundle campaigns
 * lets the user build a selection and add it to the cart in one request. loadCampaign fetches the
 * campaign, and CampaignResponseListener fills the header, decides whether the campaign is still
 * active and requests the first page of items. CampaignItemResponseListener fills the adapter, and
 * the adapter's end-of-list callback requests later pages. Quantity callbacks and
 * onVariantsSelected edit the shared cartSelection and call updateBundleView to reprice it.
 * pendingRequest holds the request in flight, and the selection is kept across recreation through
 * saved instance state and the user session.
 */
package com.valvilio.shopping.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.applaunch.session.UserSession;
import com.valvilio.shopping.campaigns.CampaignService;
import com.valvilio.shopping.campaigns.CampaignServiceImpl;
import com.valvilio.shopping.campaigns.model.GMCartSelection;
import com.valvilio.shopping.common.GMErrorUtils;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.ServiceRouter;
import com.valvilio.shopping.common.async.AsyncToken;
import com.valvilio.shopping.common.async.ErrorListener;
import com.valvilio.shopping.common.async.ResponseListener;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.navigation.BaseSplitActionBarActivity;
import com.valvilio.shopping.common.network.GMServerError;
import com.valvilio.shopping.common.tracking.NonFatalErrorTracker;
import com.valvilio.shopping.common.ui.widget.CustomGridView;
import com.valvilio.shopping.common.ui.widget.StickyAddBundleToCartButton;
import com.valvilio.shopping.common.ui.widget.customswipelayout.CustomSwipeRefreshLayout;
import com.valvilio.shopping.memberservice.AuthenticationServiceLocator;
import com.valvilio.shopping.memberservice.AuthenticationSessionFacade;
import com.valvilio.shopping.memberservice.GMTokenManager;
import com.valvilio.shopping.productdetail.BundleCampaignVariantFragment;
import com.valvilio.shopping.productdetail.VariantSelectionBundleModel;
import com.valvilio.shopping.search.SearchInflatorRouter;
import com.valvilio.shopping.search.model.SearchSettingsWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.valvilio.api.globalmall.model.CartItem;
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;
import jp.co.valvilio.api.globalmall.model.GMBridgeDiscount;
import jp.co.valvilio.api.globalmall.model.GMBridgeShopItemVariant;
import jp.co.valvilio.api.globalmall.model.GMBridgeVariantQuantity;
import jp.co.valvilio.api.globalmall.model.GMBulkCartItem;
import jp.co.valvilio.api.globalmall.model.GMCampaignRule;
import jp.co.valvilio.api.globalmall.model.GMItem;
import jp.co.valvilio.api.globalmall.model.GMItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.GMItemSearchResult;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;
import jp.co.valvilio.api.globalmall.model.GMShopItem;

/**
 * The activity implements BundleVariantListener so that the variant dialog opened by
 * showVariantDialog can hand its choices to onVariantsSelected.
 */
public class ShopCampaignActivity extends BaseSplitActionBarActivity implements
        BundleCampaignVariantFragment.BundleVariantListener {

    private static final String TAG = ShopCampaignActivity.class.getSimpleName();
    /**
     * Bundle key under which cartSelection is parcelled in onSaveInstanceState and read back in
     * onCreate.
     */
    private final String cartSelectionKey = "CART_SELECTION";
    /**
     * ShopCampaignActivity$$ViewBinder assigns gridView, swipeLayout and addBundleToCartButton,
     * while onCreate looks up campaignInfoView from the inflated header.
     */
    CustomGridView gridView;
    CustomSwipeRefreshLayout swipeLayout;
    LinearLayout campaignInfoView;
    StickyAddBundleToCartButton addBundleToCartButton;
    private ShopCampaignAdapter adapter;
    private ShopCampaignAdapter.Listeners listeners;
    /**
     * Holds either a Volley Request or an AsyncToken. loadCampaign starts nothing while this is
     * non-null, and the listener callbacks set it back to null when a response or error arrives.
     */
    private Object pendingRequest;
    private String campaignId;
    private String shopId;
    private String shopUrl;
    private TextView titleView;
    private TextView descriptionView;
    private TextView statusView;
    private LinearLayout headerContainer;
    /**
     * Set to false when the campaign is expired, not yet started, disabled or deleted, and never
     * set back to true. After that, a refresh only stops the spinner.
     */
    private boolean active = true;
    private GMBridgeCampaign campaign;
    /**
     * Assigned only when an active campaign arrives; isBundleCampaign depends on it.
     */
    private GMBridgeCampaign.Type campaignType;
    /**
     * Zero-based page of item ids being shown. Pull-to-refresh resets it to 0 and onEndReached
     * advances it.
     */
    private int pageIndex = 0;
    private GMMallConfig mallConfig = MallConfigManager.INSTANCE.getMallConfig();
    private Context context;
    /**
     * The user's bundle selection. onCreate replaces it from saved state, and the item response
     * replaces it from the user session.
     */
    private GMCartSelection cartSelection = new GMCartSelection();
    private CartResponseListener cartResponseListener;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shop_campaign);
        ButterKnife.a(this);

        context = this;

        // On recreation, keep the selection made before the activity was destroyed instead of
        // starting empty.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(cartSelectionKey)) {
                cartSelection =
                        savedInstanceState.getParcelable(cartSelectionKey);
            }
        }

        // The header is inflated without a parent and then added to the grid as a header view, so
        // it scrolls with the items.
        headerContainer =
                (LinearLayout) getLayoutInflater()
                        .inflate(R.layout.view_shop_campaign_header, null);

        titleView =
                (TextView) ButterKnife.a(headerContainer,
                        R.id.shop_campaign_title_info_tv);

        descriptionView =
                (TextView) ButterKnife.a(headerContainer,
                        R.id.shop_campaign_description_info_tv);

        statusView =
                (TextView) ButterKnife.a(headerContainer,
                        R.id.shop_campaign_status_tv);

        campaignInfoView =
                (LinearLayout) ButterKnife.a(headerContainer,
                        R.id.shop_campaign_info_ll);

        gridView.addHeaderView(headerContainer);

        // The grid is white until items arrive; the item response turns it light grey, and the
        // not-found case sets it white again.
        gridView.setBackgroundColor(ContextCompat.getColor(this, R.color.gmWhite));

        adapter = new ShopCampaignAdapter(ShopCampaignActivity.this);
        gridView.setAdapter(adapter);

        swipeLayout
                .setOnRefreshListener(new CustomSwipeRefreshLayout.OnRefreshListener() {
                    @Override public final void onRefresh() {
                        // loadCampaign does nothing while pendingRequest is non-null, so the
                        // request is cancelled and cleared first. Resetting pageIndex makes the
                        // item response replace the adapter rows instead of appending to them.
                        if (pendingRequest != null) {
                            cancelPendingRequest();
                            pendingRequest = null;
                        }
                        pageIndex = 0;
                        loadCampaign();
                    }
                });
        swipeLayout.setScrollView(gridView);

        // The campaign and shop come from the launching intent. Later requests use these ids, and
        // both the item search and tracking use shopUrl.
        Intent intent = getIntent();
        campaignId = intent.getStringExtra("campaign_id");
        shopId = intent.getStringExtra("shop_id");
        shopUrl = intent.getStringExtra("shop_url");

        loadCampaign();

        listeners = new ShopCampaignAdapter.Listeners() {
            @Override
            public final void onEndReached() {
                // Paging runs only while no refresh is in progress, and pageIndex is advanced
                // before the bounds check. For example, 25 ids at 10 per page give ceil(2.5) = 3
                // pages, so pages 1 and 2 are requested; after that, calls only keep incrementing
                // pageIndex.
                if (!swipeLayout.refreshing) {
                    // If not already loading items
                    swipeLayout.setRefreshing(false);
                    pageIndex++;
                    if (pageIndex < Math.ceil((float) getItemIds().size()
                            / (float) getItemsPerPage())) {

                        GMBridgeCampaign campaign =
                                ShopCampaignActivity.this.campaign;
                        if (campaign != null) {
                            ShopCampaignActivity.this.campaign = campaign;
                            ArrayList<String> itemIds = getItemIds();
                            if (itemIds != null && itemIds.size() > 0) {
                                UserSession userSession =
                                        App.get().getUserSession();
                                SearchSettingsWrapper settings =
                                        new SearchSettingsWrapper(userSession
                                                .getSearchSettings());
                                settings.setIncludeSoldoutFlag(true);
                                int itemsPerPage = getItemsPerPage();
                                // The slice for this page: page 2 of 25 ids at 10 per page gives
                                // from 20 and to min(25, 30) = 25.
                                int from = pageIndex * itemsPerPage;
                                int to =
                                        Math.min(itemIds.size(), from
                                                + itemsPerPage);
                                // to drops below from only when from lies past the end of the id
                                // list, and in that case no request is sent.
                                if (to >= from) {
                                    ArrayList<String> ids =
                                            new ArrayList<String>(
                                                    itemIds.subList(from, to));
                                    CampaignService<GMItemSearchDocs> service =
                                            new CampaignServiceImpl();
                                    ShopCampaignActivity.CampaignItemResponseListener itemResponseListener =
                                            new ShopCampaignActivity.CampaignItemResponseListener();
                                    // Storing the request lets pull-to-refresh and onStop cancel
                                    // it.
                                    pendingRequest =
                                            service.searchItemsWithCampaigns(
                                                    ShopCampaignActivity.this,
                                                    settings, shopId, shopUrl,
                                                    ids, isBundleCampaign())
                                                    .setResponseListener(itemResponseListener)
                                                    .setErrorListener(itemResponseListener)
                                                    .execute();
                                }
                            }
                        }
                    }
                }

            }

            @Override
            public final void onQuantityIncreased(GMShopItem shopItem, int variantQty) {
                if (shopItem != null) {
                    GMBridgeShopItemVariant variant = shopItem.getVariants()[0];
                    cartSelection.setItemQuantity(shopItem, variant, variantQty);
                    updateBundleView();
                }
            }

            @Override
            public final void onQuantityDecreased(GMShopItem shopItem, int variantQty) {
                if (shopItem != null) {
                    GMBridgeShopItemVariant variant = shopItem.getVariants()[0];
                    cartSelection.setItemQuantity(shopItem, variant, variantQty);
                    updateBundleView();
                }
            }
        };
        adapter.setListeners(listeners);

        cartResponseListener =
                new CartResponseListener();

        // With no network, a generic error is shown. A logged-in user submits at once; otherwise
        // login starts with an intent back to this activity. CLEAR_TOP with SINGLE_TOP delivers
        // that intent to the existing instance through onNewIntent, which submits the cart.
        addBundleToCartButton
                .findViewById(R.id.shop_campaign_action_add_cart_btn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if (!GMUtils.isNetworkAvailable(context)) {
                            GMErrorUtils
                                    .showGenericError(context,
                                            GMErrorUtils.GenericErrorType.AA);
                        } else {
                            AuthenticationServiceLocator authenticationServiceLocator =
                                    AuthenticationServiceLocator.INSTANCE;
                            AuthenticationSessionFacade authenticationSessionFacade =
                                    authenticationServiceLocator.getSessionFacade(MallConfigManager.INSTANCE.getMallConfig());
                            if (authenticationSessionFacade.isLoggedIn()) {
                                submitCart();
                            } else {
                                Intent resumeIntent =
                                        new Intent(context,
                                                ShopCampaignActivity.class);
                                resumeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_SINGLE_TOP
                                        | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                authenticationSessionFacade
                                        .login((Activity) context, resumeIntent);
                            }
                        }
                    }
                });

    }

    /**
     * Reprices cartSelection and sets the sticky button's totals, item count and status. It reads
     * the first campaign rule, so it needs a loaded campaign with rules.
     */
    private void updateBundleView() {

        int minQuantity = 0;
        int maxQuantity = 0;
        double originalPrice = 0.00;
        double discountPrice = 0.00;

        // minQuantity is the rule's minimum purchase quantity. maxQuantity multiplies the campaign
        // maximum, or 999 when parameters are missing or the maximum is 0, by the rule's maximum
        // purchase quantity. For example, no campaign maximum and a rule maximum of 2 give 1998.
        if (campaign.getCampaignRules() != null && campaign.getCampaignRules().get(0) != null) {
            minQuantity = ((GMCampaignRule) campaign.getCampaignRules().get(0))
                    .getMinimumPurchaseQuantity();
            // 999 is used when the campaign sets no maximum quantity
            maxQuantity = (campaign.getParameters() != null && campaign.getParameters()
                    .getMaximumQuantity() != 0
                    ? campaign.getParameters().getMaximumQuantity() :
                    999)
                    * ((GMCampaignRule) campaign.getCampaignRules().get(0))
                    .getMaximumPurchaseQuantity();

            // List products within the ui bundle.
            List<CartItem> products = cartSelection.getSelectedProductList();

            GMBridgeCampaign mGMBridgeCampaign = campaign;
            GMBridgeDiscount campaignDiscount = ((GMCampaignRule) mGMBridgeCampaign.getCampaignRules().get(0))
                    .getDiscount();
            // bulkQuantity is the group size, equal to minQuantity. It must be non-zero because it
            // divides the running count below.
            int bulkQuantity = ((GMCampaignRule) mGMBridgeCampaign.getCampaignRules().get(0))
                    .getMinimumPurchaseQuantity();

            // Calculate the total for every product in the bundle
            int count = 0;
            // count and originalPrice are running totals, so at item i each branch sees the
            // selection up to and including that item.
            for (int i = 0; i < products.size(); i++) {
                int purchaseQuantity = ((GMItem) products.get(i)).getQuantity();
                double price = Double.valueOf(((GMItem) products.get(i)).getPrice());
                count += purchaseQuantity;

                // Original price
                originalPrice +=
                        price * purchaseQuantity;

                // groupDiscount is the number of full groups so far, and remainder is the number
                // of leftover units.
                int groupDiscount = (count) / bulkQuantity;
                int remainder = (count) % bulkQuantity;

                // Whenever the running count fills whole groups exactly, discountPrice is rebuilt
                // from the running totals, replacing what earlier items added. For example, with
                // items priced 10 at quantities 1 and 2, group size 3 and 20 percent off, the
                // first item adds 10 at full price; the second makes count 3 and resets the total
                // to 30 * 0.8 = 24.
                if (remainder == 0) {
                    // Bulk purchase items.
                    discountPrice = 0.00;
                    if (campaignDiscount.getDiscountType() == GMBridgeDiscount.Type.PERCENT_OFF) {
                        discountPrice = originalPrice *
                                (1 - (Double.valueOf(
                                        campaignDiscount.getValue())) / 100);
                    } else if (campaignDiscount.getDiscountType()
                            == GMBridgeDiscount.Type.GROUPPRICE_AFTERDISCOUNT) {
                        // A fixed price per full group: count 6 with group size 3 and a group
                        // price of 25 gives 2 * 25 = 50.
                        discountPrice = groupDiscount *
                                Double.valueOf(
                                        campaignDiscount
                                                .getValue());
                    }
                } else {
                    // Leftovers get special pricing only on the last item and only if at least one
                    // full group exists. In every other case the item simply adds its full price.
                    if (i == products.size() - 1 && groupDiscount > 0) {
                        if (campaignDiscount.getDiscountType()
                                == GMBridgeDiscount.Type.PERCENT_OFF) {
                            // Last item with leftovers. The full groups are the running original
                            // total less the remainder, and the remainder is added at this item's
                            // full price. For example, price 10, bundle size 3, count 7 and 20
                            // percent off gives (70 - 10*1)*0.8 + 10*1 = 58.
                            discountPrice = (originalPrice - price * remainder)
                                    * (1 - Double.valueOf(
                                            campaignDiscount.getValue()) / 100) +
                                    (price * (remainder));
                        } else if (campaignDiscount.getDiscountType()
                                == GMBridgeDiscount.Type.GROUPPRICE_AFTERDISCOUNT) {
                            // The same leftover rule with a fixed group price: price 10, group
                            // size 3, count 7 and a group price of 25 give 2 * 25 + 10 * 1 = 60.
                            discountPrice = groupDiscount *
                                    Double.valueOf(campaignDiscount.getValue())
                                    + (price * (remainder));

                        }
                    } else {
                        discountPrice += price * purchaseQuantity;
                    }
                }
            }

            Pair<Double, Double> totalPair =
                    new Pair<>(originalPrice, discountPrice);

            String currency = mallConfig.getCurrency();
            // Both totals are turned into strings with String.valueOf before formatting. The
            // original total goes to the button as plain text, and the discounted total keeps its
            // Spannable styling.
            Spannable originalTotalString =
                    GMUtils.formatPrice(getResources(), currency, String.valueOf(totalPair.first));
            Spannable discountTotalString =
                    GMUtils.formatPrice(getResources(), currency, String.valueOf(totalPair.second));

            addBundleToCartButton
                    .setBundleOriginalPrice(originalTotalString.toString());

            addBundleToCartButton
                    .setBundleDiscountPrice(discountTotalString);

            addBundleToCartButton
                    .setBundleItemCount(cartSelection.getBundleItemCount());

            adapter.setSelectedProductList(products);
            // The status compares the selection's bundle item count with the bounds. Within
            // bounds, the status is OK at exactly the maximum, which also sets the adapter's
            // maximum case, or at a multiple of the minimum. Otherwise it is LESS_FOR_NEXT, with
            // the criteria text giving the units missing for the next group; for example, minimum
            // 3 and count 4 ask for 3 - 4 % 3 = 2 more. The modulo needs a non-zero minimum.
            int cartItemsCount = cartSelection.getBundleItemCount();
            if (cartItemsCount >= minQuantity
                    && cartItemsCount <= maxQuantity) {

                if (cartItemsCount == maxQuantity) {
                    addBundleToCartButton
                            .setBundleStatus(StickyAddBundleToCartButton.BundleCampaignStatus.OK);
                    addBundleToCartButton.maximumReached = true;
                    adapter.maximumProductsCase = true;
                } else if (cartItemsCount % minQuantity > 0) {
                    adapter.maximumProductsCase = false;
                    addBundleToCartButton
                            .setBundleStatus(StickyAddBundleToCartButton.BundleCampaignStatus.LESS_FOR_NEXT);
                    addBundleToCartButton
                            .setBundleCriteria(String.format(getString(R.string.bundle_criteria),
                                    minQuantity - (cartItemsCount % minQuantity)));
                } else {
                    addBundleToCartButton.setBundleStatus(StickyAddBundleToCartButton.BundleCampaignStatus.OK);
                    addBundleToCartButton.maximumReached = false;
                    adapter.maximumProductsCase = false;
                }

            } else if (cartItemsCount < minQuantity) {
                adapter.maximumProductsCase = false;
                addBundleToCartButton.maximumReached = false;
                if (cartItemsCount == 0) {
                    addBundleToCartButton
                            .setBundleStatus(StickyAddBundleToCartButton.BundleCampaignStatus.EMPTY);
                } else {
                    addBundleToCartButton
                            .setBundleStatus(StickyAddBundleToCartButton.BundleCampaignStatus.LESS);
                }
                addBundleToCartButton
                        .setBundleCriteria(String.format(getString(R.string.bundle_criteria),
                                minQuantity - cartSelection.getBundleItemCount()));
            } else {
                adapter.maximumProductsCase = false;
                addBundleToCartButton
                        .setBundleStatus(StickyAddBundleToCartButton.BundleCampaignStatus.EMPTY);
            }

            // The adapter is told to redraw because its selected product list and maximum case may
            // have changed.
            adapter.notifyDataSetChanged();

            // Redraw the sticky button for the new bundle status
            addBundleToCartButton.updateView();

        }
    }

    /**
     * Saves the selection so that a recreated activity keeps it; onCreate reads it back under the
     * same key.
     */
    @Override public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(cartSelectionKey, cartSelection);
        super.onSaveInstanceState(outState);
    }

    /**
     * Any new intent delivered to this instance submits the cart. This includes the login return
     * intent built by the add-to-cart button, so the selection goes out right after login.
     */
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        submitCart();
    }

    /**
     * Does nothing without an auth token or with an empty selection. On success, a tracking event
     * fires and then cartResponseListener.onResponse runs. A failure is wrapped into a VolleyError
     * carrying only the exception message and passed to onErrorResponse. The request is not stored
     * in pendingRequest, so cancelPendingRequest does not reach it.
     */
    public final void submitCart() {
        String authToken =
                GMTokenManager.INSTANCE.getAuthToken();
        List<CartItem> stuffToBuy =
                cartSelection.getSelectedProductList();
        if (!TextUtils.isEmpty(authToken) && stuffToBuy != null
                && stuffToBuy.size() > 0) {
            GMBulkCartItem bulkCartItem = new GMBulkCartItem(stuffToBuy);
            ServiceRouter.createCartService(mallConfig).addBulkItems(authToken, mallConfig.getMallId(),
                    shopId, bulkCartItem)
                    .setResponseListener(new ResponseListener<Object>() {
                        @Override public void onSuccess(final Object result) {
                            Adjust.trackEvent(new AdjustEvent("YOUR_ADJUST_EVENT_TOKEN"));
                            cartResponseListener.onResponse(result);
                        }
                    })
                    .setErrorListener(new ErrorListener() {
                        @Override public void onFailure(final Exception ex) {
                            cartResponseListener.onErrorResponse(new VolleyError(ex.getMessage()));
                        }
                    }).execute();
        }
    }

    /**
     * Returns null for null or empty input and for text that does not match the pattern, after
     * printing the stack trace; callers treat null as no date. The formatter uses the device's
     * default locale and time zone.
     */
    private static Date parseDate(String dateString) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm" +
                ":ss.SSS");
        Date date = null;
        if (dateString != null && !TextUtils.isEmpty(dateString)) {
            try {
                date = formatter.parse(dateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    @Override protected void onStart() {
        super.onStart();
    }

    /**
     * Stops the spinner and cancels any request in flight.
     */
    @Override protected void onStop() {
        super.onStop();
        swipeLayout.setRefreshing(false);
        cancelPendingRequest();
        // If the selection was not saved to the cart, it is stored in the user session under
        // campaignId in a new map holding only this campaign. The item response reads it back when
        // items load again.
        if (isBundleCampaign() && !cartResponseListener.saved) {
            HashMap<String, GMCartSelection> cartStuff =
                    new HashMap<String, GMCartSelection>();
            cartStuff.put(campaignId, cartSelection);
            App.get().getUserSession()
                    .setBundleCampaignCartSelection(cartStuff);
        }
    }

    @Override public String getCustomTitle() {
        return getResources().getString(R.string.campaign_title);
    }

    /**
     * Starts the campaign request only while the campaign is active and no request is in flight.
     * Otherwise the spinner is turned off through post, which queues the call on the view's
     * thread.
     */
    private void loadCampaign() {
        if (active && pendingRequest == null) {
            new SearchInflatorRouter();
            CampaignService<GMItemSearchDocs> service = new
                    CampaignServiceImpl();

            ShopCampaignActivity.CampaignResponseListener responseListener =
                    new ShopCampaignActivity.CampaignResponseListener();
            // One listener object handles both the success and the error callbacks.
            pendingRequest =
                    service.getCampaign(campaignId, shopId)
                            .setResponseListener(responseListener)
                            .setErrorListener(responseListener)
                            .execute();
        } else {
            swipeLayout.post(new Runnable() {
                @Override public void run() {
                    swipeLayout.setRefreshing(false);
                }
            });
        }
    }

    /**
     * Marks an AsyncToken cancelled, or sets d on a Volley Request. pendingRequest itself stays
     * set, so a caller that wants a new load clears it, as the refresh listener does.
     */
    private void cancelPendingRequest() {
        if (pendingRequest != null) {
            if (pendingRequest instanceof Request) {
                ((Request) pendingRequest).d = true;
            } else if (pendingRequest instanceof AsyncToken) {
                ((AsyncToken) pendingRequest).cancelled = true;
            }
        }
    }

    /**
     * True only after an active campaign of type SHOP_BUNDLE has loaded, because campaignType is
     * assigned only then.
     */
    private boolean isBundleCampaign() {
        return campaign != null
                && campaignType == GMBridgeCampaign.Type.SHOP_BUNDLE;
    }

    /**
     * Bundle campaigns page 10 ids at a time; all others page 30.
     */
    private int getItemsPerPage() {
        return isBundleCampaign() ? 10
                : 30;
    }

    /**
     * Bundle campaigns keep their item ids on the first campaign rule, and this returns null when
     * there are no rules. Other campaigns use the campaign's own list, which requires campaign to
     * be non-null.
     */
    private ArrayList<String> getItemIds() {
        return isBundleCampaign() ? (campaign.getCampaignRules() != null && campaign
                .getCampaignRules().size() > 0 ? ((GMCampaignRule) campaign.getCampaignRules()
                .get(0)).getItemIds() : null) : campaign.getItemIds();
    }


    /**
     * Handles one page of item search results, for both the first page and later pages.
     */
    class CampaignItemResponseListener implements ErrorListener,
            ResponseListener {

        /**
         * An unauthorized response goes to the session-expired handling, and any other error is
         * shown. Either way the grid is emptied and the spinner stopped.
         */
        @Override public final void onFailure(final Exception ex) {
            pendingRequest = null;

            GMServerError serverError =
                    GMServerError.from(ex instanceof VolleyError ? (VolleyError) ex
                            : new VolleyError(ex));
            if (serverError.isUnauthorized()) {
                handleSessionExpired();
            } else {
                serverError
                        .showError(ShopCampaignActivity.this,
                                getSupportFragmentManager());
            }

            adapter.clear();
            adapter.notifyDataSetChanged();
            swipeLayout.setRefreshing(false);
        }

        @Override public final void onSuccess(final Object result) {

            // The result is cast to a pair of the search result and the shop items; only bundle
            // campaigns use the shop items.
            @SuppressWarnings("unchecked") Pair<GMItemSearchResult,
                    ArrayList<GMShopItem>> response =
                    (Pair<GMItemSearchResult, ArrayList<GMShopItem>>) result;

            pendingRequest = null;

            // A response without docs, or with an empty docs list, leaves the adapter unchanged
            // and only stops the spinner.
            if (response != null
                    && response.first.getResponse() != null
                    && response.first.getResponse().getDocs() != null) {

                List<GMItemSearchDocs> items =
                        response.first.getResponse().getDocs();
                if (!items.isEmpty()) {

                    // Page 0 means a first load or a refresh, so old rows are replaced; later
                    // pages append.
                    if (pageIndex == 0) {
                        adapter.clear();
                    }

                    adapter.items.addAll(items);
                    gridView.setBackgroundColor(ContextCompat.getColor(ShopCampaignActivity.this, R.color.gmLightGreyBg));

                    if (isBundleCampaign()) {

                        List<GMShopItem> shopItems = response.second;

                        addBundleToCartButton.setVisibility(View.VISIBLE);

                        if (shopItems != null && shopItems.size() > 0) {
                            if (pageIndex == 0) {
                                adapter.shopItems.clear();
                            }
                            adapter.shopItems.addAll(shopItems);

                                // A selection that onStop stored in the session replaces the
                                // current one. This happens on every page that returns shop items,
                                // and saved items whose variant is neither unlimited nor above 0
                                // in quantity lose their saved quantity.
                                GMCartSelection cartStuff =
                                        App.get().getUserSession()
                                                .getBundleCampaignCartSelection(campaignId);

                                if (cartStuff != null) {
                                    cartSelection = cartStuff;
                                    List<CartItem> cartItems =
                                            cartSelection.getSelectedProductList();
                                    for (CartItem selectedItem : cartItems) {
                                        GMItem cartItem = (GMItem) selectedItem;
                                        // Saved items are matched only against this page's shop
                                        // items, so saved items from other pages are not checked
                                        // here.
                                        for (GMShopItem shopItem : shopItems) {
                                            if (TextUtils.equals(
                                                    cartItem.getItemId(),
                                                    shopItem.getItemId())) {
                                                GMBridgeShopItemVariant nearestSizeVariant =
                                                        shopItem
                                                                .findVariant(cartItem
                                                                        .getItemVariantId());

                                                if (nearestSizeVariant != null) {
                                                    GMBridgeVariantQuantity quantity =
                                                            nearestSizeVariant
                                                                    .getQuantity();
                                                    boolean outOfStock =
                                                            !quantity
                                                                    .getUnlimited()
                                                                    && quantity
                                                                    .getValue() <= 0;

                                                    if (outOfStock) {
                                                        // Drop saved selections that are no longer in stock
                                                        cartSelection.removeItem(
                                                                shopItem,
                                                                nearestSizeVariant,
                                                                cartItem.getQuantity());
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            // Repricing runs only when this page returned shop items.
                            updateBundleView();
                        }
                    } else {
                        // Non-bundle campaigns have no selection, so the sticky button is hidden.
                        addBundleToCartButton.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            // Every path through this callback ends the refresh spinner.
            swipeLayout.setRefreshing(false);
        }
    }

    /**
     * Handles the campaign fetch: fills the header, works out whether the campaign can still be
     * shown, and for active campaigns starts the first item page.
     */
    class CampaignResponseListener implements ErrorListener,
            ResponseListener {

        @Override public final void onFailure(final Exception ex) {
            pendingRequest = null;

            GMServerError serverError =
                    GMServerError.from(ex instanceof VolleyError ? (VolleyError) ex
                            : new VolleyError(ex));
            if (serverError.isUnauthorized()) {
                handleSessionExpired();
            } else {
                serverError
                        .showError(ShopCampaignActivity.this,
                                getSupportFragmentManager());
            }

            // The adapter is null-checked before clearing it.
            if (adapter != null) {
                adapter.clear();
                adapter.notifyDataSetChanged();
            }

            swipeLayout.setRefreshing(false);
        }

        @Override public final void onSuccess(final Object result) {

            GMBridgeCampaign campaignResult =
                    (GMBridgeCampaign) result;

            pendingRequest = null;

            // The campaign is stored before it is validated, so that isBundleCampaign and
            // getItemIds below see it.
            campaign = campaignResult;

            campaignInfoView.setVisibility(View.VISIBLE);

            // A missing campaign or shop id shows the not-found text. The block after this branch
            // still runs, and it requests items if the campaign exists and is active.
            if (campaign == null || shopId == null) {
                swipeLayout.setRefreshing(false);
                titleView.setVisibility(View.GONE);
                descriptionView.setVisibility(View.GONE);
                statusView.setText(Html.fromHtml(getResources()
                        .getString(R.string.campaign_not_found)));
                gridView.setBackgroundColor(ContextCompat.getColor(ShopCampaignActivity.this,
                        R.color.gmWhite));
            } else {
                String campaignTitle =
                        campaign.getName() != null ? campaign.getName().value : null;
                if (!TextUtils.isEmpty(campaignTitle)) {
                    titleView.setText(campaignTitle);
                } else {
                    titleView.setVisibility(View.GONE);
                }

                String campaignDescription =
                        campaign.getDescription() != null ? campaign
                                .getDescription().value : null;
                if (!TextUtils.isEmpty(campaignDescription)) {
                    descriptionView.setText(campaignDescription);
                } else {
                    descriptionView.setVisibility(View.GONE);
                }

                // startDate holds the live end time, startDate2 the live start time, startDate3
                // the inactive time and startDate4 the delete time.
                String startDate = campaign.getLiveEndTime();
                String startDate2 = campaign.getLiveStartTime();
                String startDate3 = campaign.getInactiveTime();
                String startDate4 = campaign.getDeleteTime();

                // All status checks sit inside this branch. With no end time, the status text, the
                // active flag and the button visibility stay as they were.
                if (!TextUtils.isEmpty(startDate)) {
                    String formattedEndDate =
                            GMUtils.formatDate(
                                    startDate);
                    statusView.setText(Html.fromHtml(String.format(
                            getResources()
                                    .getString(R.string.campaign_ending_time),
                            formattedEndDate)));
                    // The checks run in order, and each later match overwrites the status text. A
                    // delete time wins over an inactive time, which wins over not-yet-started,
                    // which wins over expired, and every match clears active. Any parseable
                    // inactive or delete time counts, whatever its value.
                    Date today = new Date();
                    Date campaignEndDate = parseDate(startDate);
                    if (campaignEndDate != null && today.after(campaignEndDate)) {
                        active = false;
                        statusView.setText(Html.fromHtml(String.format(
                                getResources().getString(R.string
                                        .campaign_expired),
                                formattedEndDate)));
                    }

                    Date campaignStartDate = parseDate(startDate2);
                    if (campaignStartDate != null) {
                        String formattedStartedDate =
                                GMUtils.formatDate(
                                        startDate2);
                        if (today.before(campaignStartDate)) {
                            active = false;
                            statusView.setText(Html.fromHtml(String.format(
                                    getResources().getString(R.string
                                            .campaign_has_yet_to_start),
                                    formattedStartedDate)));
                        }
                    }
                    Date campaignDis = parseDate(startDate3);
                    if (campaignDis != null) {
                        active = false;
                        statusView.setText(Html.fromHtml(getResources()
                                .getString(R.string.campaign_disabled)));
                    }
                    Date campaignDelete = parseDate(startDate4);
                    if (campaignDelete != null) {
                        active = false;
                        statusView.setText(Html.fromHtml(String.format(
                                getResources().getString(R.string.campaign_not_found))));
                        titleView.setVisibility(View.GONE);
                        descriptionView.setVisibility(View.GONE);
                    }
                    // campaignType is assigned in the block below, after this check; the item
                    // response makes the button visible for bundle campaigns.
                    if (!active || !isBundleCampaign()) {
                        addBundleToCartButton.setVisibility(View.GONE);
                    } else {
                        addBundleToCartButton.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Only an active campaign gets its type recorded and its items requested, so an
            // expired, disabled or deleted campaign shows just the header.
            if (campaign != null && active) {
                campaignType = campaign.getCampaignType();
                adapter.setCampaignType(campaignResult.getCampaignType());
                if (getItemIds() != null && getItemIds().size() > 0) {

                    // Tracking needs shopUrl. Bundle campaigns use their own category, and coupon
                    // and all other types use "Shop:campaign".
                    if (!TextUtils.isEmpty(shopUrl)) {
                        String category = "Shop:campaign";
                        if (campaign.getCampaignType() == GMBridgeCampaign.Type.SHOP_COUPON) {
                            category = "Shop:campaign";
                        } else if (campaign.getCampaignType() == GMBridgeCampaign.Type.SHOP_BUNDLE) {
                            category = "Shop:flexible bundle campaign";
                        }
                        App.get().getTracker()
                                .trackCampaign(shopUrl, category, campaign);
                    }

                    campaign = campaignResult;
                    ArrayList<String> itemIds = getItemIds();

                    if (itemIds != null && itemIds.size() > 0) {
                        UserSession userSession = App.get().getUserSession();
                        SearchSettingsWrapper settings = new SearchSettingsWrapper(userSession.getSearchSettings());
                        settings.setIncludeSoldoutFlag(true);

                        int itemsPerPage = getItemsPerPage();
                        // loadCampaign runs from onCreate and after a refresh has reset pageIndex
                        // to 0, so this normally requests the first slice, for example ids 0 to 9
                        // for a bundle.
                        int from = pageIndex * itemsPerPage;
                        int to = Math.min(itemIds.size(), from + itemsPerPage);

                        if (to >= from) {

                            ArrayList<String> ids = new ArrayList<String>(itemIds.subList(from, to));
                            CampaignService<GMItemSearchDocs> service = new CampaignServiceImpl();

                            ShopCampaignActivity.CampaignItemResponseListener itemResponseListener =
                                    new ShopCampaignActivity.CampaignItemResponseListener();
                            pendingRequest = service.searchItemsWithCampaigns(ShopCampaignActivity.this,
                                    settings, shopId, shopUrl, ids, isBundleCampaign()).setResponseListener(itemResponseListener)
                                    .setErrorListener(itemResponseListener)
                                    .execute();
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes any fragment tagged "dialog" in the same transaction before showing the variant
     * picker, so only one is open. The picker gets the current campaign and cartSelection, and
     * this activity receives its choices as the BundleVariantListener.
     */
    public final void showVariantDialog(GMShopItem shopItem) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }

        BundleCampaignVariantFragment variantFragment = BundleCampaignVariantFragment.newInstance(shopItem, campaign, cartSelection, shopUrl);

        variantFragment.show(ft, "dialog");
    }

    /**
     * Applies each chosen quantity to cartSelection. Positive quantities are set. Zero or less
     * removes the entry from the caller's map and takes the difference off the stored quantity;
     * for example, a stored 3 with a chosen 0 removes 3. Repricing happens once after the loop,
     * and the instanceof check only filters out a null item.
     */
    @Override public final void onVariantsSelected(GMShopItem item,
                                  VariantSelectionBundleModel variantHelperMap) {
        if (variantHelperMap != null && variantHelperMap.size() > 0) {
            Iterator<Map.Entry<GMBridgeShopItemVariant, Integer>> iterator =
                    variantHelperMap.entrySet().iterator();

            while (iterator.hasNext()) {

                Map.Entry<GMBridgeShopItemVariant, Integer> variantHelper =
                        iterator.next();
                if (item instanceof GMShopItem) {
                    if (variantHelper.getValue() > 0) {
                        cartSelection.setItemQuantity((GMShopItem) item,
                                variantHelper.getKey(),
                                variantHelper.getValue());
                    } else {
                        iterator.remove();
                        GMItem cartStuff =
                                (GMItem) cartSelection.findItem(( item).getItemId(),
                                        variantHelper.getKey().getItemVariantId());
                        if (cartStuff != null) {
                            int qty = cartStuff.getQuantity();
                            int diff = qty - variantHelper.getValue();
                            if (diff > 0) {
                                cartSelection.removeItem(item,
                                        variantHelper.getKey(), diff);
                            }
                        }
                    }
                }
            }
            updateBundleView();
        }
    }

    /**
     * Receives the outcome of submitCart. saved tells onStop whether the selection still has to be
     * stored in the session.
     */
    class CartResponseListener implements
            Response.ErrorListener, Response.Listener<Object> {

        boolean saved = false;

        /**
         * A failure resets saved so that onStop stores the selection again. Unless the activity is
         * finishing, an unauthorized error goes to the session-expired handling; otherwise a
         * non-zero status code is reported as a non-fatal error and the add-to-cart error message
         * is shown.
         */
        @Override public final void onErrorResponse(final VolleyError e) {
            saved = false;

            if (!isFinishing()) {
                GMServerError serverError = GMServerError.from(e);
                if (serverError.isUnauthorized() && context instanceof ShopCampaignActivity) {
                    handleSessionExpired();
                } else {
                    int statusCode = serverError.getStatusCode();
                    if (statusCode != 0) {
                        Context context = ShopCampaignActivity.this.context;
                        NonFatalErrorTracker
                                .report(NonFatalErrorTracker.Ticket.MIA3333);
                    }
                    serverError
                            .showErrorWithMessage(ShopCampaignActivity.this,
                                    getSupportFragmentManager(),
                                    getString(R.string.error_adding_item_to_cart),
                                    null);
                }

            }
            pendingRequest = null;
        }

        /**
         * Success is acted on only while the activity is alive. After the session copy is cleared,
         * saved is set so that onStop does not store the selection again.
         */
        @Override public final void onResponse(final Object response) {
            pendingRequest = null;

            if (response != null && context != null && !isFinishing()) {
                // Rerun the cart query to update the mini cart.
                refreshCart(GMTokenManager.INSTANCE.getAuthToken());
                // The bundle selection has been added to the cart, so drop it.
                App.get().getUserSession()
                        .setBundleCampaignCartSelection(null);
                saved = true;
            }
        }
    }

}
