/*
 * Concrete binding for a WebView with an action button and caption text. It binds no data, so
 * executeBindings only clears the dirty flag and onFieldChange never dirties it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import com.valvilio.shopping.R;

public final class WebViewBindingImpl extends WebViewBinding {
    /**
     * Maps three view ids, including R.id.infoLayout, to binding slots 1 to 3; the table is filled
     * once when the class loads.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.infoLayout, 1);
        sViewIds.put(2131296521, 2);
        sViewIds.put(2131297122, 3);
    }
    /**
     * 0 after construction and after each bind pass. invalidateAll sets 0x1, and
     * hasPendingBindings reports it until the next pass.
     */
    public long dirtyFlags;

    public WebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView actionButton,
            WebView webview, TextView captionText) {
        super(bindingComponent, root, actionButton, webview, captionText);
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
