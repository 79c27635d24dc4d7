/*
 * Abstract binding for the base web view fragment layout: a FrameLayout root holding a
 * ComposeView, a UrlTransformerWebView and a progress bar. Its inflate builds the concrete
 * WebViewLayoutBinding by hand with findViewById rather than through the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import com.valvilio.shopping.R;
import com.valvilio.shopping.home.WebViewProgressBar;
import com.valvilio.shopping.webview.UrlTransformerWebView;

public abstract class WebViewHostBinding extends androidx.databinding.ViewDataBinding {
    public final FrameLayout container;
    public final ComposeView composeView;
    public final WebViewProgressBar progressBar;
    public final UrlTransformerWebView webView;

    public WebViewHostBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
            final FrameLayout container, final ComposeView composeView,
            final UrlTransformerWebView webView,
            final WebViewProgressBar progressBar) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.composeView = composeView;
        this.webView = webView;
        this.progressBar = progressBar;
    }

    public static WebViewHostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the root can be wrapped first and attached only on
        // request. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_base_webview_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The FrameLayout cast requires the layout's top element to be a FrameLayout; the binding
        // gets a null component.
        return new WebViewLayoutBinding(null, root, (FrameLayout) root, root.findViewById(R.id.composeView),
                root.findViewById(R.id.webView), root.findViewById(R.id.progressBar));
    }
}
