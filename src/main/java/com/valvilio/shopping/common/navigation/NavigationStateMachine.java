package com.valvilio.shopping.common.navigation;

import android.app.Activity;

import com.valvilio.shopping.appsettings.MoreActivity;
import com.valvilio.shopping.browsinghistory.BrowsingHistoryActivity;
import com.valvilio.shopping.common.ui.TabType;
import com.valvilio.shopping.home.HomeActivity;
import com.valvilio.shopping.ranking.RankingActivity;
import com.valvilio.shopping.webview.CartWebViewActivity;

/**
 * Singleton that remembers the global State of the App navigation
 * To remember last focused Tab Context
 * supports navigation to any activity, but considers only the following activity classes :
 * {@link CartWebViewActivity}, {@link HomeActivity}, {@link MoreActivity}, {@link RankingActivity} {@link BrowsingHistoryActivity}
 *
 */

public enum NavigationStateMachine {
  INSTANCE;

  private static TabType mFocusedTab = TabType.HOME;

  private void setState(TabType tab) {
    mFocusedTab = tab;
  }

  public TabType getState() {
    return mFocusedTab;
  }

  public void navigateBy(Activity activity) {
    TabType tabType = mFocusedTab;
    if (activity == null) {
      return;
    }

    if (activity instanceof CartWebViewActivity) {
      tabType = TabType.CART;
    } else if (activity instanceof RankingActivity) {
      tabType = TabType.RANKING;
    } else if (activity instanceof HomeActivity) {
      tabType = TabType.HOME;
    } else if (activity instanceof MoreActivity) {
      tabType = TabType.MORE;
    } else if (activity instanceof BrowsingHistoryActivity) {
      tabType = TabType.BROWSING_HISTORY;
    }
    setState(tabType);
  }
}
