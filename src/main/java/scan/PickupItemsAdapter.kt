package scan

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import tw.com.valvilio.rakuemon.R
import tw.com.valvilio.rakuemon.databinding.ListPocketTotalItemBinding
import tw.com.valvilio.rakuemon.service.model.GiftListBean
import tw.com.valvilio.rakuemon.service.model.ItemAndPresentListBean
import tw.com.valvilio.rakuemon.service.model.PickupItems

/**
 * The items being exchanged on the confirmation screen: name and quantity of each order item or
 * gift.
 */
class PickupItemsAdapter(private val context: Context, private val items: List<PickupItems>?) :
    RecyclerView.Adapter<PickupItemsAdapter.ViewHolder>() {

    class ViewHolder(val binding: ListPocketTotalItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_pocket_total_item, parent, false))

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val item = items!![position]) {
            is ItemAndPresentListBean -> {
                holder.binding.txtItemName.text = item.name
                holder.binding.txtItemQuantity.text = context.getString(R.string.pocket_ItemQuantity) + item.exSatisticalQuantity
            }
            is GiftListBean -> {
                holder.binding.txtItemName.text = item.productName
                holder.binding.txtItemQuantity.text = context.getString(R.string.pocket_ItemQuantity) + item.exSatisticalQuantity
            }
        }
    }
}
