/*
 * Concrete data binding for the web view fragment layout, which declares no variables and no
 * observed expressions. The constructor maps four slots, hands the four views to the base class,
 * then tags the root and schedules a bind. setVariable, onFieldChange and executeBindings do no
 * view work, and executeBindings only clears the pending bit.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;
import com.valvilio.shopping.home.WebViewProgressBar;
import com.valvilio.shopping.webview.UrlTransformerWebView;

public class FragmentBaseWebviewFragmentBindingImpl extends FragmentBaseWebviewFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts. Slots 1 to 3 are found by resource id, and slot 0 is the root
        // container.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 1);
        sViewsWithIds.put(R.id.composeView, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
    }
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentBaseWebviewFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentBaseWebviewFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, since nothing is observed.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (ComposeView) bindings[2]
            , (UrlTransformerWebView) bindings[1]
            , (WebViewProgressBar) bindings[3]
            );
        // Clears the tag that mapBindings used to locate the root container.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This single bit only marks a pass as pending, and executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id while storing nothing, since the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
