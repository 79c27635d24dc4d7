/*
 * Callback for GMErrorUtils that scrolls the manager's page to the quantity block with id
 * vb_quantity_block.
 */
package com.valvilio.shopping.productdetail;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.GMErrorUtils;

class StockErrorScrollCallback implements GMErrorUtils.CallBack {
    final ProductDetailsViewManager manager;

    StockErrorScrollCallback(ProductDetailsViewManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onCallback() {
        manager.scrollToView(R.id.vb_quantity_block);
    }
}
