/*
 * Turns a deep link about a shop into a screen. It looks up the shop or item on the server, then
 * starts either a review list or an HTML page for payment, shipping or return policy. searchShop
 * and openReviewList each show a spinner overlay and send a request whose answer goes to one
 * ShopFindRequestListener, which hides the spinner and branches on the response class and the URL
 * type. Return policy needs a second request, requestPageDesign, which PageDesignRequestListener
 * answers. The spinner handler and current listener are instance fields shared with the inner
 * classes, so a later call replaces the ones from an earlier call on the same service.
 */
package com.valvilio.shopping.deeplinking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.authenticate.anonymous.AnonymousTokenManager;
import com.valvilio.shopping.common.GMErrorUtils;
import com.valvilio.shopping.common.async.ErrorListener;
import com.valvilio.shopping.common.async.ResponseListener;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.tracking.RATService;
import com.valvilio.shopping.common.ui.html.HtmlContentDisplayActivity;
import com.valvilio.shopping.home.contenttile.TileSection;
import com.valvilio.shopping.home.mobilewebhome.URLTypeMatcher;
import com.valvilio.shopping.productdetail.ProductDetailsService;
import com.valvilio.shopping.productdetail.ShopItemGetService;
import com.valvilio.shopping.review.ReviewListActivity;
import com.valvilio.shopping.search.SearchInflateService;
import com.valvilio.shopping.shop.ShopOptionsTileFactory;

import jp.co.valvilio.api.globalmall.io.GMPageDesignRequest;
import jp.co.valvilio.api.globalmall.io.review.ReviewListRequest;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;
import jp.co.valvilio.api.globalmall.model.GMPageDesignResult;
import jp.co.valvilio.api.globalmall.model.GMShop;
import jp.co.valvilio.api.globalmall.model.GMShopFindResult;
import jp.co.valvilio.api.globalmall.model.GMShopPaymentMethod;
import jp.co.valvilio.api.globalmall.model.ShopItem;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorProductInfoModel;
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs;

/**
 * Fetch the requested shop-related information from the server and display it to the user.
 */
public class DeepLinkingService {

    /**
     * Replaced on every searchShop or openReviewList call. The inner listeners read this field
     * when their callback runs, so they act on whichever handler is current at that moment.
     */
    public ProgressBarHandler progressBarHandler;
    /**
     * Holds the listener for the latest lookup. One object serves as both the success and the
     * error callback of the request.
     */
    public ShopFindRequestListener shopFindListener;

    /**
     * Static factory: each call returns a fresh service with no spinner and no listener yet.
     */
    public static DeepLinkingService create() {
        return new DeepLinkingService();
    }

    /**
     * Tries to find the given shop and display the requested information 
     * (shop review, payment, shipping or return policy) to the user.
     * 
     * @param  context  An activity context, needed for building URL requests and dismissing/showing views. 
     * @param  shopUrl  The requested shop's URL. 
     * @param  urlType  The type of information requested. 
     */
    public void searchShop(Context context, String shopUrl, URLTypeMatcher.URLType urlType) {
        // Building the handler casts context to Activity and attaches the overlay already hidden,
        // so show() is needed right after.
        progressBarHandler = new ProgressBarHandler(context);
        progressBarHandler.show();
        // The last argument is passed as null; the listener stores only the context, shop URL and
        // URL type.
        shopFindListener = new ShopFindRequestListener(context, shopUrl, urlType, null);

        // The shop lookup needs an anonymous token first; the spinner is already visible, and if
        // the token fetch fails it is hidden and a generic error is shown.
        AnonymousTokenManager.instance.getAnonymousToken(new AnonymousTokenManager.OnGetAnonymousTokenListener() {

            @Override
            public void onSuccess(String anonymousToken) {
                // Runs once the token arrives. The shop is looked up by URL, and the answer or the
                // error goes to the listener held in the field, which hides the spinner and
                // branches on the response type.
                new SearchInflateService().findShop(
                        shopUrl, anonymousToken).setResponseListener(shopFindListener)
                        .setErrorListener(shopFindListener).execute();
            }

            @Override
            public void onFailure(Exception e) {
                if (progressBarHandler != null) {
                    progressBarHandler.hide();
                }
                GMErrorUtils.showGenericError(context, GMErrorUtils.GenericErrorType.DD);
            }
        });
    }

