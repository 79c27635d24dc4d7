/*
 * Lists continent and country pairs in a RecyclerView, creating one holder per inflated list-item
 * binding and binding each holder to the pair at its position.
 */
package com.valvilio.shopping.productdetail

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valvilio.shopping.databinding.DialogInternationalShippingListItemBinding

class ShippingCountryAdapter(private val listData: List<ContinentCountryPair>) :
    RecyclerView.Adapter<CountryViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DialogInternationalShippingListItemBinding.inflate(inflater, parent, false)
        return CountryViewHolder(binding)
    }

    /**
     * The row count comes from the same list, so position stays within listData.
     */
    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) = holder.bind(
        listData[position]
    )

    override fun getItemCount(): Int = listData.size
}
