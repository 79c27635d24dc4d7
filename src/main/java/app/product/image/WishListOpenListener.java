/*
 * Click listener that starts WishListActivity from the held ComposeView's context, attaching a
 * bookmark URL as an extra.
 */
package app.product.image;

import android.content.Intent;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import app.bookmark2.AppConfig;

import com.valvilio.shopping.wishlist.WishListActivity;

public final class WishListOpenListener implements View.OnClickListener {
    public final ComposeView composeView;

    public WishListOpenListener(ComposeView composeView) {
        this.composeView = composeView;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(composeView.getContext(), WishListActivity.class);
        // AppConfig.bookmarkUrl is read at click time, so the value current at that moment is sent
        // under the key "BookmarkURL".
        intent.putExtra("BookmarkURL", AppConfig.bookmarkUrl);
        composeView.getContext().startActivity(intent);
    }
}