    /**
     * Tries to find the given shop and item combination and display the requested information
     * (shop review or item review) to the user.
     *
     * @param context  An activity context, needed for building URL requests and dismissing/showing views.
     * @param reviewUrl The URL containing the review and ids.
     * @param shopUrl  The requested shop's URL.
     * @param urlType  The type of information requested.
     */
    public void openReviewList(Context context, Uri reviewUrl, String shopUrl,
                               URLTypeMatcher.URLType urlType) {

        // Both a review URL and a non-empty shop URL are required; otherwise the call does
        // nothing, with no spinner and no message.
        if (reviewUrl == null || TextUtils.isEmpty(shopUrl)) {
            return;
        }

        // Takes everything after the first "review/" in the URL; a URL without that segment is
        // ignored, before any spinner is shown.
        String[] reviewUrlParts = reviewUrl.toString().split("review/");
        // A URL that ends right at "review/" also yields only one part, because split drops
        // trailing empty strings.
        if (reviewUrlParts.length < 2) {
            return;
        }
        // Only the text between the first "review/" and any second one is used. Example: for
        // ".../review/abc123/2" this is "abc123/2", and splitting on "/" gives "abc123" as the
        // base SKU.
        String requestInfo = reviewUrlParts[1];
        String[] requestInfoArray = requestInfo.split("/");
        String baseSku = null;
        // The array is empty only when the text after "review/" is all slashes, such as "//". Then
        // baseSku stays null and the item request is still sent.
        if (requestInfoArray.length > 0) {
            baseSku = requestInfoArray[0];
        }
        // Unlike searchShop, no anonymous token is fetched here; the item request is built from
        // the current mall config.
        progressBarHandler = new ProgressBarHandler(context);
        progressBarHandler.show();
        shopFindListener = new ShopFindRequestListener(context, shopUrl, urlType, null);

            GMMallConfig mallConfig = MallConfigManager.INSTANCE.getMallConfig();
            // Only the shop URL and base SKU are set on the query object. The listener opens an
            // item review list when the answer is a GMAggregatorProductInfoModel.
            TWSearchDocs shopItem = new TWSearchDocs();
            shopItem.setShopUrl(shopUrl);
            shopItem.setBaseSku(baseSku);
            new ShopItemGetService(new ProductDetailsService()).createRequest(
                    mallConfig, shopItem, shopUrl)
                    .setResponseListener(shopFindListener).setErrorListener(shopFindListener).execute();
    }

    /**
     * Second step for return-policy links. It gets an anonymous token, then asks for the shop's
     * page design limited to the RETURN_POLICY tile section. When called from the shop listener,
     * the spinner is already hidden, and a failed token fetch leads to no further action.
     */
    public final void requestPageDesign(final Context context, final String shopUrl, final String shopId,
                                   final String merchantId) {

        AnonymousTokenManager.instance.getAnonymousToken(new AnonymousTokenManager.OnGetAnonymousTokenListener() {
            @Override
            public void onSuccess(String anonymousToken) {
                PageDesignRequestListener listener = new PageDesignRequestListener(context,
                        shopUrl, shopId);
                GMPageDesignRequest request = new GMPageDesignRequest.Builder(merchantId,
                        shopId, new String[]{TileSection.Type.RETURN_POLICY.name()})
                        .build(listener, listener);
                // The header value is the word OAuth2, a space and the token. The request then
                // goes onto the app's shared queue.
                request.setAuthorizationHeader("OAuth2 " + anonymousToken);
                request.queue(App.get().getQueue());
            }

            @Override
            public void onFailure(Exception e) {}
        });
    }
    
