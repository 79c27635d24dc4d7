/*
 * Requests an exchange code for the pickup items passed in its arguments and shows it as a QR
 * image. On view creation it shows a progress dialog and posts the items, gift ids and member id
 * to the genExchangeCode API, registering itself as the callback. A successful reply stores the
 * code in the shared static field, draws it, and hands the code and remaining seconds to the host
 * listener. Failed replies either show a snackbar or go through reportError, which closes the host
 * activity once the snackbar is dismissed. The host must implement the listener, and reportError
 * also casts it to QRCodeActivity.
 */
package tw.com.valvilio.rakuemon.pocket;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tw.com.valvilio.rakuemon.R;
import tw.com.valvilio.rakuemon.R2;
import tw.com.valvilio.rakuemon.TimeUtils;
import tw.com.valvilio.rakuemon.common.API;
import tw.com.valvilio.rakuemon.common.APIBean;
import tw.com.valvilio.rakuemon.common.CommunicationBaseAsyncTask;
import tw.com.valvilio.rakuemon.memberservice.MemberIDManager;
import tw.com.valvilio.rakuemon.model.BindBranchToExchangeCodeResult;
import tw.com.valvilio.rakuemon.model.ExchangeCodeResponse;
import tw.com.valvilio.rakuemon.model.ExchangeCodeResult;
import tw.com.valvilio.rakuemon.service.model.GiftListBean;
import tw.com.valvilio.rakuemon.service.model.ItemAndPresentListBean;
import tw.com.valvilio.rakuemon.service.model.PickupItems;
import tw.com.valvilio.rakuemon.utility.AssetUtils;
import tw.com.valvilio.rakuemon.utility.Config;
import tw.com.valvilio.rakuemon.utility.ExchangeMethod;
import tw.com.valvilio.rakuemon.utility.LogUtils;
import tw.com.valvilio.rakuemon.utility.trackerlog.FirebaseTrackLog;

public class QRCodeSearchChildFragment extends Fragment implements CommunicationBaseAsyncTask.OnTaskFinishListener {
    public static final String TAG = "QRCodeSearchChildFragment";
    /**
     * Static, so every instance shares it; it holds the code from the latest successful
     * genExchangeCode reply and stays empty until then.
     */
    public static String exchangeCode = "";
    public Unbinder unbinder;
    @BindView(R2.id.image_content)
    ImageView imageContent;
    @BindView(R2.id.lLayout_qrCodeSearch)
    LinearLayout lLayoutQrCodeSearch;
    /**
     * The empty default is replaced in onCreateView whenever arguments are present.
     */
    public List<PickupItems> pickupItems = Collections.emptyList();
    public OnChildFragmentInteractionListener listener;
    public Context context;
    public ProgressDialog progressDialog;

    public QRCodeSearchChildFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param data PickUpItems
     * @return A new instance of QRCodeSearchChildFragment.
     */
    public static QRCodeSearchChildFragment newInstance(List<PickupItems> data) {
        QRCodeSearchChildFragment mFragment = new QRCodeSearchChildFragment();
        Bundle args = new Bundle();
        // The cast needs the caller's list to be an ArrayList; any other List implementation
        // throws ClassCastException here.
        args.putParcelableArrayList(Config.PICKUP_ITEMS, (ArrayList<? extends Parcelable>) data);
        mFragment.setArguments(args);
        return mFragment;
    }

