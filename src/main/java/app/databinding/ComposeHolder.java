/*
 * Plain holder giving direct access to two ComposeViews of a LinearLayout-based layout; it has no
 * binding or rebind logic.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;

public final class ComposeHolder {
    public final ComposeView firstComposeView;
    public final ComposeView secondComposeView;

    public ComposeHolder(LinearLayout linearLayout, ComposeView firstComposeView, ComposeView secondComposeView) {
        this.firstComposeView = firstComposeView;
        this.secondComposeView = secondComposeView;
    }
}
