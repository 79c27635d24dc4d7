/*
 * Holds the history fragment's views: a swipe-to-refresh container, a SwipeMenuRecyclerView for
 * the entries, a load-more progress bar, and two empty-state views kept as plain View. The
 * constructor stores whatever a subclass supplies, and there are no bindable variables.
 */
package tw.com.valvilio.rakuemon.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public abstract class FragmentHistoryBinding extends ViewDataBinding {
  @NonNull

  public final FrameLayout frameLayout;

  @NonNull

  public final View includePocketShopEmpty;

  @NonNull

  public final View includePocketShopEmpty06;

  @NonNull

  public final ProgressBar loadMoreBar;

  @NonNull

  public final SwipeMenuRecyclerView historyList;

  @NonNull

  public final SwipeRefreshLayout swipeLayout;

  /**
   * The two empty-state views are typed as View, so callers must cast them or use only View
   * methods such as setVisibility.
   */
  public FragmentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, View includePocketShopEmpty, View includePocketShopEmpty06,
      ProgressBar loadMoreBar, SwipeMenuRecyclerView historyList, SwipeRefreshLayout swipeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.includePocketShopEmpty = includePocketShopEmpty;
    this.includePocketShopEmpty06 = includePocketShopEmpty06;
    this.loadMoreBar = loadMoreBar;
    this.historyList = historyList;
    this.swipeLayout = swipeLayout;
  }
}
