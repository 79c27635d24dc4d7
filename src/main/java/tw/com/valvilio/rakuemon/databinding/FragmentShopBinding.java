/*
 * Holds the views a shop fragment binds to, plus two bound values: a loading flag and a
 * ShopViewModel. The constructor only stores the views it is handed. The setters are abstract so
 * an implementation can record the new value, mark it dirty and request a rebind, while the
 * getters just return the stored fields.
 */
package tw.com.valvilio.rakuemon.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import tw.com.valvilio.rakuemon.pocket.ShopViewModel;

public abstract class FragmentShopBinding extends ViewDataBinding {
    @NonNull
    public final View emptyView;
    @NonNull
    public final View emptyView06;
    @NonNull
    public final View networkEmptyView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final SwipeMenuRecyclerView recyclerView;
    /**
     * Written by the setLoading implementation and false until then; getLoading returns it
     * unchanged.
     */
    @Bindable
    public boolean mLoading;
    @Bindable
    public ShopViewModel mShopViewModel;

    /**
     * The view arguments must follow the order of the fields they fill, and _localFieldCount tells
     * the base class how many observables can be registered.
     */
    public FragmentShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View emptyView, View emptyView06, View networkEmptyView, ProgressBar progressBar,
        SwipeRefreshLayout swipeRefresh, SwipeMenuRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.emptyView06 = emptyView06;
        this.networkEmptyView = networkEmptyView;
        this.progressBar = progressBar;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
    }

    public abstract void setLoading(boolean loading);

    public boolean getLoading() {
        return mLoading;
    }

    public abstract void setShopViewModel(@Nullable ShopViewModel shopViewModel);

    @Nullable
    public ShopViewModel getShopViewModel() {
        return mShopViewModel;
    }
}
