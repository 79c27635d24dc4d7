package com.valvilio.shopping.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valvilio.shopping.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * ViewHolder for the footer progress bar
 */

public class ProductListingFooterViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.progress_bar)
    public View mProgressView;

    /**
     * Binds the progress bar, so the footer layout must hold progress_bar.
     */
    protected ProductListingFooterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
