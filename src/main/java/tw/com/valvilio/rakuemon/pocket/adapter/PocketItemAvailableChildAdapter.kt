/*
 * Shows the pickup items stored in PocketItemViewModel.pickupItems. The adapter reads and changes
 * that shared list directly and keeps no copy of its own. Each row binds one item plus the shared
 * view model. A number picker listener writes the chosen quantity into the item and enables or
 * disables the plus and minus buttons. It then asks the view model to recompute the count and
 * price difference. addPickupItems and clearItems change the shared list and redraw every row.
 */
package tw.com.valvilio.rakuemon.pocket.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import tw.com.valvilio.rakuemon.utility.callback.PocketClickCallback

import tw.com.valvilio.rakuemon.R
import tw.com.valvilio.rakuemon.databinding.ListPocketItemAvailableBinding
import tw.com.valvilio.rakuemon.pocket.PocketItemViewModel
import tw.com.valvilio.rakuemon.service.model.GiftListBean
import tw.com.valvilio.rakuemon.service.model.ItemAndPresentListBean
import tw.com.valvilio.rakuemon.service.model.PickupItems
import tw.com.valvilio.rakuemon.utility.NumberPickerViewForPocket

class PocketItemAvailableChildAdapter(
     val context: Context,
    private val pocketClickCallback: PocketClickCallback,
    val pocketItemViewModel: PocketItemViewModel
) :
    RecyclerView.Adapter<PocketItemAvailableChildAdapter.PocketItemViewHolder>() {

    override fun onBindViewHolder(holder: PocketItemViewHolder, position: Int) {
        holder.binding.item = pocketItemViewModel.pickupItems[position]
        holder.binding.pocketItemViewModel = pocketItemViewModel
        // Applies the bindings now instead of on the next frame, so a recycled row does not
        // briefly show its previous item.
        holder.binding.executePendingBindings()
        // A new listener replaces the old one on every bind, so a recycled picker never reports to
        // an earlier row's listener.
        holder.binding.numberPicker.setValueChangeListener(object : NumberPickerViewForPocket.ValueChangeListener {
            override fun onMaxValue(maxValue: Int) {
            }

            override fun onValueChanged(value: Int, isIncrease: Boolean) {
                // The position is read when the value changes, not captured at bind time, so rows
                // that have moved since binding still update the right item.
                val adapterPosition = holder.adapterPosition
                val pickupItem = pocketItemViewModel.pickupItems[adapterPosition]
                if (pickupItem is ItemAndPresentListBean) {
                    pickupItem.exSatisticalQuantity = value
                    // Plus is disabled once the value equals exchangeableQuantity. For example,
                    // with exchangeableQuantity 3, a value of 3 disables plus and a value of 2
                    // enables it.
                    if (pickupItem.exchangeableQuantity == value) {
                        holder.binding.numberPicker.setRightButtonBackground(R.drawable.add_icon_disable)
                        holder.binding.numberPicker.setRightEnabledButton(false)
                    } else {
                        holder.binding.numberPicker.setRightButtonBackground(R.drawable.add_icon_normal)
                        holder.binding.numberPicker.setRightEnabledButton(true)
                    }
                } else if (pickupItem is GiftListBean) {
                    pickupItem.exSatisticalQuantity = value
                    // Gifts are capped at 1: a value of 1 disables plus and 0 enables it.
                    if (1 == value) {
                        holder.binding.numberPicker.setRightButtonBackground(R.drawable.add_icon_disable)
                        holder.binding.numberPicker.setRightEnabledButton(false)
                    } else {
                        holder.binding.numberPicker.setRightButtonBackground(R.drawable.add_icon_normal)
                        holder.binding.numberPicker.setRightEnabledButton(true)
                    }
                }

                // Minus is highlighted and enabled only for a positive value. At 0 the picker
                // turns grey and minus is disabled, so the quantity cannot go below zero from
                // here.
                if (value > 0) {
                    holder.binding.numberPicker.setContentBackground(R.color.colorMainAction)
                    holder.binding.numberPicker.setContentTextColor(R.color.colorWhite_FFFFFF)
                    holder.binding.numberPicker.setLeftButtonBackground(R.drawable.minus_icon_normal)
                    holder.binding.numberPicker.setLeftEnabledButton(true)
                } else {
                    holder.binding.numberPicker.setContentBackground(R.drawable.shape_rectangle)
                    holder.binding.numberPicker.setContentTextColor(R.color.colorGray_9B9B9B)
                    holder.binding.numberPicker.setLeftButtonBackground(R.drawable.minus_icon_disable)
                    holder.binding.numberPicker.setLeftEnabledButton(false)
                }
                // Runs after the item's quantity has been stored, so the view model recomputes
                // from the new value. The safe call skips the update if the binding has no view
                // model set.
                holder.binding.pocketItemViewModel?.updateCountAndDifferencePrice(
                    adapterPosition,
                    isIncrease
                )
            }

        })

    }

    /**
     * The row count always follows the shared list, so any outside change to pickupItems also
     * needs a notify call.
     */
    override fun getItemCount(): Int = pocketItemViewModel.pickupItems.size

    fun clearItems(){
        // This empties the list owned by the view model, so anything else reading pickupItems sees
        // it empty too.
        pocketItemViewModel.pickupItems.clear()
        notifyDataSetChanged()
    }

    class PocketItemViewHolder(val binding: ListPocketItemAvailableBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PocketItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ListPocketItemAvailableBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.list_pocket_item_available,
                parent,
                false
            )
        /**
         * The click callback is set once per created holder and stays with the row through every
         * rebind.
         */
        binding.onitemClickCallback = pocketClickCallback
        return PocketItemViewHolder(binding)
    }

    /**
     * Appends rather than replaces, so calling this twice with the same list duplicates its rows.
     * Every row is then redrawn.
     */
    fun addPickupItems(pickupItemList: MutableList<PickupItems>) {
        pocketItemViewModel.pickupItems.addAll(pickupItemList)
        notifyDataSetChanged()
    }
}
