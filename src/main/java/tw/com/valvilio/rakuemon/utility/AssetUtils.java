/*
 * Static helpers for the app's screens. They convert timestamps between a GMT pattern ending in a
 * literal Z and local-zone display patterns, count calendar days and price differences against
 * expiry times, and pick status icons for gift and order beans. They also build dialogs,
 * snackbars, custom tabs and progress indicators. Date work runs from assignDateDifferenceDays
 * into differentDays, or from getDataTime into Date.compareTo, and the icon and price methods are
 * built on those two paths. The only shared mutable state is the static click timestamp behind
 * canPressed, and several dialog helpers finish the calling Activity with a result code.
 */
package tw.com.valvilio.rakuemon.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import tw.com.valvilio.rakuemon.R;
import tw.com.valvilio.rakuemon.model.UnexChangeableListResult;
import tw.com.valvilio.rakuemon.service.model.GiftListBean;
import tw.com.valvilio.rakuemon.service.model.ItemAndPresentListBean;
import tw.com.valvilio.rakuemon.service.model.PickupItems;

public class AssetUtils {
    private static final String TAG = "AssetUtils";
    public static final String strFormat_New01 = "yyyy/MM/dd HH:mm:ss";
    public static final String strFormat_New02 = "yyyy/MM/dd";
    public static final String strFormat_New03 = "yyyy/MM/dd HH:mm";

