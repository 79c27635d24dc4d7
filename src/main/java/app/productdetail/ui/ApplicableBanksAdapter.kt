/*
 * Shows a fixed list of bank names in a RecyclerView, one text row per entry, using a single view
 * type whose holder wraps the row binding. Each bound row also gets the same tracking tag.
 */
package app.productdetail.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.databinding.ListItemRowBinding
import app.ui.setViewTag

class ApplicableBanksAdapter(private val bankList: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val itemTrackingName = "product_detail_applicable_banks_list_item"
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ListItemRowBinding.inflate(layoutInflater, parent, false)
        return ProductDetailViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ProductDetailViewHolder.
        holder as ProductDetailViewHolder
        val bank = bankList[position]
        holder.binding.rowText.text = bank
        holder.binding.root.setViewTag(itemTrackingName)
    }

    override fun getItemCount(): Int {
        return bankList.size
    }
}
