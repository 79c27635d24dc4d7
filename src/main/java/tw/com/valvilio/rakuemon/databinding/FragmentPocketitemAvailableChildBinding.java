package tw.com.valvilio.rakuemon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import tw.com.valvilio.rakuemon.pocket.PocketItemViewModel;

/**
 * Layout binding of fragment_pocketitem_available_child: the available items list and its empty view.
 */
public abstract class FragmentPocketitemAvailableChildBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final View emptyView;
    @NonNull
    public final SwipeRefreshLayout mainSwLy;
    @NonNull
    public final RelativeLayout mboundView1;
    @NonNull
    public final SwipeMenuRecyclerView recyclerView;
    @Bindable
    public PocketItemViewModel mPocketItemViewModel;

    public FragmentPocketitemAvailableChildBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout mboundView0, View emptyView, SwipeRefreshLayout mainSwLy, RelativeLayout mboundView1, SwipeMenuRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mboundView0 = mboundView0;
        this.emptyView = emptyView;
        this.mainSwLy = mainSwLy;
        this.mboundView1 = mboundView1;
        this.recyclerView = recyclerView;
    }

    public abstract void setPocketItemViewModel(@Nullable PocketItemViewModel pocketItemViewModel);

    @Nullable
    public PocketItemViewModel getPocketItemViewModel() {
        return mPocketItemViewModel;
    }
}
