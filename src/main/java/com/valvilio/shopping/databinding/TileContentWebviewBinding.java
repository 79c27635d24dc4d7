/*
 * View binding for a linear tile holding a spacer and a WebView. inflate creates the layout
 * detached, attaches it only on request and calls bind. bind finds both children by id and
 * constructs the binding around the root. If either child is missing, bind throws a
 * NullPointerException naming the resource id it could not find.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvilio.shopping.R;

public final class TileContentWebviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Space spacer;

  @NonNull
  public final WebView webView;

  public TileContentWebviewBinding(@NonNull LinearLayout rootView, @NonNull Space spacer,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.spacer = spacer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TileContentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the result the tile root, which bind casts to
    // LinearLayout; the optional addView attaches it afterwards.
    View root = inflater.inflate(R.layout.tile_content_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileContentWebviewBinding bind(@NonNull View rootView) {
    int id;
    // The spacer comes from spacer4 and the web view from webView2. id is updated before each
    // lookup, so a missing spacer reports spacer4 and the WebView is never searched.
    missingId: {
      id = R.id.spacer4;
      Space spacer = ViewBindings.findChildViewById(rootView, R.id.spacer4);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.webView2;
      WebView webView = ViewBindings.findChildViewById(rootView, R.id.webView2);
      if (webView == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout; any other type fails with
      // ClassCastException.
      return new TileContentWebviewBinding((LinearLayout) rootView, spacer, webView);
    }
    // The resource name of the first missing id becomes the exception message; this runs only when
    // a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