    /**
     * Splits the list by runtime type: an ItemAndPresentListBean becomes an item id plus quantity
     * entry, a GiftListBean contributes its gift id, and any other type is skipped. For example,
     * two items and one gift give a two-object JSON array and a one-number array. The reply
     * arrives through onTaskSucceeded or onTaskFailed.
     */
    public final void requestExchangeCode(List<PickupItems> pickupItems) {
        try {
            List<ExchangeCodeResponse> exChangeCodeList = new ArrayList<>();
            List<Integer> giftIDList = new ArrayList<>();
            for (int i = 0; i < pickupItems.size(); i++) {
                PickupItems item = pickupItems.get(i);
                if (item instanceof ItemAndPresentListBean) {
                    ItemAndPresentListBean temp = (ItemAndPresentListBean) item;
                    ExchangeCodeResponse response = new ExchangeCodeResponse();
                    response.setItemId(temp.getOrderItemId());
                    response.setQuantity(temp.getExSatisticalQuantity());
                    exChangeCodeList.add(response);
                } else if (item instanceof GiftListBean) {
                    GiftListBean temp = (GiftListBean) item;
                    giftIDList.add(temp.getGiftId());
                }
            }

            // assemble exChangeCodeList and giftIDList in json format
            Gson gson = new Gson();
            String exChangeCodeListInJson = gson.toJson(exChangeCodeList);
            String giftIDListInJson = gson.toJson(giftIDList);

            APIBean postGenExchangeCodeBean = API.APIList_Rakuten._PostGenExchangeCode.getApiBean();
            String memberID = MemberIDManager.getMemberId();
            // The three values are passed by position in this order: items JSON, member id, gifts
            // JSON.
            postGenExchangeCodeBean.setValuePairValueArray(new String[]{exChangeCodeListInJson, memberID, giftIDListInJson});
            API.request(postGenExchangeCodeBean, this, 1, 0, 12);
        } catch (NullPointerException e) {
            LogUtils.error(TAG, "e:" + e.toString());
        }
    }

