/*
 * Reads the custom visual theme from the mall config and turns it into drawables, colours, icon
 * paths and arrays for the UI, using files unzipped under getCustomAssetsDir. A process-wide
 * enabled flag gates most theme getters, which return null, an empty array or the caller's default
 * while it is off. Each getter walks a long getter chain and catches NullPointerException, and
 * usually colour parsing errors, so missing config or bad values fall back instead of throwing.
 */
package com.valvilio.shopping.visualassets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.tracking.NonFatalErrorTracker;

import java.util.Calendar;

import jp.co.valvilio.api.globalmall.model.assets.Asset;
import jp.co.valvilio.api.globalmall.model.assets.CustomVisualAssets;
import jp.co.valvilio.api.globalmall.model.assets.FontColor;

public class VisualAssetsUtils {

    public static final String[] EMPTY_ARRAY = new String[0];
    /**
     * Written by setAvailable and read by isEnabled; as a plain static field it starts false until
     * setAvailable(true) is called.
     */
    public static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setAvailable(boolean store) {
        enabled = store;
    }

    @NonNull
    public static Asset getAssetForDensity(Context context, CustomVisualAssets customVisualAssets) {
        // Buckets by display density: up to 1.0 gives mdpi, up to 1.5 hdpi, up to 2.0 xhdpi, up to
        // 3.0 xxhdpi, and anything higher xxxhdpi. For example, 2.625 falls in the xxhdpi branch.
        float density = context.getResources().getDisplayMetrics().density;
        try {
            if (density <= 1.0f) {
                return customVisualAssets.getDownloadLink().getAndroid().getMdpi();
            } else if (density <= 1.5f) {
                return customVisualAssets.getDownloadLink().getAndroid().getHdpi();
            } else if (density <= 2.0f) {
                return customVisualAssets.getDownloadLink().getAndroid().getXhdpi();
            } else if (density <= 3.0f) {
                return customVisualAssets.getDownloadLink().getAndroid().getXxhdpi();
            } else {
                return customVisualAssets.getDownloadLink().getAndroid().getXxxhdpi();
            }
        } catch (NullPointerException e) {
            NonFatalErrorTracker.c(NonFatalErrorTracker.Ticket.GAA143, null, "no asset for density(" + density + ")");
            return new Asset();
        }
    }

    public static boolean isWithinValidPeriod(@NonNull CustomVisualAssets customVisualAssets) {
        String startTime = customVisualAssets.getStartTime();
        String endTime = customVisualAssets.getEndTime();
        Calendar startCal = GMUtils.l(startTime);
        Calendar endCal = GMUtils.l(endTime);
        // If either time fails to convert, the period counts as invalid.
        if (startCal == null || endCal == null) return false;

        Calendar nowCal = Calendar.getInstance();
        // Both ends are exclusive, so a current time exactly equal to the start or the end is
        // outside the period.
        return nowCal.after(startCal) && nowCal.before(endCal);
    }

    public static String getCustomAssetsDir(Context context) {
        // This is the same folder the download service unzips into, so paths built from it point
        // at extracted files.
        return DownloadVisualAssetsService.getAssetsRootPath(context) + "CustomVisualAssets/";
    }

    @Nullable
    public static  BitmapDrawable loadBitmapDrawable(Context context, String path) {
        // Returns null when disabled, when path is empty or when the file cannot be decoded, so
        // callers can fall back to a colour.
        if (!isEnabled()) return null;
        BitmapDrawable background = null;
        if (!TextUtils.isEmpty(path)) {
            BitmapDrawable drawablePic = decodeBitmapDrawable(context, path);
            if (drawablePic != null) {
                background = drawablePic;
            }
        }
        return background;
    }

    @Nullable
    public static ColorDrawable createColorDrawable(Context context, String colorStr) {
        if (!isEnabled()) return null;
        if (!TextUtils.isEmpty(colorStr)) {
            // Color.parseColor throws IllegalArgumentException for an unrecognised colour string;
            // the getters in this class that call this method catch it.
            int color = Color.parseColor(colorStr);
            return new ColorDrawable(color);
        }
        return null;
    }

