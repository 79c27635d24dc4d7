/*
 * Base binding for a swipe-to-refresh list that keeps the empty-state text, the list and the
 * refresh layout, plus a refreshing flag that SwipeRefreshBinding turns into their visibility.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SwipeListBinding extends ViewDataBinding {

    public final RecyclerView listView;

    public final RakutenSwipeRefreshLayout swipeLayout;

    /**
     * Written by setRefreshing in the subclass; assigning it directly marks nothing dirty.
     */
    public boolean refreshing;

    public final TextView emptyView;

    public SwipeListBinding(final DataBindingComponent component, final View root,
            final TextView textView, final RecyclerView recyclerView,
            final RakutenSwipeRefreshLayout swipeRefreshLayout) {
        super(component, root, 0);
        // The textView argument becomes the empty view and the recyclerView argument becomes the
        // list.
        this.emptyView = textView;
        this.listView = recyclerView;
        this.swipeLayout = swipeRefreshLayout;
    }

    /**
     * Sets the refreshing of the binding.
     *
     * @param refreshing The refreshing whose variables we are settings.
     */
    public abstract void setRefreshing(boolean refreshing);
}
