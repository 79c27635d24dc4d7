/*
 * A RecyclerView adapter base that holds a mutable item list and decides when to ask its listener
 * for the next page. addData appends and notifies a range insert, setData replaces the whole list,
 * and clearData empties it. addData and setData both record a diffCount from the batch size.
 * checkEndReached fires listener.onLoadMore when the position hits listSize minus half of
 * diffCount and the view model has not reached the last page.
 */
package com.valvilio.shopping.common

import androidx.recyclerview.widget.RecyclerView

import com.valvilio.shopping.common.productlisting.ProductListingListener

abstract class BaseListAdapter<T, U : RecyclerView.ViewHolder>(val baseViewModel: BaseViewModel) :
    RecyclerView.Adapter<U>() {

    /**
     * Size of the last batch. Half of it sets how far from the end load-more fires.
     */
    private var diffCount = 0

    var listener: ProductListingListener? = null

    var dataList: MutableList<T> = mutableListOf()
        private set

    private fun setDiffCount(count: Int) {
        // A batch of 1 becomes 2 so that half of it is 1, not 0. A threshold of 0 would need a
        // position equal to the list size, which no bound item has.
        diffCount = if (count == 1) 2 else count
    }

    fun addData(list: List<T>) {
        val start = dataList.size
        setDiffCount(list.size)
        dataList.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    open fun clearData() {
        dataList.clear()
        notifyDataSetChanged()
    }

    /**
     * With 20 items loaded from a batch of 20, this fires at position 10.
     */
    open fun checkEndReached(position: Int) {
        checkScrollToEnd(position, dataList.size, diffCount, baseViewModel) { mPosition ->
            listener?.onLoadMore(mPosition)
        }
    }

    open fun getItem(position: Int): T? {
        return dataList[position]
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun setData(list: List<T>) {
        val newList = list.toMutableList()
        val oldSize = dataList.size
        setDiffCount(newList.size)
        // If the old list was smaller than the new batch, the difference is used instead. For old
        // 5 and new 20, diffCount becomes 15 and load-more fires at position 13.
        if (oldSize < diffCount) {
            setDiffCount(diffCount - oldSize)
        }
        dataList = newList
        notifyDataSetChanged()
    }

    companion object {

        fun checkScrollToEnd(
            position: Int,
            listSize: Int,
            diffCount: Int,
            baseViewModel: BaseContentViewModel,
            onScrollToEnd: (Int) -> Unit
        ) {
            // Strict equality with integer division, so load-more fires only when exactly that
            // position is checked.
            if (position == listSize - diffCount / 2 && !baseViewModel.reachLastPage) {
                onScrollToEnd(position)
            }
        }
    }
}
