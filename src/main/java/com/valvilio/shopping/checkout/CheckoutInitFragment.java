/*
 * Fetches what checkout needs before it can begin: a background step obtains the user token, then
 * CheckoutTokenListener sends a member request and a shop request in parallel, whose responses
 * arrive in memberListener and shopFindListener and are stored in the host's
 * CheckoutDataContainer. Once both member info and shipping methods are present, the listener
 * holding the second response narrows shipping methods to the address, runs the mall's age
 * restriction against the cart items, and either tells the host checkout is ready or shows a
 * dialog. Pending task and requests are kept in fields so onPause can cancel them and onResume can
 * start the load again from the token step.
 */
package com.valvilio.shopping.checkout;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.applaunch.session.UserSession;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.network.GMServerError;
import com.valvilio.shopping.memberservice.GMTokenManager;
import com.valvilio.shopping.memberservice.GMUserToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jp.co.valvilio.api.globalmall.io.RaeBaseRequest;
import jp.co.valvilio.api.globalmall.model.GMRestriction;
import jp.co.valvilio.api.globalmall.model.GMRule;
import jp.co.valvilio.api.globalmall.model.GMRuleComponent;
import jp.co.valvilio.api.globalmall.model.GMShopFindResult;
import jp.co.valvilio.api.globalmall.model.GMShopItem;
import jp.co.valvilio.api.globalmall.model.GMShopPaymentMethod;
import jp.co.valvilio.api.globalmall.model.GMShopShippingMethod;
import jp.co.valvilio.api.globalmall.model.GMShopperRestriction;
import jp.co.valvilio.api.globalmall.model.GMShopperRestriction.CheckoutRestrictionState;
import jp.co.valvilio.api.globalmall.model.GMShopperRestrictionVerification;
import jp.co.valvilio.api.globalmall.model.GMUserAddress;
import jp.co.valvilio.api.globalmall.model.GMUserMemberGetResult;
import jp.co.valvilio.api.globalmall.model.GMUserProfile;

/**
 * Loads shipping and payment methods and member information before checkout.
 */

public class CheckoutInitFragment extends CheckoutFragment implements Response.ErrorListener {

    static final String INIT_TAG = CheckoutInitFragment.class.getSimpleName();

    /**
     * Shipping method ids that are never offered; filterShippingMethods matches each method's own
     * id and its shop method id against this set.
     */
    public static final Set<String> EXCLUDED_SHIPPING_METHOD_IDS = Collections
            .unmodifiableSet(new HashSet<>(Arrays.asList(
                    "54947df8-0e9e-4471-a2f9-9af509fb58co",
                    "2b522afa-ff47-41b3-9da3-eac437b13df8")));


    /**
     * Set by CheckoutTokenListener and cleared when the response arrives, so a non-null value
     * tells onPause the member request is still in flight.
     */
    Request<?> pendingMemberRequest = null;

    /**
     * Same role as pendingMemberRequest, for the shop lookup.
     */
    RaeBaseRequest<?> pendingShopRequest = null;

    /**
     * Non-null from loadCheckoutData until one of the response listeners clears it, so it also
     * marks the token step as unfinished.
     */
    private AsyncTask pendingTask = null;

