/*
 * Adds one item to a web shopping cart by posting a form to a fixed cart URL, and hands back the
 * cart's cookies as an RGMWebCartSession. The Builder collects item, shop, currency and variant
 * fields into HttpParams, and build is the only way to create a request. A caller's Cookie value
 * travels inside those params until getHeaders moves it into the headers; getBody encodes the
 * remaining params as the form body. handleNetworkResponse captures the cookies first, and
 * parseCartSession then checks the page for an error marker. deliverError turns a 302 reply into a
 * success, and responses must come through ExtendedNetwork so that they carry cookies.
 */
package jp.co.valvilio.api.globalmall.io.rgm;

import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.ExtendedNetwork;
import jp.co.valvilio.api.common.NetworkResponseWithCookies;
import jp.co.valvilio.api.common.io.CookieableRequest;
import jp.co.valvilio.api.globalmall.model.HttpParams;
import jp.co.valvilio.api.globalmall.model.rgm.RGMWebCartSession;

import org.json.JSONException;

public class RGMAddToCartRequest extends BaseRequest implements CookieableRequest {
    private static final String TAG = RGMAddToCartRequest.class.getSimpleName();
    /**
     * Form fields built by the Builder. One key can hold several values, as with "choice", and the
     * "Cookie" entry is removed once getHeaders reads it.
     */
    private HttpParams params;
    /**
     * Set by handleNetworkResponse and returned by parseCartSession, so it stays null until a
     * response with cookies has been handled.
     */
    private RGMWebCartSession webCartSession = null;
    /**
     * Keeps the caller's cookie string after its params entry is removed, so every later
     * getHeaders call still sends it.
     */
    private String cookieHeader = null;
    /**
     * Patter used to detect Generic error ccode after addToCart API execution
     */
    private static final Pattern GENERIC_ERROR_PATTERN = Pattern.compile("id=\".*:genericErrorMessage\"");


    /**
     * Fields set in the constructor are always added to the form, while fields set through the
     * setters are added only when non-empty. The setters return nothing, so they cannot be chained
     * and must be called before build.
     */
    public static class Builder {

        private final String shopName;
        private final String itemName;
        private final String currency;
        private final String currencyRate;
        private final String sig;
        private final String locale;
        private final String country;
        private final String shopBid;
        private final String itemId;
        private final String inventoryId;
        private final String inventoryFlag;
        private final String units;
        private final ArrayList<String> choices;
        private String purchaseLimit;
        private String event;
        private String variantLabel0;
        private String variantLabel1;
        private String hideInventory;
        private String quantityLeft;
        private String optionBox;
        private String cookies;

        private String choiceName;
        private String choiceNameVariantSelection;

        public Builder(String shopName, String itemName, String choiceName, String currencyRate, String sig, String currency, String locale,
                       String country, String shopBid, String itemId, String inventoryId, String inventoryFlag,
                       String units, ArrayList<String> choices) {

            this.shopName = shopName;
            this.itemName = itemName;
            this.currencyRate = currencyRate;
            this.sig = sig;
            this.currency = currency;
            this.locale = locale;
            this.country = country;
            this.shopBid = shopBid;
            this.itemId = itemId;
            this.inventoryId = inventoryId;
            this.inventoryFlag = inventoryFlag;
            this.units = units;
            this.choices = choices;
            // choiceName can be replaced later through setChoiceName; whichever value is held when
            // build runs is the one sent.
            this.choiceName = choiceName;
        }

        public void setPurchaseLimit(String purchaseLimit) {
            this.purchaseLimit = purchaseLimit;
        }

        public void setChoiceName(String choiceName) {
            this.choiceName = choiceName;
        }