    @Override
    public void onTaskFailed(List<String> apiPaths, List<String> exceptionMessages) {
        // The reply can arrive after onDestroyView, when getView() is null and the bound views are
        // cleared, so nothing is touched then, not even the dialog.
        if (getView() == null) {
            return;
        }
        AssetUtils.dismissDialog(progressDialog, null);
        // Only the first path is checked. A bindBranchToExchangeCode failure does nothing visible,
        // while a genExchangeCode failure shows the maintenance snackbar and leaves the host open.
        switch (apiPaths.get(0)) {
            case "api/shopper/exchange/bindBranchToExchangeCode":
                break;
            case "api/shopper/exchange/genExchangeCode":
                AssetUtils.showSnackbar(lLayoutQrCodeSearch, getResources().getString(R.string.common_msg_maintenance_error), 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTaskSucceeded(List<String> apiPaths, List<String> results) {
        if (getView() == null) {
            return;
        }

        AssetUtils.dismissDialog(progressDialog, null);
        String apiPath = apiPaths.get(0);
        // Despite its name, this holds the response body; a null body shows the system error and
        // stops before any parsing.
        String exceptionMessage = results.get(0);
        if (exceptionMessage == null) {
            AssetUtils.showSnackbar(lLayoutQrCodeSearch, getResources().getString(R.string.common_msg_system_error), 0);
            return;
        }
        Gson gson = new Gson();
        switch (apiPath) {
            case "api/shopper/exchange/bindBranchToExchangeCode":
                BindBranchToExchangeCodeResult bindBranchToExchangeCodeResult = gson.fromJson(exceptionMessage, BindBranchToExchangeCodeResult.class);
                // The clock is synced from the reply's response time before isSuccess is checked,
                // so unsuccessful replies also resync it.
                TimeUtils.Companion.syncServerTime(bindBranchToExchangeCodeResult.getResponseTime(), AssetUtils.getDataTimeNow().getTime()); // sync server time

                if (bindBranchToExchangeCodeResult.isSuccess()) {
                    LogUtils.debug(TAG, "second post BINDBRANCHTOEXCHANGECODE api is Success");
                }
                break;

            case "api/shopper/exchange/genExchangeCode":
                ExchangeCodeResult exchangeCodeResult = gson.fromJson(exceptionMessage, ExchangeCodeResult.class);
                if (exchangeCodeResult != null) {
                    TimeUtils.Companion.syncServerTime(exchangeCodeResult.getResponseTime(), AssetUtils.getDataTimeNow().getTime()); // sync server time

                    if (exchangeCodeResult.isSuccess()) {
                        // The code is stored before drawing so that the listener and any later
                        // reader of the static field see the same value.
                        QRCodeSearchChildFragment.exchangeCode = exchangeCodeResult.getData().getExchangeCode();


                        try {
                            BarcodeFormat format = BarcodeFormat.QR_CODE;
                            BarcodeEncoder encoder = new BarcodeEncoder();
                            // Encodes a 750 by 750 pixel square; if encoding fails it is only
                            // logged, the previous image stays, and the listener still gets the
                            // code and countdown below.
                            Bitmap bitmap = encoder.encodeBitmap(QRCodeSearchChildFragment.exchangeCode, format, 750, 750);

                            imageContent.setImageBitmap(bitmap);
                        } catch (Exception e) {
                            LogUtils.error(TAG, "Bitmap is error:" + e.toString());
                        }

                        // pass the current exchange code back to the host
                        listener.setExchangeCode(QRCodeSearchChildFragment.exchangeCode);

                        int remainingSecond = exchangeCodeResult.getData().getRemainingSecond();
                        // The host restarts its countdown from the server's remaining seconds, not
                        // from a local constant.
                        listener.restartCountDown(remainingSecond);
                    } else if (exchangeCodeResult.getError() != null && !exchangeCodeResult.getError().getMessage().isEmpty()) {
                        String errorMessage = exchangeCodeResult.getError().getMessage();
                        String errorType = exchangeCodeResult.getError().getTypeName();
                        // A PARAMETER error with code 200 swaps the server message for a local
                        // string and then falls through; any other type, or PARAMETER with another
                        // code, keeps the server message. Both paths end in reportError, so the
                        // host closes afterwards.
                        switch (errorType) {
                            case "PARAMETER":
                                if (exchangeCodeResult.getError().getCode() == 200) {
                                    errorMessage = getString(R.string.api_error_message02);
                                }
                                // fall through
                            default:
                                reportError("api/shopper/exchange/genExchangeCode", errorMessage, exchangeCodeResult.getError().toString(), ExchangeMethod.MERCHANT_APP);
                                break;
                        }
                    } else {
                        // An unsuccessful reply without a usable error shows the generic message
                        // and logs the raw body.
                        reportError("api/shopper/exchange/genExchangeCode", getString(R.string.api_error_message), exceptionMessage, ExchangeMethod.MERCHANT_APP);
                    }
                } else {
                    // Reached when Gson yields null for the body, for example when the body is
                    // empty.
                    reportError("api/shopper/exchange/genExchangeCode", getString(R.string.api_error_message), exceptionMessage, ExchangeMethod.MERCHANT_APP);
                }
                break;
            default:
                LogUtils.debug(TAG, "didFinishWithRequest switch case is default");
                break;
        }
    }

    /**
     * Sends a new request without showing the progress dialog.
     */
    public void reload(List<PickupItems> pickupItems) {
        // reload exchange code
        requestExchangeCode(pickupItems);
    }

    /**
     * Records the exchange method followed by the detail to Crashlytics and shows the message.
     * When the snackbar is dismissed while the fragment is still attached, the host finishes with
     * result 22225; the host must be a QRCodeActivity.
     */
    public final void reportError(String apiPath, String toastMessage, String exceptionMessage, ExchangeMethod exChangeMethod) {
        FirebaseCrashlytics.getInstance().recordException(new Exception(FirebaseTrackLog.buildApiLogMessage(apiPath, exChangeMethod + exceptionMessage)));
        AssetUtils.makeSnackbar(lLayoutQrCodeSearch, toastMessage, 0).u(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                // The context is cleared in onDetach, so a snackbar dismissed after detaching
                // leaves the host alone.
                if (context == null) {
                    return;
                }
                ((QRCodeActivity) context).setResult(22225);
                ((QRCodeActivity) context).finish();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The check is on the attaching context; a host that does not implement the listener fails
        // at attach time instead of at the first callback.
        if (context instanceof OnChildFragmentInteractionListener) {
            listener = (OnChildFragmentInteractionListener) context;
        } else {
            throw new RuntimeException("The parent fragment must implement OnChildFragmentInteractionListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qrcode_search, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A new dialog is built from the attached context on each view creation; both task
        // callbacks dismiss it.
        progressDialog = AssetUtils.createProgressDialog(context);

        Bundle args = getArguments();

        if (args != null) {
            pickupItems = args.getParcelableArrayList(Config.PICKUP_ITEMS);

        }

        // The dialog is shown before the request goes out, and its content is then replaced with
        // the centered progress layout.
        progressDialog.show();
        progressDialog.setContentView(R.layout.progress_center_layout);
        requestExchangeCode(pickupItems);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; callbacks that arrive later are stopped by the getView() check.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing these lets the snackbar callback in reportError detect that the fragment has
        // detached.
        listener = null;
        context = null;
    }
}