    /**
     * Set in onPause when any of the three pending fields was non-null, and consumed once in
     * onResume.
     */
    private boolean restartOnResume = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_checkout_view, container, false);
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.cm_checkout);

        // Progress starts before loading; onRefreshFinished is called only on the ready path in
        // the response listeners.
        getRefreshListener().onRefreshStarted();
        loadCheckoutData();
    }

    private void loadCheckoutData() {
        // The token manager is read off the main thread; a null result means the user is not
        // logged in.
        pendingTask = new AsyncTask<Void, Void, GMUserToken>() {

            @Override
            protected GMUserToken doInBackground(Void... params) {
                if (App.get().getTokenManager().isLoggedIn()) {
                    GMTokenManager tokenManager = App.get().getTokenManager();
                    return tokenManager.getUserToken();
                } else {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(GMUserToken userToken) {
                // A task cancelled by onPause sends no requests; the restart in onResume runs a
                // fresh task instead.
                if (!isCancelled()) {
                    CheckoutTokenListener listener = new CheckoutTokenListener(CheckoutInitFragment.this);
                    // A null token or a still-valid one goes straight to the listener, which sends
                    // both requests; an expired token is refreshed first, and the same listener
                    // then receives the new token or an error.
                    if (userToken == null || !userToken.hasExpired()) {
                        listener.onTokenProvided(userToken == null ? null : userToken.getTokenString());
                    } else {
                        App.get().getTokenManager().requestToken(listener, getActivity());
                    }
                }
            }

        }.execute();
    }

    /**
     * Cancelling on pause means responses for a paused fragment are dropped; unfinished work
     * restarts in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Read before cancelling, since cancelPendingRequests clears all three fields.
        restartOnResume = pendingTask != null || pendingMemberRequest != null || pendingShopRequest != null;
        cancelPendingRequests();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (restartOnResume) {
            restartOnResume = false;
            // Restarts from the token step, so both requests are sent again even if one of them
            // had already answered.
            loadCheckoutData();
        }
    }

    /**
     * Cancels and clears each pending item; clearing matters because onPause reads these fields to
     * decide whether a restart is needed.
     */
    private void cancelPendingRequests() {
        if (pendingTask != null) {
            pendingTask.cancel(true);
            pendingTask = null;
        }
        if (pendingMemberRequest != null) {
            pendingMemberRequest.cancel();
            pendingMemberRequest = null;
        }

        if (pendingShopRequest != null) {
            pendingShopRequest.cancel();
            pendingShopRequest = null;
        }
    }

    Response.Listener<GMUserMemberGetResult> memberListener = new Response.Listener<GMUserMemberGetResult>() {
        @Override
        public final void onResponse(final GMUserMemberGetResult response) {
            // Cleared first so a pause after this point does not count the member request as
            // unfinished.
            pendingMemberRequest = null;
            pendingTask = null;
            List<GMUserAddress> addresses = response.getAddresses();
            List<?> cardList = response.getCards();

            // With no saved card or no address, checkout cannot continue here: the shop request is
            // cancelled too and a non-cancelable dialog is shown.
            if (cardList == null || cardList.size() == 0 || addresses == null || addresses.size() == 0) {
                cancelPendingRequests();

                FragmentManager fm = getFragmentManager();
                // The tag lookup keeps a second copy of the dialog from appearing, for example
                // when a restart on resume delivers this response again.
                if (fm != null && fm.findFragmentByTag("nocreditcard") == null) {
                    DialogFragment alertDialogFragment = CheckoutToWebAlertDialogFragment.newInstance(R.string.cl_create_payment);
                    alertDialogFragment.setCancelable(false);
                    alertDialogFragment.show(fm, "nocreditcard");
                }
            } else {
                if (getCheckoutDataContainer() != null) {
                    getCheckoutDataContainer().setMemberInfo(response);
                }

                // False until both member info and shipping methods are in the container;
                // shopFindListener makes the same test, so whichever of the two responses
                // completes the pair runs the check below.
                if (hasRequiredCheckoutData()) {
                    boolean addressIsSameMall;
                    GMUserAddress selectedAddress = getCheckoutDataContainer().getMemberInfo().getDefaultAddress();
                    String mallId = MallConfigManager.INSTANCE.getMallConfig().getMallId();
                    ArrayList<GMShopShippingMethod> shippingMethods = getCheckoutDataContainer().getShippingMethods();

                    // Compares the address country with the mall id ignoring case, so a country of
                    // AB and a mall id of ab count as the same mall.
                    addressIsSameMall = TextUtils.equals(selectedAddress.country.toLowerCase(), mallId.toLowerCase());

                    // remove shipping methods that are not suitable for this user's address
                    for (Iterator<GMShopShippingMethod> shippingMethodIterator = shippingMethods.iterator(); shippingMethodIterator.hasNext(); ) {
                        GMShopShippingMethod shippingMethod = shippingMethodIterator.next();

                        // A same-mall address keeps only methods marked domestic; any other
                        // address keeps only methods marked international.
                        if (addressIsSameMall && !shippingMethod.domestic) {
                            shippingMethodIterator.remove();
                        } else if (!addressIsSameMall && !shippingMethod.international) {
                            shippingMethodIterator.remove();
                        }
                    }

                    // The narrowed list is written back so later checkout screens see only methods
                    // that fit the address.
                    getCheckoutDataContainer().setShippingMethods(shippingMethods);

                    // Without mall restrictions the state stays IS_NOT_RESTRICTED and only the
                    // shipping and address tests decide.
                    GMRestriction mallRestrictions = MallConfigManager.INSTANCE.getMallConfig().getRestrictions();
                    CheckoutRestrictionState verificationState = CheckoutRestrictionState.IS_NOT_RESTRICTED;
                    if (mallRestrictions != null) { // nothing to verify when we don't have any restrictions
                        List<GMShopItem> items = getCheckoutDataContainer().getItemListInfo();
                        GMUserProfile userProfile = getCheckoutDataContainer().getMemberInfo().getProfile();
                        verificationState = CheckoutRestrictionState.IS_NOT_RESTRICTED;

                        // An empty cart or a missing profile also counts as not restricted.
                        if (mallRestrictions != null && items != null && !items.isEmpty() && userProfile != null) {
                            for (GMShopItem item : items) {
                                // Only items with a checkout shopper-restriction rule are checked,
                                // and an item whose rule type the session already marks
                                // VERIFY_SUCCESS is passed over.
                                GMRule checkoutRule = item.getRule(GMRuleComponent.Page.CHECKOUT, GMRuleComponent.Type.SHOPPER_RESTRICTION);
                                if (checkoutRule != null) {
                                    boolean isVerified = App.get().getUserSession().getVerificationState(checkoutRule.getType()) == UserSession.VerificationState.VERIFY_SUCCESS;
                                    if (!isVerified) {
                                        // check the shopper restriction in mall level
                                        GMShopperRestriction mallRule = mallRestrictions.getComponent().getShopperRestriction().get(0);

                                        verificationState = CheckoutRestrictionState.IS_NOT_RESTRICTED;

                                        // verify age with rule
                                        if (userProfile == null || mallRule.verification == null || mallRule.verification.getOperand() == null || mallRule.verification.getOperator() == null) {
                                            verificationState = CheckoutRestrictionState.IS_NOT_RESTRICTED;
                                        } else {
                                            // The operand is parsed as whole years; a non-numeric
                                            // operand throws NumberFormatException here.
                                            int thresholdAge = Integer.parseInt(mallRule.verification.getOperand());

                                            // Only the at-least operator is enforced, so any other
                                            // operator leaves IS_NOT_RESTRICTED. With an operand
                                            // of 20, an age of 19.5 fails 19.5 >= 20 and gives
                                            // IS_RESTRICTED, a null age also gives IS_RESTRICTED,
                                            // and an empty date of birth gives
                                            // REQUIRES_VERIFICATION.
                                            if (mallRule.verification.getOperator() == GMShopperRestrictionVerification.Operator.GREATER_THAN_EQUAL) {
                                                if (TextUtils.isEmpty(userProfile.getDob())) {
                                                    verificationState = CheckoutRestrictionState.REQUIRES_VERIFICATION;
                                                } else {
                                                    Double userAge = userProfile.getAge(new Date());
                                                    boolean isOverThreshold = userAge != null && userAge >= thresholdAge;

                                                    if (!isOverThreshold) {
                                                        verificationState = CheckoutRestrictionState.IS_RESTRICTED;
                                                    }
                                                }
                                            }
                                        }

                                        // The first unverified item with a checkout rule decides
                                        // the state; later items are not looked at.
                                        break;
                                    }
                                }
                            }
                        } else {
                            verificationState = CheckoutRestrictionState.IS_NOT_RESTRICTED;
                        }
                    }

                    // Checkout proceeds only with at least one shipping method, a non-empty mall
                    // id, an address country code equal to the mall id ignoring case, and no
                    // restriction.
                    if (!shippingMethods.isEmpty()
                            && !TextUtils.isEmpty(mallId) && selectedAddress.getCountryCode().toLowerCase().equals(mallId.toLowerCase())
                            && verificationState == CheckoutRestrictionState.IS_NOT_RESTRICTED) {
                        getOnProceedListener().onCheckoutReady();
                        getRefreshListener().onRefreshFinished();
                    } else if (verificationState == CheckoutRestrictionState.IS_RESTRICTED) {
                        GMShopperRestriction mallRule = mallRestrictions.getComponent().getShopperRestriction().get(0);

                        GMRule rule = mallRestrictions.getRule(GMRule.Type.ADULT_PRODUCTS_VALIDATION);
                        // Marks the adult-products rule as failed in the user session before the
                        // blocking dialog is shown.
                        App.get().getUserSession().setRuleVerificationState(rule, UserSession.VerificationState.VERIFY_FAILED);

                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        // Both cancelling the dialog and pressing OK finish the host activity, so
                        // a restricted shopper leaves checkout either way.
                        AlertDialog alertDialog = builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dialog.dismiss();
                                getActivity().finish();
                            }
                        })
                                .setNeutralButton(R.string.cm_ok, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        getActivity().finish();
                                    }
                                })
                                .setMessage(mallRule.getVerification().getErrorMessage().text)
                                .create();
                        alertDialog.show();
                    } else if (verificationState == CheckoutRestrictionState.REQUIRES_VERIFICATION) {
                        GMShopperRestriction mallRule = mallRestrictions.getComponent().getShopperRestriction().get(0);
                        GMRule rule = mallRestrictions.getRule(GMRule.Type.ADULT_PRODUCTS_VALIDATION);

                        // Hands the mall rule and the adult-products rule to
                        // AgeVerificationDialog; this fragment takes no further step on this path.
                        AgeVerificationDialog.showDialog(getFragmentManager(), mallRule, rule);
                    } else {
                        // Reached when nothing is restricted but the shipping list is empty, the
                        // mall id is empty or the address country differs; the tag guards against
                        // duplicate dialogs.
                        FragmentManager fm = getFragmentManager();
                        if (fm != null && fm.findFragmentByTag("invalidadress") == null) {
                            DialogFragment alertDialogFragment = CheckoutToWebAlertDialogFragment.newInstance(R.string.cl_calendar_error_genericError);
                            alertDialogFragment.setCancelable(false);
                            alertDialogFragment.show(fm, "invalidadress");
                        }
                    }
                }
            }
        }
    };

    /**
     * Error listener shared by the member and shop requests: an auth failure sends the user to log
     * in, and anything else shows the server's message.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        GMServerError mallErr = GMServerError.from(error);
        if (mallErr.isAuthError()) {
            getOnProceedListener().onLoginRequired();
        } else {
            getOnProceedListener().showError(mallErr.getErrorMessage(getActivity()));
        }
    }

    /**
     * Handles the shop lookup: filters its shipping methods, stores them with the payment methods,
     * then runs the same readiness and restriction check as memberListener.
     */
    Response.Listener<GMShopFindResult> shopFindListener = new Response.Listener<GMShopFindResult>() {

        private void showNoShippingMethodDialog(FragmentManager fm) {
            // Also cancels the member request, since checkout cannot continue without a shipping
            // method.
            cancelPendingRequests();

            if (fm != null && fm.findFragmentByTag("noshipmethod") == null) {
                DialogFragment alertDialogFragment = CheckoutToWebAlertDialogFragment.newInstance(R.string.cl_shipping_methods_error);
                alertDialogFragment.setCancelable(false);
                alertDialogFragment.show(fm, "noshipmethod");
            }
        }

        @Override
        public final void onResponse(GMShopFindResult response) {
            pendingShopRequest = null;
            pendingTask = null;
            FragmentManager fm = getFragmentManager();
            // A missing shop or shipping method array leads to the same dialog as an empty
            // filtered list.
            if (response != null && response.getShop() != null && response.getShop().shippingMethods != null) {
                // Copied into an ArrayList because Arrays.asList gives a fixed-size list whose
                // iterator cannot remove; this also makes the ArrayList casts below valid.
                List<GMShopShippingMethod> shippingMethods = new ArrayList<>(Arrays.asList(response
                        .getShop().shippingMethods));
                filterShippingMethods(shippingMethods);
                if (shippingMethods.size() > 0) {
                    // Shipping and payment methods are stored only when at least one shipping
                    // method survives filtering.
                    if (getCheckoutDataContainer() != null) {
                        List<GMShopPaymentMethod> paymentMethods = new ArrayList<>(Arrays.asList(response
                                .getShop().paymentMethods));

                        getCheckoutDataContainer().setShippingMethods((ArrayList<GMShopShippingMethod>) shippingMethods);
                        getCheckoutDataContainer().setPaymentMethods((ArrayList<GMShopPaymentMethod>) paymentMethods);
                    }

                    // If member info has not arrived yet, this returns false and the check is left
                    // to memberListener.
                    if (hasRequiredCheckoutData()) {
                        boolean addressIsSameMall;
                        GMUserAddress selectedAddress = getCheckoutDataContainer().getMemberInfo().getDefaultAddress();
                        String mallId = MallConfigManager.INSTANCE.getMallConfig().getMallId();
                        ArrayList<GMShopShippingMethod> shippingMethods1 = getCheckoutDataContainer().getShippingMethods();

                        addressIsSameMall = TextUtils.equals(selectedAddress.country.toLowerCase(), mallId.toLowerCase());

                        // remove shipping methods that are not suitable for this user's address
                        for (Iterator<GMShopShippingMethod> shippingMethodIterator = shippingMethods1.iterator(); shippingMethodIterator.hasNext(); ) {
                            GMShopShippingMethod shippingMethod = shippingMethodIterator.next();

                            if (addressIsSameMall && !shippingMethod.domestic) {
                                shippingMethodIterator.remove();
                            } else if (!addressIsSameMall && !shippingMethod.international) {
                                shippingMethodIterator.remove();
                            }
                        }

                        // Written back after narrowing, as in memberListener, so both paths leave
                        // the same list in the container.
                        getCheckoutDataContainer().setShippingMethods(shippingMethods1);

                        GMRestriction mallRestrictions = MallConfigManager.INSTANCE.getMallConfig().getRestrictions();
                        CheckoutRestrictionState verificationState = CheckoutRestrictionState.IS_NOT_RESTRICTED;
                        if (mallRestrictions != null) { // nothing to verify when we don't have any restrictions
                            List<GMShopItem> items = getCheckoutDataContainer().getItemListInfo();
                            GMUserProfile userProfile = getCheckoutDataContainer().getMemberInfo().getProfile();
                            verificationState = CheckoutRestrictionState.IS_NOT_RESTRICTED;

                            if (mallRestrictions != null && items != null && !items.isEmpty() && userProfile != null) {
                                for (GMShopItem item : items) {
                                    GMRule checkoutRule = item.getRule(GMRuleComponent.Page.CHECKOUT, GMRuleComponent.Type.SHOPPER_RESTRICTION);
                                    if (checkoutRule != null) {
                                        boolean isVerified = App.get().getUserSession().getVerificationState(checkoutRule.getType()) == UserSession.VerificationState.VERIFY_SUCCESS;
                                        if (!isVerified) {
                                            // check the shopper restriction in mall level
                                            GMShopperRestriction mallRule = mallRestrictions.getComponent().getShopperRestriction().get(0);

                                            verificationState = CheckoutRestrictionState.IS_NOT_RESTRICTED;

                                            // verify age with rule
                                            if (userProfile == null || mallRule.verification == null || mallRule.verification.getOperand() == null || mallRule.verification.getOperator() == null) {
                                                verificationState = CheckoutRestrictionState.IS_NOT_RESTRICTED;
                                            } else {
                                                int thresholdAge = Integer.parseInt(mallRule.verification.getOperand());

                                                if (mallRule.verification.getOperator() == GMShopperRestrictionVerification.Operator.GREATER_THAN_EQUAL) {
                                                    if (TextUtils.isEmpty(userProfile.getDob())) {
                                                        verificationState = CheckoutRestrictionState.REQUIRES_VERIFICATION;
                                                    } else {
                                                        Double userAge = userProfile.getAge(new Date());
                                                        boolean isOverThreshold = userAge != null && userAge >= thresholdAge;

                                                        if (!isOverThreshold) {
                                                            verificationState = CheckoutRestrictionState.IS_RESTRICTED;
                                                        }
                                                    }
                                                }
                                            }

                                            break;
                                        }
                                    }
                                }
                            } else {
                                verificationState = CheckoutRestrictionState.IS_NOT_RESTRICTED;
                            }
                        }

                        // Same decision as on the member path; only the listener that completed
                        // the pair reaches it.
                        if (!shippingMethods1.isEmpty()
                                && !TextUtils.isEmpty(mallId) && selectedAddress.getCountryCode().toLowerCase().equals(mallId.toLowerCase())
                                && verificationState == CheckoutRestrictionState.IS_NOT_RESTRICTED) {
                            getOnProceedListener().onCheckoutReady();
                            getRefreshListener().onRefreshFinished();
                        } else if (verificationState == CheckoutRestrictionState.IS_RESTRICTED) {
                            GMShopperRestriction mallRule = mallRestrictions.getComponent().getShopperRestriction().get(0);

                            GMRule rule = mallRestrictions.getRule(GMRule.Type.ADULT_PRODUCTS_VALIDATION);
                            App.get().getUserSession().setRuleVerificationState(rule, UserSession.VerificationState.VERIFY_FAILED);

                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            AlertDialog alertDialog = builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    dialog.dismiss();
                                    getActivity().finish();
                                }
                            })
                                    .setNeutralButton(R.string.cm_ok, new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            getActivity().finish();
                                        }
                                    })
                                    .setMessage(mallRule.getVerification().getErrorMessage().text)
                                    .create();
                            alertDialog.show();
                        } else if (verificationState == CheckoutRestrictionState.REQUIRES_VERIFICATION) {
                            GMShopperRestriction mallRule = mallRestrictions.getComponent().getShopperRestriction().get(0);
                            GMRule rule = mallRestrictions.getRule(GMRule.Type.ADULT_PRODUCTS_VALIDATION);

                            // As on the member path, the age dialog is left to take the next step.
                            AgeVerificationDialog.showDialog(getFragmentManager(), mallRule, rule);
                        } else {
                            FragmentManager fm1 = getFragmentManager();
                            if (fm1 != null && fm1.findFragmentByTag("invalidadress") == null) {
                                DialogFragment alertDialogFragment = CheckoutToWebAlertDialogFragment.newInstance(R.string.cl_calendar_error_genericError);
                                alertDialogFragment.setCancelable(false);
                                alertDialogFragment.show(fm1, "invalidadress");
                            }
                        }
                    }
                } else {
                    showNoShippingMethodDialog(fm);
                }
            } else {
                showNoShippingMethodDialog(fm);
            }
        }

        // drops excluded shipping methods and those flagged as international
        private void filterShippingMethods(List<GMShopShippingMethod> shippingMethods) {
            // Removal goes through the iterator so the list can be changed while it is walked.
            for (Iterator<GMShopShippingMethod> iterator = shippingMethods.iterator(); iterator.hasNext(); ) {
                GMShopShippingMethod next = iterator.next();
                if (EXCLUDED_SHIPPING_METHOD_IDS.contains(next.getShippingMethodId()) ||
                        EXCLUDED_SHIPPING_METHOD_IDS.contains(next.getShopShippingMethodId()) ||
                        next.international) {
                    iterator.remove();
                }
            }
        }
    };

    /**
     * Synchronized on the fragment, and called from both response listeners; it reads the host's
     * container, so the fragment must be attached.
     */
    private synchronized boolean hasRequiredCheckoutData() {
        CheckoutDataContainer checkoutDataContainer = getCheckoutDataContainer();
        return checkoutDataContainer.getMemberInfo() != null
                && checkoutDataContainer.getShippingMethods() != null;
    }

}
