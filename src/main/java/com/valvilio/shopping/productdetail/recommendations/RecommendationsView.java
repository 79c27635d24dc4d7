/*
 * Compound view that shows a short grid of product recommendations and acts as both the response
 * and the error listener for loading them. The owner must set gridAdapter and call setItem before
 * results arrive. onResponse puts at most two results into the adapter and shows the see-all
 * button and arrow when there are more. onError or an empty result hides the whole view.
 */
package com.valvilio.shopping.productdetail.recommendations;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.async.ErrorListener;
import com.valvilio.shopping.common.async.ResponseListener;

import java.util.List;

import jp.co.valvilio.api.globalmall.model.ItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.ShopItem;

public class RecommendationsView extends RelativeLayout implements ErrorListener, ResponseListener {
    public Context context;
    public ShopItem shopItem;
    /**
     * Not created here; onResponse and onError both use it, so it must be assigned before either
     * is called.
     */
    public RecommendationsGridAdapter gridAdapter;
    View seeAllButton;
    View arrow;
    public GridView gridView;

    public RecommendationsView(Context context) {
        super(context);
        init(context);

    }

    public RecommendationsView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    /**
     * The layout is inflated into this view before ButterKnife.bind, so the bound widgets already
     * exist when the lookup runs.
     */
    private void init(Context context) {
        inflate(context, R.layout.product_recommendations_list_view, this);
        this.context = context;
        ButterKnife.bind(this);
    }

    public void setItem(ShopItem shopItem) {
        this.shopItem = shopItem;
    }

    @Override
    public final void onError(Exception error) {
        error.printStackTrace();
        // Hides the section and empties the grid, so stale recommendations from an earlier
        // response do not stay on screen.
        this.setVisibility(View.GONE);
        this.gridAdapter.clearItems();
        this.gridAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onResponse(Object response) {
        // The response is taken as a List of ItemSearchDocs; each element is cast when it is
        // added.
        List items = (List) response;
        // Clearing first keeps repeated responses from piling up in the grid.
        gridAdapter.clearItems();
        if (items != null && !items.isEmpty()) {
            setVisibility(View.VISIBLE);
            // Show at most two items here, the rest is reachable via "see all"
            if (items.size() > 2) {
                for (int x = 0; x < 2; x++) {
                    gridAdapter.items.add((ItemSearchDocs) items.get(x));
                }
                seeAllButton.setVisibility(View.VISIBLE);
                arrow.setVisibility(View.VISIBLE);
            } else {
                gridAdapter.items.addAll(items);
                seeAllButton.setVisibility(View.GONE);
                arrow.setVisibility(View.GONE);
            }
        } else {
            this.setVisibility(View.GONE);
            seeAllButton.setVisibility(View.GONE);
            arrow.setVisibility(View.GONE);
        }

        // Called on every path, so the grid redraws after the clear even when nothing was added.
        gridAdapter.notifyDataSetChanged();
    }
}
