package com.valvilio.shopping.search;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder for empty view
 */

public class EmptyViewHolder extends RecyclerView.ViewHolder {

    /**
     * Passes a null item view to RecyclerView.ViewHolder, which rejects null, so this constructor
     * throws if it is ever called.
     */
    protected EmptyViewHolder() {
        super(null);
    }
}
