/*
 * Callback for GMErrorUtils that scrolls the manager's page to the quantity block, in the same way
 * as the stock and purchase limit callbacks.
 */
package com.valvilio.shopping.productdetail;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.GMErrorUtils;

class QuantityErrorScrollCallback implements GMErrorUtils.CallBack {
    final ProductDetailsViewManager manager;

    QuantityErrorScrollCallback(ProductDetailsViewManager manager) {
        this.manager = manager;
    }

    @Override // GMErrorUtils.CallBack
    public final void onCallback() {
        manager.scrollToView(R.id.vb_quantity_block);
    }
}
