/*
 * Displays HistoryItem rows in a RecyclerView and forwards row taps to an optional
 * NotificationListener. setData replaces the whole list reference and calls notifyDataSetChanged,
 * so every visible row is rebound. onCreateViewHolder gives each holder its own
 * NotificationListItemViewModel. bind hands the item to that view model, then forces the binding
 * to run.
 */
package com.valvilio.shopping.notification

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.R
import com.valvilio.shopping.common.BaseViewModel
import com.valvilio.shopping.databinding.NotifListItemBinding

/**
 * The class is a [RecyclerView.Adapter] for the notification history items
 */
class NotificationListAdapter(baseViewModel: BaseViewModel) :
        androidx.recyclerview.widget.RecyclerView.Adapter<NotificationListAdapter.NotificationItemListingViewHolder>() {

    /**
     * setData replaces this as a whole. The adapter keeps the caller's list reference, not a copy
     * of it.
     */
    var notificationList: List<HistoryItem> = ArrayList()
    var listener: NotificationListener? = null

    fun getItem(position: Int): HistoryItem? = notificationList[position]

    override fun onBindViewHolder(holder: NotificationItemListingViewHolder, position: Int) {
        val notification = getItem(position)
        notification?.run {
            // The listener is read when the row is clicked, not when it is bound, so setting it
            // after binding still takes effect.
            holder.itemView.setOnClickListener {
                listener?.onNotificationReceived(notification)
            }
            holder.bind(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationItemListingViewHolder {
        return NotificationItemListingViewHolder(parent.context,
                LayoutInflater.from(parent.context).inflate(R.layout.notif_list_item, parent, false), NotificationListItemViewModel(parent.context))
    }

    override fun getItemCount() = notificationList.size

    /**
     * This always redraws every row. For example, replacing a 10-item list with 3 items makes
     * getItemCount return 3, and all rows are rebound.
     */
    fun setData(list: List<HistoryItem>) {
        notificationList = list
        notifyDataSetChanged()
    }

    class NotificationItemListingViewHolder(val context: Context, itemView: View, private val listItemViewModel: NotificationListItemViewModel) :
            androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        private var binding: NotifListItemBinding? = NotifListItemBinding.bind(itemView)

        fun bind(historyItem: HistoryItem) {
            binding?.run {
                itemViewModel = listItemViewModel
                itemViewModel?.run {
                    bindHistoryItem(historyItem)
                }
                // This applies the new item right away instead of on the next frame, so a recycled
                // row shows the new item's content at once.
                executePendingBindings()
            }
        }
    }
}
