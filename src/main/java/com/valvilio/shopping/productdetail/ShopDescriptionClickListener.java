/*
 * Opens the item's description in a full-screen zoomable dialog titled with product_details_title
 * when its view is clicked. The search docs' shop URL and the shop item are passed along with it.
 */
package com.valvilio.shopping.productdetail;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.ui.html.FullScreenZoomableDescriptionDialog;

class ShopDescriptionClickListener implements View.OnClickListener {
    final ProductDetailsViewManager manager;

    ShopDescriptionClickListener(ProductDetailsViewManager manager) {
        this.manager = manager;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        String str;
        Context context = view.getContext();
        str = this.manager.shopItem.getDescription();
        // A click from a context that is not a FragmentActivity, or for an item with an empty
        // description, does nothing.
        if ((context instanceof FragmentActivity) && !TextUtils.isEmpty(str)) {
            FullScreenZoomableDescriptionDialog.showDescription((FragmentActivity) context,
                    context.getString(R.string.product_details_title),
                    str, this.manager.itemSearchDocs.getShopUrl(),
                    this.manager.shopItem,
                    FullScreenZoomableDescriptionDialog.ContentType.PRODUCT_DETAIL);
        }
    }
}
