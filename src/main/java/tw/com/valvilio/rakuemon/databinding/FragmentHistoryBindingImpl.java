/*
 * Maps the history fragment layout into typed fields without binding any data. mapBindings fills a
 * seven-slot array: 0 is the root CoordinatorLayout, 1 is frameLayout, and 2 to 6 come from the
 * static id table. The second constructor casts those slots into the base fields. executeBindings
 * does nothing besides clearing mDirtyFlags.
 */
package tw.com.valvilio.rakuemon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import tw.com.valvilio.rakuemon.R;

public class FragmentHistoryBindingImpl extends FragmentHistoryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CoordinatorLayout mboundView0;
    /**
     * Starting at -1L means hasPendingBindings returns true until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public FragmentHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public FragmentHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order; for example, loadMoreBar is slot 6 and
        // historyList is slot 5, matching R.id.load_more_bar and R.id.rlrView_HistoryList below.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (View) bindings[2], (View) bindings[3], (ProgressBar) bindings[6], (SwipeMenuRecyclerView) bindings[5], (SwipeRefreshLayout) bindings[4]);
        // frameLayout and the root have no id entry, so they are the views whose mapping tags are
        // cleared here.
        this.frameLayout.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id's slot must agree with the cast at that index in the second constructor.
        sViewsWithIds.put(R.id.include_pocketShop_empty, 2);
        sViewsWithIds.put(R.id.include_pocketShop_empty06, 3);
        sViewsWithIds.put(R.id.swLy_layout, 4);
        sViewsWithIds.put(R.id.rlrView_HistoryList, 5);
        sViewsWithIds.put(R.id.load_more_bar, 6);
    }


}
