package com.valvilio.shopping.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder for empty view
 */

public class EmptyViewHolder extends RecyclerView.ViewHolder {

    /**
     * Holds the given empty view; RecyclerView.ViewHolder rejects a null item view.
     */
    protected EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
