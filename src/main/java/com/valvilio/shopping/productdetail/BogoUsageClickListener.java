/*
 * Opens a full-screen zoomable dialog with the bogo_usage_info string when its view is clicked.
 * The manager supplies the resources, the item search docs and the shop item. The search docs are
 * cast to GMItemSearchDocs so their shop URL can be passed to the dialog along with the item.
 */
package com.valvilio.shopping.productdetail;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.ui.html.FullScreenZoomableDescriptionDialog;

import jp.co.valvilio.api.globalmall.model.GMItemSearchDocs;

class BogoUsageClickListener implements View.OnClickListener {
    final ProductDetailsViewManager manager;

    BogoUsageClickListener(ProductDetailsViewManager manager) {
        this.manager = manager;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        String str;
        Context context = view.getContext();
        str = this.manager.resources.getString(R.string.bogo_usage_info);
        GMItemSearchDocs itemSearchDocs = (GMItemSearchDocs) this.manager.itemSearchDocs;
        // The dialog needs a FragmentActivity host, so a click from any other context does
        // nothing. An empty resource string also does nothing.
        if ((context instanceof FragmentActivity) &&
                !TextUtils.isEmpty(str)) {
            FullScreenZoomableDescriptionDialog.showDescription((FragmentActivity) context, null, str,
                    itemSearchDocs.getShopUrl(),
                    this.manager.shopItem,
                    FullScreenZoomableDescriptionDialog.ContentType.BOGO_USAGE_INFO);
        }
    }
}
