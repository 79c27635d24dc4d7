package tw.com.valvilio.rakuemon.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import tw.com.valvilio.rakuemon.account.MonkeysMemberCardViewModel;

/**
 * Layout binding of fragment_member_ship: the membership card list under pull-to-refresh, a
 * progress bar and an error view.
 */
public abstract class FragmentMemberShipBinding extends ViewDataBinding {
    @NonNull
    public final View errorView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @Bindable
    public MonkeysMemberCardViewModel mAccountViewModel;
    @Bindable
    public boolean mShowProgressBar;

    public FragmentMemberShipBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View errorView, ProgressBar progressBar, RecyclerView recyclerView,
        SwipeRefreshLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorView = errorView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public abstract void setAccountViewModel(@Nullable MonkeysMemberCardViewModel accountViewModel);

    @Nullable
    public MonkeysMemberCardViewModel getAccountViewModel() {
        return mAccountViewModel;
    }

    public abstract void setShowProgressBar(boolean showProgressBar);

    public boolean getShowProgressBar() {
        return mShowProgressBar;
    }
}
