/*
 * Static helpers shared across the shopping app: date and number formatting, price and
 * reward-point text, keyboard and screen handling, activity restarts, and checks against the mall
 * restriction rules. Price formatting is a chain: formatPrice calls formatPriceRange, which calls
 * formatPriceWithRounding. In the same way, formatItemPoints passes a search document's bounds to
 * formatPointRange, which reads reward rules from MallConfig. The shared state is the static
 * farFuture date, set when the class loads, and lookupMap, filled on the first lookupMappedValue
 * call. Several helpers read the App singleton or MallConfig, so those must be ready before such
 * calls.
 */
package com.valvilio.shopping.common;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.applaunch.SplashActivity;
import com.valvilio.shopping.applaunch.session.UserSession;
import com.valvilio.shopping.common.mall.Currency;
import com.valvilio.shopping.common.mall.MallConfig;
import com.valvilio.shopping.common.mall.Point;
import com.valvilio.shopping.common.ui.TabType;
import com.valvilio.shopping.home.HomeActivity;
import com.valvilio.shopping.productdetail.ui.model.ShopItemVariantUIModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;

import jp.co.valvilio.api.globalmall.model.GMComponent;
import jp.co.valvilio.api.globalmall.model.GMLabel;
import jp.co.valvilio.api.globalmall.model.GMRestriction;
import jp.co.valvilio.api.globalmall.model.GMRule;
import jp.co.valvilio.api.globalmall.model.GMRuleComponent;
import jp.co.valvilio.api.globalmall.model.GMSearchDisplaySetting;
import jp.co.valvilio.api.globalmall.model.search.SearchDocs;
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs;

public class GMUtils {

    /**
     * Set once at class load from getALongTimeFromNow, so it holds midnight at the start of year
     * 9999 in the default time zone, or null if that parse fails.
     */
    public static final Date farFuture = getALongTimeFromNow();

    /**
     * Cache for lookupMappedValue, null until that method's first call builds it; public and
     * mutable, so setting it back to null makes the next lookup rebuild it.
     */
    public static Map<String, String> lookupMap;
    public static boolean isHttpUrl(String urlStr) {
        if (TextUtils.isEmpty(urlStr)) {
            return false;
        }
        String checkUrlStr = urlStr.trim();
        return checkUrlStr.startsWith("https://")
                || checkUrlStr.startsWith("http://");
    }

    public static void restartHome(Context context) {
        // A restart-task intent makes HomeActivity the root of a fresh task, and the TAB_TYPE
        // extra opens it on the home tab.
        Intent intent = Intent.makeRestartActivityTask(new Intent(context, HomeActivity.class)
                .getComponent());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("TAB_TYPE", TabType.HOME.getTabId());
        context.startActivity(intent);
    }

