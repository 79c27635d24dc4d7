/*
 * Binds continent/country pairs to rows, one row per pair: the continent's value goes in one text
 * view and the countries' translated names, comma-joined, go in another.
 */
package app.productdetail.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.databinding.DialogInternationalShippingListItemBinding

class ContinentCountryAdapter(private val listData: List<ContinentCountryPair>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DialogInternationalShippingListItemBinding.inflate(layoutInflater, parent, false)
        return CountryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CountryViewHolder

        val listItem = listData[position]
        holder.binding.continentText.text = listItem.first?.value
        // A separator is added only once the builder holds text, so names "A" and "B" give "A, B".
        // A null country list leaves the text empty.
        val sb = StringBuilder()
        listItem.second?.forEach {
            if (sb.isNotEmpty()) {
                sb.append(", ")
            }
            sb.append(it.translatedValue)
        }
        holder.binding.countriesText.text = sb.toString()
    }

    override fun getItemCount(): Int {
        return listData.size
    }
}
