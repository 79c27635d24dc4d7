/*
 * Assembles a RecyclerView ConcatAdapter from an optional header, a required data adapter and an
 * optional footer, all set through chained with* calls. It also keeps the header and footer
 * visibility in step with the data list. All configuration must happen before buildConcatAdapter,
 * which captures the adapters present at that moment. It then registers an observer that reacts to
 * each data list change, using the view model's last-page state.
 */
package com.valvilio.shopping.common

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

open class PagingAdapterHelper<T>(private val owner: LifecycleOwner, val viewModel: BaseViewModel) {

    /**
     * The observer only toggles the header when this is true; otherwise the header's visibility is
     * left to the caller.
     */
    private var showHeader = false

    @VisibleForTesting
    var headerAdapter: SingleItemAdapter<out RecyclerView.ViewHolder>? = null

    @VisibleForTesting
    var dataAdapter: BaseListAdapter<T, out RecyclerView.ViewHolder>? = null

    /**
     * When true, the footer hides once the view model reports the last page; when false, it stays
     * visible whenever data exists.
     */
    private var hideFooter = true

    @VisibleForTesting
    var footerAdapter: SingleItemAdapter<out RecyclerView.ViewHolder>? = SimpleFooterAdapter()

    private fun setupDataAdapter(dataAdapter: BaseListAdapter<T, out RecyclerView.ViewHolder>) {
        // Dropping this owner's earlier observers keeps repeated builds from stacking duplicate
        // callbacks.
        dataAdapter.dataListLiveData.removeObservers(owner)
        dataAdapter.dataListLiveData.observe(owner, Observer {
            if (showHeader && headerAdapter != null) {
                setHeaderVisible(hasData())
            }
            footerAdapter?.let {
                // With an empty list the footer is left as it was. For example, hideFooter true
                // and isLastPage() true give shouldHideFooter true, so the footer is hidden.
                if (hasData()) {
                    val shouldHideFooter = if (hideFooter) viewModel.isLastPage() else false
                    setFooterVisible(!shouldHideFooter)
                }
            }
        })
    }

    fun buildConcatAdapter(): ConcatAdapter {
        // Throws unless withDataAdapter was called first.
        val itemAdapter = dataAdapter ?: throw Exception("Data Adapter is required!")
        setupDataAdapter(itemAdapter)

        val header = headerAdapter
        val footer = footerAdapter

        // The order is always header, data, footer, skipping whichever is null.
        return when {
            header != null && footer == null -> ConcatAdapter(header, itemAdapter)
            header == null && footer != null -> ConcatAdapter(itemAdapter, footer)
            header != null && footer != null -> ConcatAdapter(header, itemAdapter, footer)
            else -> ConcatAdapter(itemAdapter)
        }
    }

    @VisibleForTesting
    fun hasData(): Boolean {
        // False when no data adapter is set; otherwise true once it holds at least one item.
        return dataAdapter?.let {
            return it.itemCount > 0
        } ?: run {
            return false
        }
    }

    /**
     * A later non-empty data emission can make them visible again through the observer.
     */
    fun hideAll() {
        footerAdapter?.setVisible(false)
        headerAdapter?.setVisible(false)
    }

    fun withDataAdapter(dataAdapter: BaseListAdapter<T, out RecyclerView.ViewHolder>): PagingAdapterHelper<T> {
        this.dataAdapter = dataAdapter
        return this
    }

    fun withFooterAdapter(footerAdapter: SingleItemAdapter<out RecyclerView.ViewHolder>?): PagingAdapterHelper<T> {
        this.footerAdapter = footerAdapter
        return this
    }

    fun withHeaderAdapter(headerAdapter: SingleItemAdapter<out RecyclerView.ViewHolder>): PagingAdapterHelper<T> {
        this.headerAdapter = headerAdapter
        return this
    }

    fun withHideFooter(hide: Boolean): PagingAdapterHelper<T> {
        this.hideFooter = hide
        return this
    }

    fun withShowHeader(show: Boolean): PagingAdapterHelper<T> {
        this.showHeader = show
        return this
    }

    @VisibleForTesting
    fun setFooterVisible(visible: Boolean) {
        footerAdapter?.setVisible(visible)
    }

    @VisibleForTesting
    fun setHeaderVisible(visible: Boolean) {
        headerAdapter?.setVisible(visible)
    }
}
