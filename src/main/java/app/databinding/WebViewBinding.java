/*
 * Abstract binding holding an icon, a WebView and a caption text view, with no variables and no
 * observed fields; the constructor stores each view as passed.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {
  public final TextView caption;

  public final ImageView icon;

  public final WebView webView;

  public WebViewBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView icon, WebView webView, TextView caption) {
    super(_bindingComponent, _root, 0);
    this.icon = icon;
    this.webView = webView;
    this.caption = caption;
  }
}
