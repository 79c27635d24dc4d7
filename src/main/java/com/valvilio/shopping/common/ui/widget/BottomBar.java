package com.valvilio.shopping.common.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.valvilio.shopping.R;
import com.valvilio.shopping.common.navigation.NavigationStateMachine.TabType;
import com.valvilio.shopping.visualassets.VisualAssetsUtils;

import q.rorbin.badgeview.QBadgeView;

/**
 * Subclasses decide the order of the tabs through getTabPosition, which returns -1 for a tab that
 * is not shown.
 */
public abstract class BottomBar extends BottomNavigationViewEx {

    public int selectedTabIndex;
    public QBadgeView cartBadge;
    public TextView cartBadgeText;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs from the constructor, so subclass fields are not yet initialised while
        // getTabPosition is being called here.
        initTabs();
    }

    /**
     * Sets up the tab selection, the cart badge and the listener
     * if the bottom bar instance is not null.
     *
     * @param bottomBar       the instance of bottom bar
     * @param mTabSelectState the tab to select
     * @param listener        bottom tab selection listener
     */
    public static void attachTo(BottomBar bottomBar,
                                  TabType mTabSelectState,
                                  BottomNavigationView.OnNavigationItemSelectedListener listener) {
        if (bottomBar == null) {
            return;
        }

        bottomBar.setupTab(mTabSelectState, listener);
    }

    public abstract TabType getTab();

    private void setCartBadge(int cartTabPosition) {
        // invisible text view added as a child, holding the same text as the badge
        cartBadgeText = new TextView(getContext());
        cartBadgeText.setId(R.id.cartBadge);
        cartBadgeText.setFocusable(false);
        cartBadgeText.setTextColor(Color.TRANSPARENT);
        cartBadgeText.setBackgroundColor(Color.TRANSPARENT);

        this.addView(cartBadgeText);

        cartBadge = new QBadgeView(getContext());

        int bgColor = VisualAssetsUtils
                .getBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.red));
        cartBadge.q(bgColor);

        int fontColor = VisualAssetsUtils
                .getBadgeFontColor(ContextCompat.getColor(getContext(), R.color.white));
        cartBadge.t(fontColor);

        cartBadge.u(8, true);

        // place position based on the tab width
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Uses the whole display width and assumes the bar spans the screen with tabs of equal
        // width.
        int deviceWidth = metrics.widthPixels;
        // half a tab width minus 24dp
        float cartBadgeActualWidth = TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, metrics);
        // Half a tab width minus 24dp: on a 1080px screen with 5 tabs and a density of 3, that is
        // 108 - 72 = 36px.
        float xOffset = (deviceWidth / (getItemCount() * 2f)) - cartBadgeActualWidth;
        cartBadge.v(xOffset, 2, false);

        cartBadge.w(false);
        cartBadge.b(f(cartTabPosition));
    }

    public void applySelectedTab() {
        // A negative index means the current tab is not in this bar, so no tab is selected.
        if (selectedTabIndex >= 0) {
            j(selectedTabIndex);
        }
    }

    public final void setupTab(TabType currentTabType, OnNavigationItemSelectedListener listener) {
        selectedTabIndex = getTabPosition(currentTabType);

        // Builds a new badge view each time it is called, so calling setupTab twice adds a second
        // invisible text view.
        setCartBadge(getTabPosition(TabType.CART_TAB));

        applySelectedTab();

        // The listener is attached last, so the selection made just above does not trigger it.
        setOnNavigationItemSelectedListener(listener);
    }

    public abstract int getTabPosition(TabType tab);

    public final void initTabs() {
        // show icons in their own colors
        setItemIconTintList(null);

        c(false);
        e(false);
        d(false);

        m(10f);

        int[] colors = VisualAssetsUtils.getTabBarTextColor();
        if (colors != null) {
            // define color state for the tab text
            ColorStateList colorStates = new ColorStateList(
                    new int [][]{ new int[]{android.R.attr.state_checked}, new int[]{} },
                    colors);

            setItemTextColor(colorStates);
        }

        Drawable background = VisualAssetsUtils.getTabBarBackground(getContext());

        // The bar must contain a view with id bottom_navigation; otherwise the lookup returns null
        // and setting the background fails.
        if (background != null) {
            // set the tab bar background
            View bottomNavigationBar = findViewById(R.id.bottom_navigation);
            bottomNavigationBar.setBackground(background);
        }

        // set the bottom tab icons
        String[] iconTabs = VisualAssetsUtils.getTabBarIconsArray();
        TabType tabType;

        // Names that are not recognised are skipped. A tab with no matching name keeps its default
        // icon.
        for (String metaTabName : iconTabs) {
            tabType = null;
            if ("home".equals(metaTabName)) {
                tabType = TabType.HOME_TAB;
            } else if ("ranking".equals(metaTabName)) {
                tabType = TabType.RANKING_TAB;
            } else if ("cart".equals(metaTabName)) {
                tabType = TabType.CART_TAB;
            } else if ("history".equals(metaTabName)) {
                tabType = TabType.BROWSING_HISTORY_TAB;
            } else if ("more".equals(metaTabName)) {
                tabType = TabType.MORE_TAB;
            }

            if (tabType != null) {
                setTabIcons(tabType,
                            VisualAssetsUtils.getActiveIconPath(getContext(), metaTabName),
                            VisualAssetsUtils.getInactiveIconPath(getContext(), metaTabName));
            }
        }
    }

    /**
     * This will change the text of cart badge, or hide it when the text is empty
     * @param totalStr - to be display on cart badge
     */
    public void setBadgeText(String totalStr) {
        if (cartBadge == null) {
            return;
        }

        // Both null and "" hide the badge, and the hidden text view keeps its old text.
        if (TextUtils.isEmpty(totalStr)) {
            cartBadge.setVisibility(View.GONE);
        } else {
            cartBadge.setVisibility(View.VISIBLE);

            // set text to the cart badge
            cartBadge.s(String.valueOf(totalStr));
            // set also to the hidden text view
            cartBadgeText.setText(String.valueOf(totalStr));
        }
    }

    /**
     * Set StateList icons according to tab selection
     * @param tabType tab id that needs to be set
     * @param activeIconUrl icon used when tab has been selected
     * @param inactiveIconUrl icon used when tab has not been selected
     */
    public final void setTabIcons(TabType tabType, String activeIconUrl, String inactiveIconUrl) {
        // A tab that this bar does not show is ignored.
        if (getTabPosition(tabType) == -1) {
            return;
        }

        BitmapDrawable activeDrawable = VisualAssetsUtils.decodeBitmapDrawable(getContext(), activeIconUrl);
        BitmapDrawable inactiveDrawable = VisualAssetsUtils.decodeBitmapDrawable(getContext(), inactiveIconUrl);

        // The icon is changed only when both states decode, so a tab never ends up half updated.
        if (activeDrawable == null || inactiveDrawable == null) {
            return;
        }

        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, activeDrawable);
        // Order matters: the empty state set matches anything, so it must come after the checked
        // state.
        stateListDrawable.addState(new int[] {}, inactiveDrawable);

        getMenu().getItem(getTabPosition(tabType)).setIcon(stateListDrawable);
    }
}
