/*
 * Callback for GMErrorUtils that scrolls the page to vb_variant_option, the block rebuilt by
 * setVariantOptions.
 */
package com.valvilio.shopping.productdetail;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.GMErrorUtils;

class VariantErrorScrollCallback implements GMErrorUtils.CallBack {
    final ProductDetailsViewManager manager;

    VariantErrorScrollCallback(ProductDetailsViewManager manager) {
        this.manager = manager;
    }

    @Override // GMErrorUtils.CallBack
    public final void onCallback() {
        manager.scrollToView(R.id.vb_variant_option);
    }
}
