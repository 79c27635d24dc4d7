/*
 * Base for checkout screens that, once attached, keeps the host activity under three callback
 * interfaces so subclasses can read and write shared checkout state, report progress, and ask the
 * host to proceed, show an error or require login. The activity must implement OnProceedListener,
 * CheckoutDataContainer and RefreshListener, and any missing one fails the attach with a
 * ClassCastException. Start and stop are also reported to the instrumentation agent's application
 * state monitor.
 */
package com.valvilio.shopping.checkout;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.valvilio.shopping.common.listeners.RefreshListener;

import java.util.ArrayList;

import jp.co.valvilio.api.globalmall.model.GMShippingFeeCalculateResult;
import jp.co.valvilio.api.globalmall.model.GMShopCart;
import jp.co.valvilio.api.globalmall.model.GMShopGetResult;
import jp.co.valvilio.api.globalmall.model.GMShopItem;
import jp.co.valvilio.api.globalmall.model.GMShopPaymentMethod;
import jp.co.valvilio.api.globalmall.model.GMShopShippingMethod;
import jp.co.valvilio.api.globalmall.model.GMUserMemberGetResult;

/**
 * Provides the very basic functionality needed for a fragment in the checkout.
 */
@Instrumented
public abstract class CheckoutFragment extends Fragment implements TraceFieldInterface {

    private static final String TAG = CheckoutFragment.class.getSimpleName();

    /**
     * Set in onAttach and kept for the fragment's life, so the getters below return null before
     * the fragment is attached.
     */
    private OnProceedListener onProceedListener;

    private CheckoutDataContainer checkoutDataContainer;

    private RefreshListener refreshListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // All three casts share one catch, so a host lacking any of the interfaces fails at attach
        // rather than at a later callback.
        try {
            onProceedListener = (OnProceedListener) activity;
            checkoutDataContainer = (CheckoutDataContainer) activity;
            refreshListener = (RefreshListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnProceedListener");
        }
    }

    protected OnProceedListener getOnProceedListener() {
        return onProceedListener;
    }

    protected RefreshListener getRefreshListener() {
        return refreshListener;
    }

    protected CheckoutDataContainer getCheckoutDataContainer() {
        return checkoutDataContainer;
    }

    /**
     * Shared checkout state owned by the host activity; fragments read and write only through it,
     * so every checkout screen sees the same member, cart, shipping and token values.
     */
    public interface CheckoutDataContainer {
        ArrayList<GMShopShippingMethod> getShippingMethods();

        void setShippingMethods(ArrayList<GMShopShippingMethod> shippingMethods);

        void setOrderNumber(String orderNumber);

        void setPaymentMethods(ArrayList<GMShopPaymentMethod> paymentMethods);

        GMUserMemberGetResult getMemberInfo();

        void setMemberInfo(GMUserMemberGetResult memberInfo);

        GMShopCart getCartInfo();

        ArrayList<GMShopItem> getItemListInfo();

        GMShippingFeeCalculateResult getShippingFee();

        void setShippingFee(GMShippingFeeCalculateResult shippingFee);

        GMShopPaymentMethod getSelectedPaymentMethod();

        void setSelectedShippingMethodId(String selectedShippingMethodId);

        GMShopShippingMethod getSelectedShippingMethod();

        void setToken(String token);

        String getToken();

        GMShopGetResult getShopInfo();
    }

    /**
     * Host callbacks that move checkout on: ready to continue, show a message, or send the user to
     * log in.
     */
    public interface OnProceedListener {

        void onCheckoutReady();

        void showError(String errorMsg);

        void onLoginRequired();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with activityStopped in onStop so the monitor sees each start matched by a stop.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