    /**
     * Server timestamp pattern, for example 2024-03-01T02:00:00.000Z; the Z is a literal, so the
     * time zone comes from setTimeZone, not from the text.
     */
    public static final String strFormat_Old = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /**
     * Returns how many local calendar days lie between today and the given GMT timestamp: positive
     * for a future date, 0 for today, negative for a past one, and 0 when parsing fails.
     */
    public static int assignDateDifferenceDays(String str) {
        DateFormat inputFormat = new SimpleDateFormat(strFormat_Old,
                Locale.getDefault());
        DateFormat outputFormat = new SimpleDateFormat(strFormat_Old,
                Locale.getDefault());
        // Java Time Format
        try {
            outputFormat.setTimeZone(TimeZone.getTimeZone("GMT")); // Set input source Format
            inputFormat.setTimeZone(TimeZone.getDefault());
            // Parses str as GMT, then formats and re-parses it in the device zone with the same
            // pattern; differentDays then counts local calendar days.
            Date currentDate = inputFormat.parse(inputFormat
                    .format(outputFormat.parse(str)));
            return differentDays(getDataTimeNow(), currentDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }
    private static AlertDialog.Builder getGeneralAlertDialogBuilder(Activity
            context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setCancelable(false);
        return builder;
    }
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager mInputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        mInputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Counts calendar-day boundaries from date1 to date2 in the default zone, ignoring time of
     * day. For example, 2023-12-30 (day 364) to 2024-01-02 (day 2) gives 365 + (2 - 364) = 3.
     */
    public static int differentDays(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);
        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);

        if (year1 != year2) { // 不同年
            int timeDistance = 0;
            // Adds the full length of each year from year1 up to, but not including, year2; this
            // loop only runs when year2 is later than year1.
            for (int i = year1; i < year2; i++) {
                // Gregorian leap rule: 2000 counts as 366 days, 1900 as 365.
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) { // 闰年
                    timeDistance += 366;
                } else { // 不是闰年
                    timeDistance += 365;
                }
            }
            return timeDistance + (day2 - day1);
        } else { // 同年
            return day2 - day1;
        }
    }
    /**
     * Walks up from view and returns the first CoordinatorLayout, or the activity content
     * FrameLayout. Failing both, it returns the outermost other FrameLayout seen, or null if there
     * was none. The snackbar helpers use a null result to reject the view.
     */
    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        do {
            if (view instanceof CoordinatorLayout) {
                // We've found a CoordinatorLayout, use it
                return (ViewGroup) view;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    // If we've hit the decor content view, then we didn't find a CoL in the
                    // hierarchy, so use it.
                    return (ViewGroup) view;
                } else {
                    // It's not the content view but we'll use it as our fallback
                    fallback = (ViewGroup) view;
                }
            }

            if (view != null) {
                // Else, we will loop and crawl up the view hierarchy and try to find a parent
                final ViewParent parent = view.getParent();
                // Stops at the root, whose parent is not a View, so the loop ends.
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);

        // If we reach here then we didn't find a CoL or a suitable content view so we'll fallback
        return fallback;
    }

    /**
     * Returns false when no network is active; otherwise it reports whether the active network is
     * connected.
     */
    public static boolean checkNetworkIsConnected(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            return activeNetwork.isConnected();
        } else {
            return false;
        }
    }
    /**
     * Formats with thousands grouping and no fraction digits using the default locale, so
     * 1234567.6 becomes 1,234,568; null gives an empty string.
     */
    public static String getDecimalFormatNumber(Double str) {
        if (str != null) {
            DecimalFormat myFormatter = new DecimalFormat("#,###");
            return myFormatter.format(str);
        } else {
            return "";

        }
    }
    /**
     * Opens urlStr in a Custom Tab coloured like the navigation bar; an empty or null URL does
     * nothing.
     */
    public static void getChromeView(String urlStr, Activity activity) {
        if (!TextUtils.isEmpty(urlStr)) {
            try {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                int colorInt = ContextCompat.getColor(activity, R.color.bg_nav);
                // 設置狀態欄顏色
                builder.setToolbarColor(colorInt | 0xff000000);

                CustomTabsIntent customTabsIntent = builder.build();

                List<ApplicationInfo> packages2;
                PackageManager pm2;
                pm2 = activity.getPackageManager();
                packages2 = pm2.getInstalledApplications(PackageManager.GET_META_DATA);

                // Pins the intent to Chrome only when that package is installed; otherwise the
                // system picks whichever browser handles the URL.
                for (ApplicationInfo packageInfo : packages2) {
                    if (TextUtils.equals(packageInfo.packageName, "com.android.chrome")) {
                        customTabsIntent.intent.setPackage("com.android.chrome");
                        break;
                    }
                }
                Uri uri = Uri.parse(urlStr);
                if (!(urlStr.startsWith("http://") || urlStr.startsWith("https://"))) {
                    uri = Uri.parse("https://" + urlStr);
                }
                customTabsIntent.launchUrl(activity, uri);
            } catch (ActivityNotFoundException e) {
                e.toString();
            }
        }
    }

    /**
     * Current instant with millisecond precision; the compare methods below set it against
     * second-precision parsed times.
     */
    public static Date getDataTimeNow() {
        return new Date(System.currentTimeMillis());
    }

    /**
     * 獲取格式化日期
     */
    public static Date getDataTime(String strFormat01, String str) {
        // Parses str as GMT using strFormat01 and returns it as a Date, or null on a parse
        // failure. The round trip through strFormat_New01 in the local zone drops the
        // milliseconds, so 2024-03-01T02:00:00.750Z comes back as whole second 02:00:00.
        DateFormat inputFormat = new SimpleDateFormat(strFormat01,
                Locale.getDefault());
        DateFormat outputFormat = new SimpleDateFormat(strFormat_New01,
                Locale.getDefault());
        // Java Time Format
        try {
            inputFormat.setTimeZone(TimeZone.getTimeZone("GMT")); // Set input source Format
            outputFormat.setTimeZone(TimeZone.getDefault());
            Date currentDate = outputFormat.parse(outputFormat
                    .format(inputFormat.parse(str)));

            return currentDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 獲取格式化GMT+0日期
     */
    public static String getDataTimeGMT(String strFormat01, String str) {
        // Inverse of the GMT-to-local conversion: reads a local-zone string in strFormat01 and
        // writes it as GMT in strFormat_Old. In a UTC+8 zone, 2024/03/01 10:00 with
        // strFormat_New03 becomes 2024-03-01T02:00:00.000Z. A parse failure gives an empty string.
        DateFormat inputFormat = new SimpleDateFormat(strFormat01,
                Locale.getDefault());
        DateFormat outputFormat = new SimpleDateFormat(strFormat_Old,
                Locale.getDefault());
        // Java Time Format
        try {
            inputFormat.setTimeZone(TimeZone.getDefault());
            outputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            return outputFormat.format(inputFormat.parse(str));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 將GMT時間轉換成本地時區的顯示格式,失敗時回傳原字串
     */
    public static String changeDisplayTimeFormat(String str, String strFormat01, String strFormat02) {
        // In a UTC+8 zone, 2024-03-01T18:30:00.000Z with strFormat_Old and strFormat_New02 gives
        // 2024/03/02, because the local date has already rolled over.
        DateFormat inputFormat = new SimpleDateFormat(strFormat01,
                Locale.getDefault());
        DateFormat outputFormat = new SimpleDateFormat(strFormat02,
                Locale.getDefault());
        try {
            inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            outputFormat.setTimeZone(TimeZone.getDefault());
            return outputFormat.format(inputFormat.parse(str));
        } catch (ParseException e) {
            e.printStackTrace();
            e.toString();
        }
        return str;
    }

    /**
     * 比較現在時間與票券時間
     */
    public static int getDifferenceDate(String pastTime) {
        // Positive when now is after pastTime, negative when before, 0 when equal. Because the
        // parsed time has no milliseconds, a time in the same second as now usually still counts
        // as past.
        Date nowTime = getDataTimeNow();
        Date pastTimeConvert = getDataTime(strFormat_Old, pastTime);
        int compareTime = nowTime.compareTo(pastTimeConvert);
        return compareTime;
    }

    /**
     * 比較兩個票券時間
     */
    public static int getDifferenceDate(String pastTime, String futureTime) {
        // Positive when pastTime is later than futureTime; the names do not enforce any order.
        Date pastTimeConvert = getDataTime(strFormat_Old, pastTime);
        Date futureTimeConvert = getDataTime(strFormat_Old, futureTime);
        int compareTime = pastTimeConvert.compareTo(futureTimeConvert);
        return compareTime;
    }

    /**
     * 計算這張票券的差價,單位:元
     */
    public static double getDifferencePrice(double oriPrice, double price, String expireTime) {
        Date nowTime = getDataTimeNow();
        Date expireTimeConvert = getDataTime(strFormat_Old, expireTime);
        int compareTime = nowTime.compareTo(expireTimeConvert);
        double diffPrice = 0;
        if (compareTime == 1)
            diffPrice = oriPrice - price;
        return diffPrice;
    }

    /**
     * 計算這張票券總差價,單位:元
     */
    public static double getTotalDifferencePrice(double oriPrice, double price, String expireTime, int qty) {

        Date nowTime = getDataTimeNow();
        Date expireTimeConvert = getDataTime(strFormat_Old, expireTime);
        int compareTime = nowTime.compareTo(expireTimeConvert);
        double diffPrice = 0;
        // After expiry the per-unit difference is multiplied by qty, so 100, 80 and qty 3 give 60.
        if (compareTime > 0) {
            diffPrice = oriPrice - price;
            diffPrice *= qty;
        }
        return diffPrice;
    }

    /**
     * 計算這張票券總差價,單位:元
     */
    public static double getTotalDifferencePrice(double oriPrice, double price, String pastTime, String futureTime, int qty) {
        Date pastTimeConvert = getDataTime(strFormat_Old, pastTime);
        Date futureTimeConvert = getDataTime(strFormat_Old, futureTime);
        // Same price rule as above, except that the trigger is pastTime being later than
        // futureTime rather than now passing expiry.
        int compareTime = pastTimeConvert.compareTo(futureTimeConvert);
        double diffPrice = 0;
        if (compareTime > 0) {
            diffPrice = oriPrice - price;
            diffPrice *= qty;
        }

        return diffPrice;
    }

    /**
     * 計算這張票券時間是否有差價,單位:元
     */
    public static boolean getDifferencePriceBoolean(String expireTime) {
        Date nowTime = getDataTimeNow();
        Date expireTimeConvert = getDataTime(strFormat_Old, expireTime);//"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        // True only once the expiry instant has passed; the price amounts are left to the methods
        // above.
        int compareTime = nowTime.compareTo(expireTimeConvert);
        if (compareTime > 0)
            return true;
        return false;
    }

    private static boolean isPromotionalExpired(String futureTime) {

        // Compares instants to the second rather than counting calendar days, so the promotion
        // counts as expired from the moment its end time passes.
        int differenceDay = AssetUtils.getDifferenceDate(futureTime);
        if (differenceDay >= 1) {
            return true;
        }
        return false;
    }

    private static boolean isPromotionalReadyToExpire(String previousTime) {

        // True when the end date is today or one of the next six local calendar days (day counts 0
        // to 6).
        boolean isToDayBeforeExpire = assignDateDifferenceDays(previousTime) < 7 && assignDateDifferenceDays(previousTime) >= 0;

        if (isToDayBeforeExpire) {
            return true;
        }
        return false;
    }

    /**
     * Time of the last accepted press on the elapsedRealtime clock, shared by every caller of
     * canPressed in the process.
     */
    private static long mLastClickTime;

    /**
     * Debounce: rejects a press that comes within 500 ms of the last accepted one and records the
     * time only when it accepts. The first call passes because the field starts at 0.
     */
    public static boolean canPressed() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
            return false;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        return true;
    }


    /**
     * Shows a non-cancelable success dialog with an image, so the only way out is the close
     * button. That button dismisses it, sets result 12345 on the activity and finishes it. The
     * dialog is also returned to the caller.
     */
    public static AlertDialog dialogForExChangeSuccess(Activity activity) {
        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(R.drawable.ic_exchange_success);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        int title = R.string.dialog_exchange_success;
        builder.setTitle(title);
        builder.setCancelable(false);

        builder.setNegativeButton(R.string.pocket_dialog_close, (dialog, which) ->
        {
            dialog.dismiss();
            activity.setResult(12345);
            activity.finish();
        }).setView(imageView);

        AlertDialog alertDialog = builder.show();
        // The button only exists once show() has run, so the colour is set after showing.
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(activity, R.color.black_666C75));
        return alertDialog;
    }


    /**
     * Non-cancelable success dialog whose two buttons run the caller's listeners; either button
     * also closes the dialog in the usual AlertDialog way.
     */
    public static void showPocketQrCodeOrBarCodeSuccessDialog(Activity activity, DialogInterface.OnClickListener positiveListener,
                                                              DialogInterface.OnClickListener negativeListener) {
        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(R.drawable.ic_exchange_success);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        int title = R.string.exchange_result;
        builder.setTitle(title);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.coupon_send_it, positiveListener)
                .setNegativeButton(R.string.coupon_keep_for_later, negativeListener).setView(imageView);
        AlertDialog alertDialog = builder.show();
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(activity, R.color.black_666C75));
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, R.color.black_666C75));
    }
    /**
     * Asks for confirmation before going back: confirm calls onBackPressed and cancel only
     * dismisses. mContext must be an Activity, because the confirm handler casts it.
     */
    public static void dialogReturnConfirmation(Context mContext, int title, int message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.MyAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
            ((Activity) mContext).onBackPressed();
        }).setNegativeButton(R.string.pocket_dialog_cancel, null);
        AlertDialog alertDialog = builder.show();
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(mContext, R.color.black_666C75));
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(mContext, R.color.black_666C75));
    }
    public static void showCancelAndWaiterHelpDialog(Activity activity, String dialogTitle) {
        // Skips the dialog when the activity is already finishing, since a window cannot be shown
        // for it.
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder dialogBuilder = AssetUtils.getGeneralAlertDialogBuilder(
                activity,
                dialogTitle,
                activity.getString(R.string.dialog_support_message)
        );
        // The support button only dismisses; close finishes the activity with result 22225.
        dialogBuilder.setPositiveButton(R.string.dialog_support, (dialog, which) -> dialog.dismiss());
        dialogBuilder.setNegativeButton(R.string.close,
                (dialog, which) -> {
                    dialog.dismiss();
                    activity.setResult(22225);
                    activity.finish();
                });
        AlertDialog dailog = dialogBuilder.show();
        dailog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(activity, R.color.black_666C75));
        dailog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, R.color.black_666C75));
    }

    /**
     * Shows an orange snackbar with white text that is dismissed by tapping anywhere on it. It
     * throws IllegalArgumentException when findSuitableParent finds no host above view.
     */
    public static void getSnackbar(View view, String str, int length) {
        if (findSuitableParent(view) == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        final Snackbar snackbar = Snackbar.make(view, str, length);
        final ViewGroup layout = (ViewGroup) snackbar.getView();

        layout.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.orange_e14d00));
        TextView text = (TextView) layout.findViewById(R.id.snackbar_text);
        text.setTextColor(Color.WHITE);
        ((SnackbarContentLayout) layout.getChildAt(0)).getActionView().setTextColor(Color.WHITE);
        layout.setOnClickListener(snackbar1 -> {
            snackbar.dismiss();
        });
        snackbar.show();
    }

    /**
     * Same styling and parent check as getSnackbar, but returns the snackbar so the caller can
     * dismiss it or add an action.
     */
    public static Snackbar getSnackbarReturn(View view, String str, int length) {
        if (findSuitableParent(view) == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        final Snackbar snackbar = Snackbar.make(view, str, length);
        final ViewGroup layout = (ViewGroup) snackbar.getView();

        layout.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.orange_e14d00));
        TextView text = (TextView) layout.findViewById(R.id.snackbar_text);
        text.setTextColor(Color.WHITE);
        ((SnackbarContentLayout) layout.getChildAt(0)).getActionView().setTextColor(Color.WHITE);
        layout.setOnClickListener(snackbar1 -> {
            snackbar.dismiss();
        });
        snackbar.show();
        return snackbar;
    }

    /**
     * Single-button variant: close finishes the activity with the same 22225 result as the support
     * dialog's close button.
     */
    public static void showTimeoutAndBackToPocketDialog(Activity activity, String dialogTitle, String message) {

        if (activity.isFinishing()) {
            return;
        }

        AlertDialog.Builder dialogBuilder = getGeneralAlertDialogBuilder(activity, dialogTitle, message);
        dialogBuilder.setPositiveButton(R.string.close, (dialog, which) -> {
            dialog.dismiss();
            activity.setResult(22225);
            activity.finish();
        });
        AlertDialog alertDialog = dialogBuilder.show();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, R.color.black_666C75));
    }

    /**
     * The caller-labelled button only dismisses, leaving the activity open; close finishes it with
     * result 67890.
     */
    public static void showRefreshQrCodeDialog(Activity activity, String dialogTitle, String message, String buttonText) {
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder dialogBuilder = getGeneralAlertDialogBuilder(
                activity, dialogTitle, message);
        dialogBuilder.setPositiveButton(buttonText, (dialog, which) -> dialog.dismiss());
        dialogBuilder.setNegativeButton(R.string.close, (dialog, which) -> {
            dialog.dismiss();
            activity.setResult(67890);
            activity.finish();
        });
        AlertDialog alertDialog = dialogBuilder.show();
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(activity, R.color.black_666C75));
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, R.color.black_666C75));
    }

    /**
     * Same outcome as the close button in showRefreshQrCodeDialog, without the button that stays
     * on the screen.
     */
    public static void showRefreshQrCodeDialogOnlyBtn(Activity activity, String dialogTitle, String message) {
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder dialogBuilder = getGeneralAlertDialogBuilder(activity, dialogTitle, message);
        dialogBuilder.setPositiveButton(R.string.close, (dialog, which) -> {
            dialog.dismiss();
            activity.setResult(67890);
            activity.finish();
        });
        AlertDialog alertDialog = dialogBuilder.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, R.color.black_666C75));
    }

    /**
     * Chooses a status icon for a gift bean, returning 0 for no icon. Any other object type leaves
     * status null, and the switch on a null String then throws a NullPointerException, which is
     * caught and turned into 0.
     */
    public static int showStatusGiftB2CIcon(Object object) {
        try {
            String receiveGiftTime = null;
            String exchangeGiftEndDate = null;
            String status = null;

            if (object instanceof GiftListBean) {
                receiveGiftTime = ((GiftListBean) object).getReceiveGiftTime();
                exchangeGiftEndDate = ((GiftListBean) object).getExchangeGiftEndDate();
                status = ((GiftListBean) object).getStatus();
            } else if (object instanceof UnexChangeableListResult.DataBean.ItemListBean) {
                receiveGiftTime = ((UnexChangeableListResult.DataBean.ItemListBean) object).getExchangeGiftStartDate();
                exchangeGiftEndDate = ((UnexChangeableListResult.DataBean.ItemListBean) object).getExchangeGiftEndDate();
                status = ((UnexChangeableListResult.DataBean.ItemListBean) object).getGiftStatus();
            }

            switch (status) {
                case "EXCHANGEABLE":
                    // Expiring wins over new. An exchange end date 0 to 6 days ahead shows the
                    // expiring icon. Otherwise a receive time 0 to 2 days ago (day counts -2 to 0)
                    // shows the new icon, so a gift received yesterday counts as new.
                    if (assignDateDifferenceDays(exchangeGiftEndDate) < 7 && assignDateDifferenceDays(exchangeGiftEndDate) >= 0) {

                        return R.drawable.ic_gift_expiring;
                    } else if (assignDateDifferenceDays(receiveGiftTime) > -3 && assignDateDifferenceDays(receiveGiftTime) <= 0) {
                        return R.drawable.ic_new;
                    }
                    // An exchangeable gift matching neither window, and any status not listed,
                    // falls through to 0.
                    break;
                case "EXPIRED":
                    return R.drawable.ic_expired;
                case "EXCHANGED":
                    return 0;
            }
        } catch (NullPointerException e) {
            e.toString();
            return 0;
        }
        return 0;

    }


    /**
     * 獲取app版本號
     */
    public static String getVersion(Context context) {
        // Returns the versionName of this app's own package, or an empty string if the package
        // cannot be looked up.
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void hideInputKeyboard(Context context) {
        // The context must be an Activity. The work is posted to the UI thread so callers on other
        // threads may use it, and it is skipped when no view has focus.
        final Activity activity = (Activity) context;
        activity.runOnUiThread(() -> {
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (activity.getCurrentFocus() != null) {
                inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // Also sets the window's soft input state to hidden, in addition to hiding the
                // keyboard now.
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        });
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: at density 2.625, 10 dp is
     * 26.25 + 0.5 = 26.75, which gives 26.
     */
    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
    /**
     * Keeps only items whose quantity is above 0, putting every gift first and then every
     * item-and-present entry, each group in input order. Items of any other type are dropped, and
     * null input gives an empty new list.
     */
    public static List<PickupItems> ComposeReadyExChangeListItem(List<PickupItems> pickupItems) {
        List<PickupItems> items = new ArrayList<>();

        List<PickupItems> currentPickupsItemsGiftListItems = new ArrayList<>();
        List<PickupItems> currentPickupsItemsItemAndPresentListBeanItems = new ArrayList<>();

        if (pickupItems != null) {

            for (PickupItems pickupsItem : pickupItems) {
                if (pickupsItem instanceof ItemAndPresentListBean) {
                    ItemAndPresentListBean itemAndPresentListBean = (ItemAndPresentListBean) pickupsItem;
                    if (itemAndPresentListBean.getExSatisticalQuantity() > 0) {
                        currentPickupsItemsItemAndPresentListBeanItems
                                .add(itemAndPresentListBean);
                    }
                } else if (pickupsItem instanceof GiftListBean) {
                    GiftListBean giftListBean = (GiftListBean) pickupsItem;
                    if (giftListBean.getExSatisticalQuantity() > 0) {
                        currentPickupsItemsGiftListItems.add(giftListBean);
                    }
                }
            }

            items.addAll(currentPickupsItemsGiftListItems);
            items.addAll(currentPickupsItemsItemAndPresentListBeanItems);
        }
        return items;
    }


    /**
     * Returns an indeterminate, cancelable progress dialog that is not yet shown; the Holo light
     * theme wrapper is what the close helper below unwraps.
     */
    public static ProgressDialog getProgressDialog(Context context) {
        ProgressDialog progress;
        progress = new ProgressDialog(new ContextThemeWrapper(
                context, android.R.style.Theme_Holo_Light_Dialog));

        progress.setIndeterminate(true);
        progress.setCancelable(true);
        return progress;
    }
    public static void closeProgressDialogOrSwipeRefresh(ProgressDialog d
            , SwipeRefreshLayout swipeRefreshLayout) {
        if (d != null && d.isShowing()) {
            if (d.isShowing()) {
                {
                    Context context = d.getContext();
                    // Unwraps context wrappers such as the theme wrapper from getProgressDialog
                    // until it reaches the owning Activity, if there is one.
                    while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                    if (context instanceof Activity) {
                        // Dismisses only while that activity is neither finishing nor destroyed,
                        // because dismissing a dialog whose window is already gone can throw.
                        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
                            d.dismiss();
                    } else {
                        d.dismiss();
                    }
                }
            }
        }
        // The swipe spinner is stopped on every call, whether or not a dialog was open.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * Chooses an order status icon, returning 0 for no icon; any object other than the two bean
     * types keeps status empty and reaches the default case.
     */
    public static int showStatusIcon(Object object) {
        String status = "";
        String orderDateTime = "";
        String promotionalEndDate = "";
        if (object instanceof ItemAndPresentListBean) {
            status = ((ItemAndPresentListBean) object).getOrder().getStatus();
            orderDateTime = ((ItemAndPresentListBean) object).getOrder().getOrderDate();
            promotionalEndDate = ((ItemAndPresentListBean) object).getPromotionalEndDate();
        } else if (object instanceof UnexChangeableListResult.DataBean.ItemListBean) {
            status = ((UnexChangeableListResult.DataBean.ItemListBean) object).getOrder().getStatus();
            orderDateTime = ((UnexChangeableListResult.DataBean.ItemListBean) object).getOrder().getOrderDate();
            promotionalEndDate = ((UnexChangeableListResult.DataBean.ItemListBean) object).getPromotionalEndDate();
        }
        /**
         * 強制退款圖片層級較高，其他按照日期判斷。
         */
        switch (status) {
            case "Refunding":
            case "RefundFailed":
                return R.drawable.ic_refunding;
            case "Refunded":
                return R.drawable.ic_refund;
            case "WaitingComplete":
                int icon = 0;
                // Expired beats expiring. For example, an end time already past gives the
                // expired-promotion icon, and one three days ahead gives the expiring icon.
                if (promotionalEndDate != null) {
                    if (isPromotionalExpired(promotionalEndDate)) {
                        icon = R.drawable.ic_expired_promotion;
                    } else if (isPromotionalReadyToExpire(promotionalEndDate)) {
                        icon = R.drawable.ic_expiring;
                    }
                }
                // 新品圖示優先於到期圖示
                if (isNewProduct(orderDateTime)) {
                    return R.drawable.ic_new;
                }
                return icon;

            default:
                return 0;
        }
    }

    /**
     * True when the order date is today or one of the two previous local calendar days (day counts
     * -2 to 0).
     */
    private static boolean isNewProduct(String previousTime) {
        boolean isTodayNew = assignDateDifferenceDays(previousTime) > - 3 && assignDateDifferenceDays(previousTime) <= 0;

        return isTodayNew;
    }
}