    /**
     * Opens the return policy page once the page design arrives, acting as both the success and
     * the error callback of that one request.
     */
    public class PageDesignRequestListener implements Response.Listener<GMPageDesignResult>,
            Response.ErrorListener {

        public String shopUrl;
        public String shopId;
        public Context context;

        public PageDesignRequestListener(Context context, String shopUrl, String shopId) {
            this.context = context;
            this.shopUrl = shopUrl;
            this.shopId = shopId;
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // Only hides the spinner; no message is shown to the user.
            if (progressBarHandler != null) {
                progressBarHandler.hide();
            }
        }

        @Override
        public void onResponse(GMPageDesignResult gmPageDesignResult) {
            // A missing result or a missing widget list ends here with nothing shown.
            if (gmPageDesignResult == null || gmPageDesignResult.getWidgets() == null) {
                return;
            }
            // The policy may not be set on the result yet, so it is extracted from the widgets
            // once; if it is still absent afterwards, nothing is shown.
            if (gmPageDesignResult.getReturnPolicy() == null) {
                gmPageDesignResult.extractReturnPolicy();
            }
            if (gmPageDesignResult.getReturnPolicy() == null) {
                return;
            }
            final String returnPolicyTitle = context.getString(R.string.return_policy_label);
            String htmlContent = gmPageDesignResult.getReturnPolicy().getContent();
            // An empty policy body opens no screen.
            if (!TextUtils.isEmpty(htmlContent)) {
                Intent intent = new Intent(context, HtmlContentDisplayActivity.class);
                intent.putExtra("extra_html_contents", htmlContent);
                intent.putExtra("extra_title", returnPolicyTitle);
                // The extra keys match those the shop listener sends for payment and shipping, so
                // the HTML screen reads the same keys whatever the info type.
                intent.putExtra("app_state", "Shop:return policy");
                intent.putExtra("shop_info_type", RATService.ShopInfoType.RETURN_POLICY);
                intent.putExtra("shop_url", shopUrl);
                intent.putExtra("shop_id", shopId);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Handles a shop-related information request response.
     */
    public class ShopFindRequestListener implements ResponseListener, ErrorListener {

        public Context context;
        public String shopUrl;
        public URLTypeMatcher.URLType urlType;

        public ShopFindRequestListener(Context context, String shopUrl, URLTypeMatcher.URLType urlType,
                                      String request) {
            this.context = context;
            this.shopUrl = shopUrl;
            this.urlType = urlType;
        }

        @Override
        public void onResponse(Object response) {
            // The spinner is hidden first for every response, before the type checks, so none of
            // the early returns below leaves it showing.
            if (progressBarHandler != null) {
                progressBarHandler.hide();
            }
            // Two response types are handled: a shop lookup from searchShop and an item lookup
            // from openReviewList. Any other type is ignored.
            if (response instanceof GMShopFindResult) {
                GMShopFindResult shopFindResult = (GMShopFindResult) response;
                GMShop shop = shopFindResult.getShop();
                // A result without a shop ends here with no message.
                if (shop == null) {
                    return;
                }
                String shopId = shop.getShopId();
                String merchantId = shopFindResult.getMerchant().getMerchantId();

                // Shop review links go straight to the review list with the shop and merchant ids
                // and skip the HTML page.
                if (urlType == URLTypeMatcher.URLType.SHOP_REVIEW) {
                    Intent intent = new Intent(context, ReviewListActivity.class);
                    intent.putExtra("shop_id", shopId);
                    intent.putExtra("merchant_id", merchantId);
                    intent.putExtra("shop_url", shopUrl);
                    intent.putExtra("review_type", ReviewListRequest.ReviewType.SHOP);
                    context.startActivity(intent);
                    return;
                }

                // These defaults stay when the URL type matches none of the cases below, or when
                // the shop lacks the matching methods. The HTML page still opens, with empty
                // contents and NONE as the info type; with PAYMENT and no methods, only the title
                // is set.
                String title = "";
                String htmlContents = "";
                String appState = "";
                RATService.ShopInfoType shopInfoType = RATService.ShopInfoType.NONE;

                if (urlType == URLTypeMatcher.URLType.PAYMENT) {
                    title = context.getString(R.string.payment_option);
                    GMShopPaymentMethod[] paymentMethods = shop.paymentMethods;
                    if (paymentMethods != null) {
                        htmlContents = ShopOptionsTileFactory.buildPaymentMethodsHtml(paymentMethods);
                        appState = "Shop:payment";
                        shopInfoType = RATService.ShopInfoType.PAYMENT_OPTION;
                    }
                } else if (urlType == URLTypeMatcher.URLType.SHIPPING) {
                    title = context.getString(R.string.shipping_option);
                    if (shop.shippingMethods != null) {
                        htmlContents = ShopOptionsTileFactory.buildShippingMethodsHtml(shop.getShippingMethods());
                        appState = "Shop:shipping";
                        shopInfoType = RATService.ShopInfoType.SHIPPING_OPTION;
                    }
                } else if (urlType == URLTypeMatcher.URLType.RETURN_POLICY) {
                    // The return policy is not part of the shop result, so a page design request
                    // follows. The spinner is already hidden at this point.
                    requestPageDesign(context, shopUrl, shopId, merchantId);
                    return;
                }
                Intent intent = new Intent(context, HtmlContentDisplayActivity.class);
                intent.putExtra("extra_html_contents", htmlContents);
                intent.putExtra("extra_title", title);
                intent.putExtra("app_state", appState);
                intent.putExtra("shop_info_type", shopInfoType);
                intent.putExtra("shop_url", shopUrl);
                intent.putExtra("shop_id", shopId);
                context.startActivity(intent);

            } else if (response instanceof GMAggregatorProductInfoModel) {
                GMAggregatorProductInfoModel item = (GMAggregatorProductInfoModel) response;
                ShopItem shopItem = item.getShopItem();
                // Unlike a missing shop above, a missing item shows a generic error.
                if (shopItem == null) {
                    GMErrorUtils.showGenericError(context, GMErrorUtils.GenericErrorType.DD);
                    return;
                }
                // The item review list takes its shop, merchant and item ids from the returned
                // item, not from the URL, and uses ITEM as the review type.
                Intent intent = new Intent(context, ReviewListActivity.class);
                intent.putExtra("shop_url", shopUrl);
                intent.putExtra("shop_id", shopItem.getShopId());
                intent.putExtra("merchant_id", shopItem.getMerchantId());
                intent.putExtra("review_type", ReviewListRequest.ReviewType.ITEM);
                intent.putExtra("item_id", shopItem.getItemId());
                context.startActivity(intent);
            }
        }

        @Override
        public void onError(Exception e) {
            // Errors only hide the spinner; nothing else is shown.
            if (progressBarHandler != null) {
                progressBarHandler.hide();
            }
        }
    }

    /**
     * A container for a progress bar.
     */
    public class ProgressBarHandler {

        public ProgressBar progressBar;

        /**
         * The context must be an Activity, since it is cast to find the content view; the overlay
         * is added to that view's root view.
         */
        public ProgressBarHandler(Context context) {
            ViewGroup target = (ViewGroup) ((Activity) context)
                    .findViewById(android.R.id.content).getRootView();

            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyle);
            progressBar.setIndeterminate(true);
            RelativeLayout layout = new RelativeLayout(context);
            // A full-screen RelativeLayout with centered gravity keeps the spinner in the middle
            // of the screen.
            layout.setGravity(Gravity.CENTER);
            layout.addView(progressBar);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            // The overlay stays attached to the root view; show and hide change only the spinner's
            // visibility and do not remove the layout.
            target.addView(layout, params);
            // Starts hidden, so building a handler shows nothing until show() is called.
            hide();
        }

        public void show() {
            progressBar.setVisibility(View.VISIBLE);
        }

        public void hide() {
            // INVISIBLE keeps the spinner in the layout but stops drawing it.
            progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
