/*
 * A base adapter whose list holds either nothing or one item at position 0, as chosen by the
 * visible flag.
 */
package com.valvilio.shopping.common

import androidx.recyclerview.widget.RecyclerView

abstract class SingleItemAdapter<T : RecyclerView.ViewHolder>
    : RecyclerView.Adapter<T>()  {
    var visible = false
        set(value) {
            // It notifies only on a real change, so RecyclerView never hears of an insert or
            // removal that getItemCount does not reflect.
            if (field != value) {
                if (value) {
                    notifyItemInserted(0)
                } else {
                    notifyItemRemoved(0)
                }
                field = value
            }
        }

    override fun getItemCount() = if (visible) 1 else 0
}
