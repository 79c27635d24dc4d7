/*
 * Keeps rows in an internal list and binds each position's item to its holder; setList appends,
 * replaceList clears first.
 */
package tw.com.valvilio.rakuemon.utility.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T>() : RecyclerView.Adapter<BaseViewHolder<T>>() {
    private val items: MutableList<T> = mutableListOf()

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    /**
     * Calling it twice with the same list shows each row twice.
     */
    fun setList(dataList: List<T>) {
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    fun replaceList(itemsList: List<T>) {
        items.clear()
        setList(itemsList)
    }
}