    public static BitmapDrawable decodeBitmapDrawable(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) return null;
        // decodeFile yields null for a missing or undecodable file, which becomes a null result
        // here.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) return new BitmapDrawable(context.getResources(), bitmap);
        else return null;
    }

    public static int getBadgeBackgroundColor(int def) {
        // def is returned when disabled, when any part of the badge config is missing, or when the
        // colour string cannot be parsed.
        if (!isEnabled()) return def;
        try {
            return Color.parseColor(MallConfigManager.INSTANCE.getMallConfig().getCustomVisualAssets().getTheme().getTabBar()
                    .getBadge().getBackgroundColor());
        } catch (NullPointerException | IllegalArgumentException e) {
            return def;
        }
    }

    public static int getBadgeFontColor(int def) {
        // Same fallback rule as getBadgeBackgroundColor, applied to the badge font colour.
        if (!isEnabled()) return def;
        try {
            return Color.parseColor(MallConfigManager.INSTANCE.getMallConfig().getCustomVisualAssets().getTheme().getTabBar()
                    .getBadge().getFontColor());
        } catch (NullPointerException | IllegalArgumentException e) {
            return def;
        }
    }

    @Nullable
    public static Drawable getTabBarBackground(Context context) {
        // Tries the background image file first. Only if that cannot be decoded does it parse the
        // tab bar background colour. Missing config or a bad colour yields null rather than a
        // partial result.
        if (!isEnabled()) return null;
        Drawable background = null;
        try {
            background = decodeBitmapDrawable(context,
                    getCustomAssetsDir(context) + MallConfigManager.INSTANCE.getMallConfig().getCustomVisualAssets().
                            getTheme().getTabBar().getBackgroundImage());
            if (background == null) {
                background = new ColorDrawable(Color.parseColor(
                        MallConfigManager.INSTANCE.getMallConfig().getCustomVisualAssets().
                                getTheme().getTabBar().getBackgroundColor()));
            }
        } catch (NullPointerException | IllegalArgumentException e) {
            return null;
        }
        return background;
    }

    @Nullable
    public static Drawable getSearchBoxBackground(Context context) {
        // No direct enabled check is made here, because loadBitmapDrawable and createColorDrawable
        // each return null while disabled.
        Drawable background = null;
        try {
            background = loadBitmapDrawable(context,
                    getCustomAssetsDir(context) + MallConfigManager.INSTANCE.getMallConfig().getCustomVisualAssets().
                    getTheme().getSearchBox().getBackgroundImage());
            if (background == null) {
                background = createColorDrawable(context,
                        MallConfigManager.INSTANCE.getMallConfig().getCustomVisualAssets().
                                getTheme().getSearchBox().getBackgroundColor());
            }
        } catch (NullPointerException | IllegalArgumentException e) {
            return null;
        }
        return background;
    }

    @Nullable
    public static BitmapDrawable getUnreadNotificationIcon(Context context) {
        // Both notification icon getters build a path from the theme's file name. They return null
        // when disabled, when the config is missing or when the file cannot be decoded.
        BitmapDrawable background = null;
        try {
            background = loadBitmapDrawable(context,
                    getCustomAssetsDir(context) + MallConfigManager.INSTANCE.getMallConfig().getCustomVisualAssets().
                            getTheme().getNotification().getUnreadIcon());
        } catch (NullPointerException | IllegalArgumentException e) {
            return null;
        }
        return background;
    }

    @Nullable
    public static BitmapDrawable getNotificationIcon(Context context) {
        BitmapDrawable background;
        try {
            background = loadBitmapDrawable(context,
                    getCustomAssetsDir(context) + MallConfigManager.INSTANCE.getMallConfig().getCustomVisualAssets().
                            getTheme().getNotification().getIcon());
        } catch (NullPointerException | IllegalArgumentException e) {
            return null;
        }
        return background;
    }

    @NonNull
    public static String[] getTabBarIconsArray() {
        // The shared zero-length EMPTY_ARRAY is returned instead of null, so callers can iterate
        // without a null check.
        if (!isEnabled()) return EMPTY_ARRAY;
        try {
            return MallConfigManager.INSTANCE.getMallConfig().getCustomVisualAssets().getTheme().getTabBar().getIcons();
        } catch (NullPointerException e) {
            return EMPTY_ARRAY;
        }
    }

    @Nullable
    public static int[] getTabBarTextColor() {
        if (!isEnabled()) return null;
        try {
            FontColor color = MallConfigManager.INSTANCE.getMallConfig().getCustomVisualAssets().getTheme().getTabBar().getFontColor();
            // Index 0 holds the selected colour and index 1 the normal colour. One unparseable
            // value discards both and returns null.
            return new int[]{Color.parseColor(color.getSelected()), Color.parseColor(color.getNormal())};
        } catch (NullPointerException | IllegalArgumentException e) {
            return null;
        }
    }

    // Icon file paths
    public static String getActiveIconPath(Context context, String name) {
        // For name "home" this gives the files dir plus
        // VisualAssetsRoot/CustomVisualAssets/ic_home_active.png. Neither icon path method checks
        // enabled or whether the file exists.
        return getCustomAssetsDir(context) + "ic_" + name + "_active.png";
    }

    public static String getInactiveIconPath(Context context, String name) {
        return getCustomAssetsDir(context) + "ic_" + name + "_inactive.png";
    }
}
