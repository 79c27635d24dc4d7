package com.valvilio.shopping;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvilio.shopping.common.navigation.NavigationStateMachine;

/**
 * Customise any static configuration in the main App
 */
public class CustomConfig {

    /**
     * Country the app ships to, as an ISO 3166 Alpha 2 country code.
     */
    public static String getShipToCountryCode() {
        // Both the value and its format are fixed here, so every caller ships to this one code
        // regardless of device locale.
        return "TW";
    }

    /**
     * Bottombar id
     */
    public static int getBottomBarId() {
        // Generated resource id of the bottom bar view, so it follows the R value when resources
        // are rebuilt.
        return R.id.bottombar;
    }

    /**
     * Maps a bottom bar menu item to its tab type.
     *
     * @return the matching TabType, or null for an unknown menu item
     */
    @Nullable
    public static NavigationStateMachine.TabType tabTypeFromMenuItem(@NonNull MenuItem menuItem) {
        // Ids not listed fall through to null, so callers must handle an unmapped item.
        switch (menuItem.getItemId()) {
            case R.id.navigation_history:
                return NavigationStateMachine.TabType.BROWSING_HISTORY_TAB;
            case R.id.navigation_cart:
                return NavigationStateMachine.TabType.CART_TAB;
            case R.id.navigation_home:
                return NavigationStateMachine.TabType.HOME_TAB;
            case R.id.navigation_ranking:
                return NavigationStateMachine.TabType.RANKING_TAB;
            case R.id.navigation_more:
                return NavigationStateMachine.TabType.MORE_TAB;
            default:
                return null;
        }
    }
}
