package com.valvilio.shopping.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valvilio.shopping.R;

import butterknife.BindView;

/**
 * ViewHolder for the footer progress bar
 */

public class ProductListingFooterViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.progress_bar)
    public View mProgressView;

    /**
     * Also passes a null item view, so this constructor throws as soon as it runs.
     */
    protected ProductListingFooterViewHolder() {
        super(null);
    }
}
