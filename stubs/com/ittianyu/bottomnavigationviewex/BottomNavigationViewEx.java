// Stand-in for com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx (a view library no
// registry serves): a Material BottomNavigationView with the switches and helpers the app uses
// for its tabs.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

public class BottomNavigationViewEx extends BottomNavigationView {
    private boolean animationEnabled = true;

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Without the animation the selected label keeps the size of the others. */
    public BottomNavigationViewEx enableAnimation(boolean enable) {
        animationEnabled = enable;
        if (!enable) {
            for (int i = 0; i < getItemCount(); i++) {
                TextView smallLabel = getBottomNavigationItemView(i).findViewById(com.google.android.material.R.id.navigation_bar_item_small_label_view);
                TextView largeLabel = getBottomNavigationItemView(i).findViewById(com.google.android.material.R.id.navigation_bar_item_large_label_view);
                largeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallLabel.getTextSize());
            }
        }
        return this;
    }

    /** Without shifting mode every item shows its label. */
    public BottomNavigationViewEx enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? NavigationBarView.LABEL_VISIBILITY_SELECTED : NavigationBarView.LABEL_VISIBILITY_LABELED);
        return this;
    }

    /** Without item shifting the items keep their places when one is selected. */
    public BottomNavigationViewEx enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
        return this;
    }

    /** Label size in sp, for the selected and the other items alike when the animation is off. */
    public BottomNavigationViewEx setTextSize(float sp) {
        for (int i = 0; i < getItemCount(); i++) {
            BottomNavigationItemView item = getBottomNavigationItemView(i);
            TextView smallLabel = item.findViewById(com.google.android.material.R.id.navigation_bar_item_small_label_view);
            TextView largeLabel = item.findViewById(com.google.android.material.R.id.navigation_bar_item_large_label_view);
            smallLabel.setTextSize(sp);
            if (!animationEnabled) {
                largeLabel.setTextSize(sp);
            }
        }
        return this;
    }

    public BottomNavigationItemView getBottomNavigationItemView(int position) {
        return (BottomNavigationItemView) ((ViewGroup) getMenuView()).getChildAt(position);
    }

    public BottomNavigationViewEx setCurrentItem(int index) {
        setSelectedItemId(getMenu().getItem(index).getItemId());
        return this;
    }

    public int getItemCount() {
        return getMenu().size();
    }
}
