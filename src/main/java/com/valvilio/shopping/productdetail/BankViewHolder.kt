package com.valvilio.shopping.productdetail

import androidx.recyclerview.widget.RecyclerView

import com.valvilio.shopping.databinding.ListItemRowBinding

/**
 * A subclass of [RecyclerView.ViewHolder] that holds the views and layout for our
 * Bank list item from the bindings
 *
 * @property binding the binding for our list item row
 * @see bindBank to bind our layout with the views
 */
class BankViewHolder(val binding: ListItemRowBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Shows one bank abbreviation as the row text.
     */
    fun bindBank(bank: String) {
        binding.rowText.text = bank
    }
}
