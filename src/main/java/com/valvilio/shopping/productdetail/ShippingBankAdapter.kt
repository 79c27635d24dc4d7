/*
 * Shows a list of bank names in a RecyclerView, one row per string, inflating a row binding for
 * each holder and handing it the name at the bound position.
 */
package com.valvilio.shopping.productdetail

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valvilio.shopping.databinding.ListItemRowBinding

class ShippingBankAdapter(private val bankList: List<String>) :
    RecyclerView.Adapter<BankViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The row is not attached here because RecyclerView adds it to the parent itself.
        val binding = ListItemRowBinding.inflate(inflater, parent, false)
        return BankViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BankViewHolder, position: Int) = holder.bindBank(
        bankList[position]
    )

    override fun getItemCount(): Int = bankList.size
}
