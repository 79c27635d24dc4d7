/*
 * Forwards a click on the points info view to the view configurator built from the manager's mall
 * config. It passes along the manager's points helper, search docs and shop item.
 */
package com.valvilio.shopping.productdetail;

import android.view.View;

import com.valvilio.shopping.common.mall.MallConfigFactory;

class MallConfigClickListener implements View.OnClickListener {
    final ProductDetailsViewManager manager;

    MallConfigClickListener(ProductDetailsViewManager manager) {
        this.manager = manager;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        MallConfigFactory.createViewConfigurator(this.manager.mallConfig).onPointsInfoClick(view, this.manager.pointsViewHelper, this.manager.itemSearchDocs, this.manager.shopItem);
    }
}
