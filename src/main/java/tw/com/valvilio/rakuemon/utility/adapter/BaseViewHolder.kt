/*
 * Lets an adapter bind one item of type T to a row view.
 */
package tw.com.valvilio.rakuemon.utility.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<in T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: T)
}
