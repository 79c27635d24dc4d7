package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the action button, web view and caption text; nothing is bound from a model.
 */
public final class WebViewBinding2 extends WebViewBinding {
    /**
     * Maps view ids to binding-array slots; slot 0 is the root.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(2131297404, 1);
        sViewIds.put(2131296521, 2);
        sViewIds.put(2131297122, 3);
    }
    public long dirtyFlags;

    public WebViewBinding2(T1.d_2 bindingComponent, View root, ImageView actionButton,
            WebView webview, TextView captionText) {
        super(bindingComponent, root, actionButton, webview, captionText);
    }

    @Override
    public final void d() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void i() {
        // 0x1 is the only flag this binding uses; setting it makes g() report pending work.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        n();
    }

    @Override
    public final boolean l(int localFieldId, int fieldId, Object object) {
        // With no local observable fields, every change notification is ignored.
        return false;
    }
}
