/*
 * Base RecyclerView adapter whose rows come from a list that grows through addItems, with a view
 * model and an optional action callback kept for subclasses; subclasses supply holders and
 * binding.
 */
package app.bookmark2

import androidx.recyclerview.widget.RecyclerView
import app.bookmark.action2.OnActionListener

abstract class BaseListAdapter<T, U : RecyclerView.ViewHolder?> (baseViewModel: BaseViewModel) :
        RecyclerView.Adapter<U>() {

    protected val viewModel: BaseViewModel = baseViewModel

    protected var callback: OnActionListener? = null

    protected var items: MutableList<T>
    protected var displayCount = 0

    init {
        items = ArrayList()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Appends a batch and reports only the new range, starting at the old size, so existing rows
     * aren't rebound. displayCount records the batch size, except that a one-item batch records 2.
     */
    fun addItems(list: List<T>) {
        val previousSize = items.size
        displayCount = if (list.size == 1) 2 else list.size
        items.addAll(list)
        notifyItemRangeInserted(previousSize, list.size)
    }

}
