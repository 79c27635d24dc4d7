/*
 * Shows a review count in a layout picked by the hosting context: one layout under
 * ProductDetailsActivity and another under ShopInfoActivity. The constructor inflates the layout
 * into this LinearLayout and keeps the review_count TextView that setCount writes to.
 */
package com.valvilio.shopping.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvilio.shopping.R;
import com.valvilio.shopping.productdetail.ProductDetailsActivity;
import com.valvilio.shopping.shop.ShopInfoActivity;

public class ReviewCountView extends LinearLayout {

    private TextView countView;

    final Context context;

    public ReviewCountView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        this.context = context;

        // Matches on the context passed in; under any other context nothing is inflated.
        if (this.context instanceof ProductDetailsActivity) {
            View.inflate(this.context, R.layout.layout_item_review_count, this);
        } else if (this.context instanceof ShopInfoActivity) {
            View.inflate(this.context, R.layout.layout_item_review_count_shop, this);
        }


        // findViewById finds review_count only inside a layout inflated above, so setCount depends
        // on one of the two branches having run.
        countView = (TextView) findViewById(R.id.review_count);
    }

    public void setCount(String count) {
        countView.setText(count);
    }
}
