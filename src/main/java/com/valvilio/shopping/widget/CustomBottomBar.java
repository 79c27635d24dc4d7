/*
 * Maps the bar's selected item index to a navigation tab type and back, with positions 0 to 4
 * being home, ranking, cart, browsing history and more; the two switches must stay mirror images
 * so a tab's position resolves back to the same tab.
 */
package com.valvilio.shopping.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.valvilio.shopping.common.navigation.NavigationStateMachine;
import com.valvilio.shopping.common.ui.widget.BottomBar;

public class CustomBottomBar extends BottomBar {

    public CustomBottomBar(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    @Override
    public NavigationStateMachine.TabType getTab() {
        // Index 0 and any index outside 1 to 4, including a negative one, resolve to HOME_TAB.
        switch (getCurrentItem()) {
            case 1:
                return NavigationStateMachine.TabType.RANKING_TAB;
            case 2:
                return NavigationStateMachine.TabType.CART_TAB;
            case 3:
                return NavigationStateMachine.TabType.BROWSING_HISTORY_TAB;
            case 4:
                return NavigationStateMachine.TabType.MORE_TAB;
            default:
                return NavigationStateMachine.TabType.HOME_TAB;
        }
    }

    @Override
    public int getTabPosition(NavigationStateMachine.TabType tabType) {
        switch (tabType) {
            case HOME_TAB:
                return 0;
            case RANKING_TAB:
                return  1;
            case CART_TAB:
                return 2;
            case BROWSING_HISTORY_TAB:
                return 3;
            case MORE_TAB:
                return 4;
            default:
                // Tab types this bar does not show get -1 rather than a valid position.
                return -1;
        }
    }
}