        public void setChoiceNameVariantSelection(String choiceNameVariantSelection) {
            this.choiceNameVariantSelection = choiceNameVariantSelection;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public void setVariantLabel0(String variantLabel0) {
            this.variantLabel0 = variantLabel0;
        }

        public void setVariantLabel1(String variantLabel1) {
            this.variantLabel1 = variantLabel1;
        }

        public void setHideInventory(String hideInventory) {
            this.hideInventory = hideInventory;
        }

        public void setmQuantityLeft(String mQuantityLeft) {
            this.quantityLeft = mQuantityLeft;
        }

        public void setmOptionBox(String mOptionBox) {
            this.optionBox = mOptionBox;
        }

        public void setCookies(String cookies) {
            this.cookies = cookies;
        }

        public final RGMAddToCartRequest build(Response.Listener<RGMWebCartSession> listener, Response.ErrorListener errorListener) {

            HttpParams httpParams = new HttpParams();
            httpParams.addValue("i18n_shop_name", shopName);
            httpParams.addValue("i18n_item_name", itemName);
            httpParams.addValue("i18n_currency", currency);
            httpParams.addValue("i18n_currency_rate", currencyRate);
            httpParams.addValue("i18n_sig", sig);
            httpParams.addValue("i18n_locale", locale);
            httpParams.addValue("i18n_country", country);
            httpParams.addValue("shop_bid", shopBid);
            httpParams.addValue("item_id", itemId);
            // A null or empty inventory id is sent as an empty inventory_id field, so that key is
            // present in every form.
            if (!TextUtils.isEmpty(inventoryId)) {
                httpParams.addValue("inventory_id", inventoryId);
            } else {
                httpParams.addValue("inventory_id", "");
            }
            httpParams.addValue("inventory_flag", inventoryFlag);
            httpParams.addValue("units", units);
            // Each choice is added under the same "choice" key, URL-encoded as UTF-8 at this
            // point. A choice whose encoding fails is printed and left out, while the remaining
            // choices are still sent.
            if (choices != null && !choices.isEmpty()) {
                for (String choice : choices) {
                    try {
                        httpParams.addValue("choice", URLEncoder.encode(choice, "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
            httpParams.addValue("i18n_choice_name", choiceName);
            httpParams.addValue("action", "addItem");

            // Optional parameters
            if (!TextUtils.isEmpty(choiceNameVariantSelection)) {
                httpParams.addValue("i18n_choice_name_variant_section", choiceNameVariantSelection);
            }
            if (!TextUtils.isEmpty(event)) {
                httpParams.addValue("__event", event);
            }
            if (!TextUtils.isEmpty(variantLabel0)) {
                httpParams.addValue("variant-label-0", variantLabel0);
            }
            if (!TextUtils.isEmpty(variantLabel1)) {
                httpParams.addValue("variant-label-1", variantLabel1);
            }
            if (!TextUtils.isEmpty(hideInventory)) {
                httpParams.addValue("hideInventory", hideInventory);
            }
            if (!TextUtils.isEmpty(quantityLeft)) {
                httpParams.addValue("quantity-left", quantityLeft);
            }
            if (!TextUtils.isEmpty(purchaseLimit)) {
                httpParams.addValue("purchase_limit", purchaseLimit);
            }
            if (!TextUtils.isEmpty(optionBox)) {
                httpParams.addValue("optionbox", optionBox);
            }
            // The cookie string is placed in the form params only as a way to reach the request;
            // getHeaders moves it into the Cookie header.
            if (!TextUtils.isEmpty(cookies)) {
                httpParams.addValue("Cookie", cookies);
            }

            // Every request posts to this one cart URL. handleNetworkResponse later passes the
            // same URL, through getUrl(), to the session along with the cookies.
            return new RGMAddToCartRequest(httpParams, "https://cart.shop.example/cart/cartInfo.xhtml", listener, errorListener);
        }
    }

    private RGMAddToCartRequest(HttpParams params, String url, Response.Listener<RGMWebCartSession> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.params = params;
    }

    /**
     * @inheritDoc
     */
    @Override
    public final Object parseResponse(String response) throws JsonSyntaxException, JSONException, VolleyError {
        return parseCartSession(response);
    }

    @Override
    public String getBodyContentType() {
        // Matches the form encoding that getBody produces from params.
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        Map<String, String> headers = null;

        // Only the first Cookie value is used. The key is removed on the first call and the
        // value is kept, so later calls send the same Cookie header.
        List<String> cookiesFromParams = (List<String>) params.get("Cookie");
        // This is a way of passing Cookies from application to make the add To cart request
        if (cookiesFromParams != null && !cookiesFromParams.isEmpty()) {
            String cookies = cookiesFromParams.get(0);
            if (!TextUtils.isEmpty(cookies)) {
                cookieHeader = cookies;
                // We don't want this be picked up by the body too.
                params.remove("Cookie");
            }
        }
        // The header map from super is copied before the Cookie entry is added, which leaves the
        // map that super returns unchanged. Without a cookie, super's map is returned as it is.
        if (!TextUtils.isEmpty(cookieHeader)) {
            headers = new HashMap<>(super.getHeaders());
            headers.put("Cookie", cookieHeader);
        }
        if (headers == null) {
            headers = super.getHeaders();
        }
        return headers;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // If getBody runs before getHeaders has removed the Cookie entry, the cookie string is
        // encoded into the form body as well. Null or empty params produce no body at all.
        if (params != null && params.size() > 0) {
            return params.encodeToBytes(getParamsEncoding());
        }
        return null;
    }

    private RGMWebCartSession parseCartSession(String response) throws JsonSyntaxException, JSONException, VolleyError {

        // Matches an element id ending in ":genericErrorMessage", such as
        // id="form:genericErrorMessage", anywhere in the page. A match becomes a VolleyError
        // carrying a 404 response with no body or headers, so the error listener sees a status
        // code. Without a match, the session captured from the cookies is returned.
        if (GENERIC_ERROR_PATTERN.matcher(response).find()) {
            NetworkResponse r = new NetworkResponse(404, new byte[]{}, Collections.<String, String>emptyMap(), false);
            throw new VolleyError(r);
        }
        return webCartSession;
    }

    /**
     * @inheritDoc
     */
    @Override
    protected final void handleNetworkResponse(NetworkResponse response) throws VolleyError {
        // Only NetworkResponseWithCookies carries the cookie values, so any other response type is
        // rejected before super handles it. The session is built from the cookies and the request
        // URL.
        if (response instanceof NetworkResponseWithCookies) {
            webCartSession = new RGMWebCartSession(((NetworkResponseWithCookies) response).getCookies(), Uri.parse(getUrl()));
        } else {
            throw new VolleyError("Header information not available! Make sure to execute via " + ExtendedNetwork.class.getCanonicalName());
        }

        super.handleNetworkResponse(response);
    }

    /**
     * Treats a 302 redirect as a completed add-to-cart and delivers the session read from its cookies.
     *
     * @param error the error to be inspected/delivered.
     */
    @Override
    public final void deliverError(VolleyError error) {
        // A 302 reply reaches this method as an error. It is treated as success: its cookies are
        // captured, and the error check runs on an empty body, which holds no error marker, so the
        // session goes to the success listener. Failures along the way reach the error listener as
        // a VolleyError, with parser exceptions wrapped.
        if (error.networkResponse != null && error.networkResponse.statusCode == 302) {
            try {
                handleNetworkResponse(error.networkResponse);
                String html = "";
                RGMWebCartSession session = parseCartSession(html);
                super.deliverResponse(session);
            } catch (JsonSyntaxException e) {
                super.deliverError(new VolleyError(e));
            } catch (JSONException e) {
                super.deliverError(new VolleyError(e));
            } catch (VolleyError volleyError) {
                super.deliverError(volleyError);
            }
        } else {
            super.deliverError(error);
        }
    }
}
