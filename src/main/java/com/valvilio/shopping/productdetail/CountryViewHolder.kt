/*
 * Binds one continent row of the shipping list: the continent name and a comma-separated line of
 * its countries, each translated for the device's default locale.
 */
package com.valvilio.shopping.productdetail

import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.databinding.DialogInternationalShippingListItemBinding
import java.util.Locale

class CountryViewHolder(val binding: DialogInternationalShippingListItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(continentCountryPair: ContinentCountryPair) {
        binding.continentText.text = continentCountryPair.first?.value
        val countriesStringBuilder = StringBuilder()
        // A separator goes in front of every name except the first, so two countries give "A, B";
        // a null collection leaves the line empty.
        continentCountryPair.second?.forEach { country ->
            if (countriesStringBuilder.isNotEmpty()) {
                countriesStringBuilder.append(", ")
            }
            countriesStringBuilder.append(country.getTranslatedValue(Locale.getDefault()))
        }
        binding.countriesText.text = countriesStringBuilder.toString()
    }
}
