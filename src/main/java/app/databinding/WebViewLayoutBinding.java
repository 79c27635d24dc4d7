/*
 * Concrete binding that WebViewHostBinding.inflate creates with its views already found. It binds
 * no data, so a bind pass only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import com.valvilio.shopping.home.WebViewProgressBar;
import com.valvilio.shopping.webview.UrlTransformerWebView;

public final class WebViewLayoutBinding extends WebViewHostBinding {
    /**
     * Maps three view ids to binding slots 1 to 3; the table is filled once when the class loads.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(2131297475, 1);
        sViewIds.put(2131297196, 2);
        sViewIds.put(2131297472, 3);
    }
    /**
     * Starts at 0 because inflate never calls invalidateAll. Only invalidateAll sets it to 0x1,
     * and executeBindings clears it.
     */
    public long dirtyFlags;

    public WebViewLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            FrameLayout container, ComposeView composeView, UrlTransformerWebView webView,
            WebViewProgressBar progressBar) {
        super(bindingComponent, root, container, composeView, webView, progressBar);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Marks the binding dirty and asks ViewDataBinding to schedule executeBindings, which here
        // has nothing to update.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