    public static void restartApp(Context context) {
        // schedule the splash screen shortly after the process exits
        int pendingIntentId = 123456;
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with the same id, so repeated
        // calls leave a single scheduled launch.
        PendingIntent mPendingIntent = PendingIntent
        .getActivity(context, pendingIntentId, new Intent(context, SplashActivity.class),
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The alarm must be registered before System.exit ends the process; the alarm service then
        // launches SplashActivity about 200 ms later.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 200, mPendingIntent);
        System.exit(0);
    }

    public static void showKeyboard(Context context) {
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            if (imm != null) {
                // This toggles rather than shows, so calling it while the keyboard is already open
                // hides it.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /**
     * Splits a string on spaces into a pair of its first two parts.
     * If the string is empty, the pair holds the string itself and an empty string.
     */
    public static final Pair<String, String> splitToPair(final String str) {
        // Splits on each single space and keeps two parts: "a b c" gives (a, b) with c dropped, "a
        // b" gives (a, "") because the double space leaves an empty part, and " a" gives ("", a).
        if (!TextUtils.isEmpty(str)) {
            final List<String> stringList = Arrays.asList(str.split(" "));
            return new Pair<>(stringList.get(0), stringList.size() > 1 ? stringList.get(1) : "");
        } else {
            // Null input lands here too and gives (null, "").
            return new Pair(str, "");
        }
    }

    public static String formatDateTime(Date date) {
        // The pattern comes from the datetime_format resource and a new formatter is built per
        // call; the US locale keeps month and day names in English while the zone is the device
        // default.
        SimpleDateFormat dateFormat = new SimpleDateFormat(getDateTimeFormat(), Locale.US);
        dateFormat.setTimeZone(TimeZone.getDefault());
        return dateFormat.format(date);
    }

    public static String formatDate(Date date) {
        // Same as formatDateTime, with the date_format pattern.
        SimpleDateFormat dateFormat = new SimpleDateFormat(getDateFormat(), Locale.US);
        dateFormat.setTimeZone(TimeZone.getDefault());
        return dateFormat.format(date);
    }

    /**
     * Formats the price as currency text.
     * <p>
     *
     * @param resources Used to get the color. {@link Resources}
     * @param price     original price.
     * @param taxRate   divisor applied to the price
     * @return Spannable object which has styles of text.
     */
    @NonNull
    public static Spannable formatPrice(@NonNull Resources resources, @NonNull Currency currency,
                                        @NonNull String price, @NonNull int taxRate) {
        // A single price is passed as a range with equal bounds, which formatPriceWithRounding
        // prints as one value.
        return formatPriceRange(resources, currency, price, price, taxRate);
    }

    @NonNull
    public static Spannable formatPriceRange(
            @NonNull Resources resources,
            @NonNull Currency currency,
            @NonNull String priceMin,
            @NonNull String priceMax,
            @NonNull int taxRate) {
        // HALF_EVEN sends exact ties to the even neighbour, so at whole-number precision 2.5
        // becomes 2 and 3.5 becomes 4.
        return formatPriceWithRounding(resources, currency, priceMin, priceMax, taxRate, RoundingMode.HALF_EVEN);
    }

    @NonNull
    public static Spannable formatPriceWithRounding(
            @NonNull Resources resources,
            @NonNull Currency currency,
            @NonNull String priceMin,
            @NonNull String priceMax,
            @NonNull int taxRate,
            @NonNull RoundingMode roundingMode) {
        currency.setFormat("{price} 元");
        // Each bound is divided by taxRate in double arithmetic: "1100" with taxRate 1 stays 1100,
        // and a taxRate of 0 yields infinity rather than an exception.
        double price = Double.parseDouble(priceMin) / taxRate;
        FormatUtil format = FormatUtil.INSTANCE;
        String priceStr = format.formatValue(price, roundingMode);

        // The bounds are compared as strings, so "100" and "100.0" are printed as a range.
        if (!priceMin.equals(priceMax)) {
            price = Double.valueOf(priceMax) / taxRate;
            priceStr += " - " + format.formatValue(price, roundingMode);
        }

        // The unit always follows a space, so the text reads "<min> - <max> 元" or "<value> 元" and
        // its last space sits just before the unit.
        priceStr = "{price} 元".replace("{price}", priceStr);
        Spannable priceSpan = new SpannableStringBuilder(priceStr);

        // Set the default color of all numbers
        int startIndex = 0;
        int endIndex = priceStr.length();
        // When the text starts with a digit, the colour covers everything before the last space,
        // so the numbers are coloured and the unit is not; otherwise it runs from the first space
        // to the end.
        if (!TextUtils.isEmpty(priceStr)) {
            char firstChar = priceStr.charAt(0);
            if (!Character.isDigit(firstChar)) {
                // Paint from the first space
                startIndex = priceStr.indexOf(" ");
            } else {
                // Paint up to the last space
                endIndex = priceStr.lastIndexOf(" ");
            }

            // Set the color
            ForegroundColorSpan fcs = new ForegroundColorSpan(resources.getColor(R.color.price));
            priceSpan.setSpan(fcs, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Set the bold
        StyleSpan sp = new StyleSpan(Typeface.BOLD);
        // Bold covers the whole text, unit included, on top of the partial colour span.
        priceSpan.setSpan(sp, 0, priceSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return priceSpan;
    }

    /**
     * Uses the default locale's number pattern but replaces its grouping separator with the first
     * character of the mall currency's delimiter; with a comma delimiter and a locale that groups
     * by threes, 1234567 becomes "1,234,567".
     */
    public static String formatInteger(int value) {
        char groupingSeparator;
        BigDecimal bd = new BigDecimal(value);
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.getDefault());
        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();

        // set grouping separator
        String separatorString = MallConfig.INSTANCE.getCurrency().getSymbols().getDelimiter();
        // An empty delimiter string makes charAt(0) throw, so the mall currency must define at
        // least one character.
        groupingSeparator = separatorString.charAt(0);
        symbols.setGroupingSeparator(groupingSeparator);
        formatter.setDecimalFormatSymbols(symbols);

        return formatter.format(bd.longValue());
    }

    public static String formatPointRange(Resources resources, String priceMin, String priceMax,
                                          @Nullable SearchDocs searchDoc) {
        double price, priceMinDouble, priceMaxDouble;
        // Both strings are divided by 100 before the reward is calculated, so "-100" becomes -1,
        // the value treated below as unavailable; a non-numeric string throws
        // NumberFormatException.
        priceMinDouble = Double.parseDouble(priceMin) / 100;
        priceMaxDouble = Double.parseDouble(priceMax) / 100;

        MallConfig mallConfig = MallConfig.INSTANCE;
        Point pointConfig = mallConfig.getPoint();
        // Equal bounds produce one reward figure, and an unavailable price returns null instead of
        // text.
        if (priceMinDouble == priceMaxDouble) {
            price = priceMinDouble;
            if (price == -1) return null; // -1 means price is unavailable

            // new BigDecimal(double) keeps the exact binary value of the double, so
            // calculateReward receives that exact value and not the shortest decimal form.
            BigDecimal points = pointConfig.calculateReward(new BigDecimal(price));
            // Apply the item's point rate
            if (searchDoc != null && searchDoc.hasPointRateOverOne()) {
                BigDecimal rate = new BigDecimal(searchDoc.getItemPointRate());
                points = points.multiply(rate);
            }
            String formattedPointPrice = FormatUtil.INSTANCE.formatPoints(points.doubleValue());
            return resources.getString(R.string.product_list_format_rewards, formattedPointPrice);

        } else {
            // If either bound is unavailable, the whole range is hidden by returning null.
            if (priceMinDouble == -1 || priceMaxDouble == -1) return null;
            BigDecimal pointsMin = pointConfig.calculateReward(new BigDecimal(priceMinDouble));
            BigDecimal pointsMax = pointConfig.calculateReward(new BigDecimal(priceMaxDouble));
            // Apply the item's point rate
            if (searchDoc != null && searchDoc.hasPointRateOverOne()) {
                BigDecimal rate = new BigDecimal(searchDoc.getItemPointRate());
                pointsMin = pointsMin.multiply(rate);
                pointsMax = pointsMax.multiply(rate);
            }
            // BigDecimal.equals also compares scale, so equal amounts held with different scales
            // fall through to the range form.
            if (pointsMin.equals(pointsMax)) { //compare BigDecimal using .equals()
                String formattedPointPrice = FormatUtil.INSTANCE.formatPoints(pointsMin.doubleValue());
                return resources.getString(R.string.product_list_format_rewards, formattedPointPrice);
            }
            // round down the minimum value
            FormatUtil formatUtil = FormatUtil.INSTANCE;
            // The lower bound is floored with formatValue while the upper bound goes through
            // formatPoints, so the start of the range is rounded down.
            String pointsMinFormatted = formatUtil.formatValue(pointsMin.doubleValue(), RoundingMode.FLOOR);
            String pointsMaxFormatted = formatUtil.formatPoints(pointsMax.doubleValue());
            return resources.getString(R.string.product_list_format_rewards, pointsMinFormatted + " - " + pointsMaxFormatted);
        }
    }

    public static String formatItemPoints(Resources resources, SearchDocs searchItem) {
        // Passes the document too, so its item point rate can raise both bounds.
        return formatPointRange(resources, searchItem.getPriceMin(), searchItem.getPriceMax(), searchItem);
    }

    /**
     * Cancel all pending requests.
     *
     */
    public static void cancelAll(List<Request<?>> requests) {
        // Each request is cancelled in list order; the list itself is left as it is, so callers
        // clear it themselves.
        for (Request<?> req : requests) {
            req.cancel();
        }
    }

    public static Date getALongTimeFromNow() {
        Date far = null;
        try {
            // Only a year is parsed, with the default locale and zone, giving midnight on 1
            // January 9999; a ParseException is swallowed and null is returned.
            far = new SimpleDateFormat("yyyy").parse("9999");
        } catch (ParseException e) {
        }
        return far;
    }

    /**
     * Returns the first ADULT_ONLY label from the mall restriction, skipping labels without a
     * type, or null when none matches or the list is null.
     */
    public static GMLabel getAdultLabel() {
        GMLabel.Type adultLabelType = GMLabel.Type.ADULT_ONLY;
        List<GMLabel> labels = MallConfig.restriction.getLabels();
        if (labels != null) {
            for (GMLabel label : labels) {
                if (label.getType() != null && label.getType().equals(adultLabelType)) {
                    return label;
                }
            }
        }
        return null;
    }

    public static String getCurrencyCode() {
        // Fixed regardless of MallConfig's currency.
        return "TWD";
    }

    public static String getDateFormat() {
        // Reads through the App context, so App must be initialised first.
        return App.get().getContext().getString(R.string.date_format);
    }

    public static String getDateTimeFormat() {
        return App.get().getContext().getString(R.string.datetime_format);
    }

    @NonNull
    public static Class<?> getLandingActivity() {
        return HomeActivity.class;
    }

    /**
     * Same search as getAdultLabel, for the first NO_RANKING label.
     */
    public static GMLabel getNoRankingLabel() {
        GMLabel.Type noRankingLabelType = GMLabel.Type.NO_RANKING;
        List<GMLabel> labels = MallConfig.restriction.getLabels();
        if (labels != null) {
            for (GMLabel label : labels) {
                if (label.getType() != null && label.getType().equals(noRankingLabelType)) {
                    return label;
                }
            }
        }
        return null;
    }

    /**
     * Tints the buttons of an AlertDialog.
     *
     * @param context           used to obtain color resource
     * @param alertDialog       dialog that will have its buttons tinted
     * @param primaryColorResId color as resource id
     */
    public static void tintDialogButtons(Context context, AlertDialog alertDialog, int primaryColorResId) {
        // Each button is null-checked, so a dialog that lacks some of the three buttons is
        // handled; all present buttons get the same colour.
        int primaryColor = context.getResources().getColor(primaryColorResId);
        if (alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(primaryColor);
        }
        if (alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null) {
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(primaryColor);
        }
        if (alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL) != null) {
            alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(primaryColor);
        }
    }

    public static float dpToPx(float dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // densityDpi divided by 160 gives the pixel scale: at 480 dpi the factor is 3, so 16 dp
        // becomes 48 px.
        float logicalDensity = metrics.densityDpi / 160f;
        return dp * logicalDensity;
    }

    public static float pxToDp(float px, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float logicalDensity = metrics.densityDpi / 160f;
        // The inverse of dpToPx: at 480 dpi, 48 px becomes 16 dp.
        return px / logicalDensity;
    }

    public static Date parseTimestamp(String ts) {
        // Expects seconds and milliseconds in the pattern and uses the default locale and zone;
        // null, empty or unparsable input returns null.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        Date time = null;
        if (ts != null && !TextUtils.isEmpty(ts)) {
            try {
                time = format.parse(ts);

            } catch (ParseException e) {
            }
        }
        return time;
    }

    public static String[] getDayOptions() {
        List<String> dayOptions = new ArrayList<>();
        // Produces "1" through "31" in order, with no check of any month's length.
        for (int i = 0; i < 31; i++) {
            dayOptions.add(Integer.toString(i + 1));
        }
        return dayOptions.toArray(new String[31]);
    }

    public static Activity unwrapActivity(Context context) {
        if (context == null) {
            return null;
        }

        if (context instanceof Activity) {
            return ((Activity) context);
        }

        if (context instanceof ContextWrapper) {
            ContextWrapper wrapper = ((ContextWrapper) context);
            Context base = wrapper.getBaseContext();
            // Walks each wrapper's base context until an Activity is found; an application context
            // or any other non-wrapper ends the search with null.
            return unwrapActivity(base);
        }

        return null;

    }

    public static float getScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width in pixels of the default display, read into a fresh metrics object each call.
        return dm.widthPixels;
    }

    public static String earlierDate(String src, String dest) {

        // "LARGEST_DATE" as src stands for a date later than any other, so dest wins without
        // parsing; only src is checked for this marker.
        if(src.equals("LARGEST_DATE")) return dest;

        try {
            // Both strings are parsed as UTC with the same pattern, each with its own formatter.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date1 = sdf.parse(src);

            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date2 = sdf.parse(dest);

            // Ties return dest, and a parse failure on either string returns the marker "NG"
            // instead of a date.
            if (date1.before(date2)) {
                return src;
            } else {
                return dest;
            }
        } catch (ParseException e) {
            return "NG";
        }
    }

    public static boolean containsExternalUrl(String text) {
        try {
            // Each URL-like match is checked in turn; the first one not containing the mall's own
            // host string makes the result true, so text holding only mall links returns false.
            Matcher m = Patterns.WEB_URL.matcher(text);
            while (m.find()) {
                if (!m.group().contains("www.mall.example")) {
                    // external url host name found
                    return true;
                }
            }
        } catch (NullPointerException e) {
            // text is null
        }
        // Null text makes the matcher throw, which is caught, so it also returns false.
        return false;
    }

    public static String lookupMappedValue(Context context, String key) {
        // Built once from the genre_city_array resource, splitting each entry at its first '|':
        // "a|b|c" maps a to "b|c". An entry with no '|' throws, a repeated key keeps its last
        // value, and an unknown key returns null.
        if (lookupMap == null) {
            String[] entries =
                    context.getResources().getStringArray(R.array.genre_city_array);
            Map<String, String> lookup = new HashMap<>();
            for (String entry : entries) {
                String[] keyValue = entry.split("\\|", 2);
                lookup.put(keyValue[0], keyValue[1]);
            }
            // Stored unmodifiable, so later calls only read it, whatever context they pass.
            lookupMap = Collections.unmodifiableMap(lookup);
        }
        return lookupMap.get(key);
    }

    public static String getCountryName(String country) {
        // Builds a locale from the region code alone and names it in Traditional Chinese for
        // Taiwan; an unknown code comes back as the code itself.
        return new Locale("", country).getDisplayCountry(Locale.TAIWAN);
    }

    public static SharedPreferences getMallConfigPrefs(Context context) {
        return getPrefs(context, "mall_config_file");
    }

    public static SharedPreferences getPrefs(Context context, String key) {
        // Private mode keeps the file to this app; the key is the preferences file name.
        return context.getSharedPreferences(key, Context.MODE_PRIVATE);
    }

    public static double maxPrice(List<ShopItemVariantUIModel> variants) {
        // Returns -1 for a null list, an empty list, or when no variant has a non-empty price;
        // "300", "" and "150" give 300, and a non-numeric price throws NumberFormatException.
        if(variants == null) return -1;
        double maxPrice = -1;
        for (int i = 0; i < variants.size(); i++) {
            if (variants.get(i).getDefaultPricing() != null) {
                String tempPriceStr = variants.get(i).getDefaultPricing().getPrice();
                if (!TextUtils.isEmpty(tempPriceStr)) {
                    if (maxPrice < Double.parseDouble(tempPriceStr)) {
                        maxPrice = Double.parseDouble(tempPriceStr);
                    }
                }
            }
        }
        return maxPrice;
    }

    public static double minPrice(List<ShopItemVariantUIModel> variants) {
        if(variants == null) return -1;
        // Starts at Double.MAX_VALUE so any real price is lower; if no price was read it is still
        // there and -1 is returned. The same "300", "", "150" gives 150.
        double minPrice = Double.MAX_VALUE;
        for (int i = 0; i < variants.size(); i++) {
            if (variants.get(i).getDefaultPricing() != null) {
                String tempPriceStr = variants.get(i).getDefaultPricing().getPrice();
                if (!TextUtils.isEmpty(tempPriceStr)) {
                    if (minPrice > Double.parseDouble(tempPriceStr)) {
                        minPrice = Double.parseDouble(tempPriceStr);
                    }
                }
            }
        }
        if (minPrice == Double.MAX_VALUE) return -1;
        return minPrice;
    }

    public static List<String> distinctShopIds(List<TWSearchDocs> searchItems) {
        // Keeps first-seen order and drops repeats with a linear contains check per item, so shop
        // ids a, b, a give [a, b]; a null list throws.
        List<String> results = new ArrayList<>();
        for(TWSearchDocs searchDoc : searchItems) {
            if(!results.contains(searchDoc.getShopId())) {
                results.add(searchDoc.getShopId());
            }
        }
        return results;
    }

    public static void hideKeyboard(Context context, View view) {
        if (context != null && view != null)
        {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
            {
                // Uses the view's window token, so the view must be attached for the keyboard to
                // close.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Returns true for users verified for adult search. A NOT_YET_VERIFIED user gets true only
     * when the restriction has a component, a display-setting id exists for this page, that
     * setting is found and includes results, and the page is not the one search page the check
     * excludes. Every other state gives false.
     */
    public static boolean isAdultSearchAllowed(GMRuleComponent.Page page) {
        UserSession session = App.get().getUserSession();
        UserSession.VerificationState state =
                session.getRuleVerificationState(GMRule.Type.ADULT_PRODUCTS_SEARCH);

        boolean isAdultVerified;
        if (state == UserSession.VerificationState.VERIFY_SUCCESS) {
            isAdultVerified = true;
        } else {
            isAdultVerified = false;
        }

        boolean result = false;

        if(isAdultVerified) {
            result = true;
        }
        else if (state == UserSession.VerificationState.NOT_YET_VERIFIED
                && MallConfig.restriction.getComponent() != null) {
            GMRestriction restriction = MallConfig.restriction;
            GMComponent component = restriction.getComponent();
            String id = restriction.findComponentId(GMRule.Type.ADULT_PRODUCTS_SEARCH, page, GMRuleComponent.Type.SEARCH_DISPLAY_SETTING);
            if(!TextUtils.isEmpty(id)) {
                GMSearchDisplaySetting adultNotVerifiedGMSearchDisplaySetting = component.findSearchDisplaySetting(id);

                // outside Rakuten search, the display setting decides
                boolean isSearchableWithoutVerification = page != GMRuleComponent.Page.RAKUTEN_SEARCH
                        && adultNotVerifiedGMSearchDisplaySetting != null
                        && adultNotVerifiedGMSearchDisplaySetting.isIncludeInResult();
                result = adultNotVerifiedGMSearchDisplaySetting != null && isSearchableWithoutVerification;
            }
        }
        return result;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network or one not connected gives false; this reflects link state, not
        // whether any server answers.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Reads a text file from the app's assets in full.
     */
    public static String readAssetFile(Context context, String fileName) throws java.io.IOException {
        // Reads 4096-byte chunks until read returns -1, then decodes everything as UTF-8; finally
        // closes the stream even when reading throws, and IOException from open or read reaches
        // the caller.
        java.io.InputStream is = context.getAssets().open(fileName);
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = is.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } finally {
            is.close();
        }
    }
}
