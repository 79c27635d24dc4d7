/*
 * Binds the two text inputs on DebugActivity and a button that opens ProductDetailsActivity for
 * the shop URL and base SKU typed into them. The click handler builds an RGM or GM search-docs
 * object, depending on the activity's mall config, and passes it as the "searchResult" extra with
 * "is_deep_link" set to true. An empty input is sent as null rather than as an empty string.
 */
package com.valvilio.shopping.debug;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.productdetail.ProductDetailsActivity;

import jp.co.valvilio.api.globalmall.model.GMItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.ItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.rgm.RGMItemSearchDocs;

public class DebugActivity$$ViewBinder<T extends DebugActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Only the two input fields are cleared, because the jump button is never stored in a field.
     */
    public void unbind(T target) {
        target.itemUrlInput = null;
        target.shopUrlInput = null;
    }

    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The field called itemUrlInput is bound to the base SKU input, and its text is used as
        // the base SKU.
        target.itemUrlInput = (EditText) ButterKnife.Finder.a((View) finder.a(source, R.id.item_base_sku_input, "field 'itemUrlInput'"));
        target.shopUrlInput = (EditText) ButterKnife.Finder.a((View) finder.a(source, R.id.shop_url_input, "field 'shopUrlInput'"));
        // The button is only looked up to attach the click handler; it is not kept.
        view = (View) finder.a(source, R.id.jump_to_product_page_btn, "method 'jumpToProductPage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                String baseSku = null;
                DebugActivity activity = target;
                // A blank input gives null, so the docs object gets no shop URL at all rather than
                // "".
                String shopUrl = !TextUtils.isEmpty(activity.shopUrlInput.getText()) ? activity.shopUrlInput.getText().toString() : null;
                if (!TextUtils.isEmpty(activity.itemUrlInput.getText())) {
                    baseSku = activity.itemUrlInput.getText().toString();
                }
                ItemSearchDocs docs;
                // The mall config decides the concrete docs subclass. Both kinds get the same two
                // values set on them.
                if (GMUtils.isRGM(activity.mallConfig)) {
                    docs = new RGMItemSearchDocs();
                } else {
                    docs = new GMItemSearchDocs();
                }
                docs.setShopUrl(shopUrl);
                docs.setBaseSku(baseSku);
                // Open the product page as if it came from a deep link
                Intent intent = new Intent(activity, ProductDetailsActivity.class);
                intent.putExtra("searchResult", docs);
                intent.putExtra("is_deep_link", true);
                activity.startActivity(intent);
            }
        });
    }
}
