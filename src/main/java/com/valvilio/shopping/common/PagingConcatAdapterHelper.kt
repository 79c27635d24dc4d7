/*
 * Combines an optional header, a required data adapter and an optional footer into one
 * ConcatAdapter. They are set through chained with* calls before buildConcatAdapter. submitList
 * then updates the data and sets header and footer visibility from showHeader, hideFooter and the
 * view model's reachLastPage. showEmptyState and showHeaderOnly clear the data and set visibility
 * directly. The built ConcatAdapter holds these same adapter objects, so later visibility changes
 * show in the list.
 */
package com.valvilio.shopping.common

import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

open class PagingConcatAdapterHelper<T>(val viewModel: BaseViewModel) {

    @VisibleForTesting
    var headerAdapter: SingleItemAdapter<out RecyclerView.ViewHolder>? = null
    @VisibleForTesting
    var footerAdapter: SingleItemAdapter<out RecyclerView.ViewHolder>? = SimpleFooterAdapter()
    @VisibleForTesting
    var dataAdapter: BaseListAdapter<T, out RecyclerView.ViewHolder>? = null

    private var showHeader: Boolean = false
    private var hideFooter: Boolean = true

    fun submitList(dataList: List<T>) {
        // The empty state is chosen only when both the current list and the new list are empty; an
        // empty list that replaces items goes through setData like any other list.
        if (dataAdapter?.dataList?.isEmpty() == true && dataList.isEmpty()) {
            showEmptyState()
            return
        }
        // The header is shown only when showHeader is set and a header adapter exists.
        setHeaderVisible(showHeader && headerAdapter != null)
        dataAdapter?.setData(dataList)
        // With hideFooter the footer appears only once viewModel.reachLastPage is true, otherwise it is
        // always shown.
        if (hideFooter) {
            setFooterVisible(viewModel.reachLastPage)
        } else {
            setFooterVisible(true)
        }
    }

    fun buildConcatAdapter(): ConcatAdapter {
        // Throws if withDataAdapter was not called before building.
        val dataAdapter = requireNotNull(dataAdapter) { throw Exception("Data Adapter is required!") }
        val headerAdapter = headerAdapter
        val footerAdapter = footerAdapter
        // The order is always header, data, footer, and any missing adapter is left out; with*
        // calls made after this do not change the returned ConcatAdapter.
        return when {
            headerAdapter != null && footerAdapter == null -> ConcatAdapter(headerAdapter, dataAdapter)
            headerAdapter == null && footerAdapter != null -> ConcatAdapter(dataAdapter, footerAdapter)
            headerAdapter != null && footerAdapter != null -> ConcatAdapter(headerAdapter, dataAdapter, footerAdapter)
            else -> ConcatAdapter(dataAdapter)
        }
    }

    fun notifyHeaderChanged() {
        headerAdapter?.notifyDataSetChanged()
    }

    /**
     * Differs from showHeaderOnly only in hiding the header as well.
     */
    fun showEmptyState() {
        headerAdapter?.apply { visible = false }
        dataAdapter?.clearData()
        footerAdapter?.apply { visible = false }
    }

    fun showHeaderOnly() {
        headerAdapter?.visible = true
        dataAdapter?.clearData()
        footerAdapter?.visible = false
    }

    private fun setHeaderVisible(visible: Boolean) {
        headerAdapter?.visible = visible
    }

    @VisibleForTesting
    fun setFooterVisible(visible: Boolean) {
        footerAdapter?.visible = visible
    }

    /**
     * Each with* method returns this so configuration can be chained.
     */
    fun withDataAdapter(dataAdapter: BaseListAdapter<T, out RecyclerView.ViewHolder>): PagingConcatAdapterHelper<T> {
        this.dataAdapter = dataAdapter
        return this
    }

    fun withFooterAdapter(footerAdapter: SingleItemAdapter<out RecyclerView.ViewHolder>?): PagingConcatAdapterHelper<T> {
        this.footerAdapter = footerAdapter
        return this
    }

    fun withHeaderAdapter(headerAdapter: SingleItemAdapter<out RecyclerView.ViewHolder>): PagingConcatAdapterHelper<T> {
        this.headerAdapter = headerAdapter
        return this
    }

    fun withHideFooter(hideFooter: Boolean): PagingConcatAdapterHelper<T> {
        this.hideFooter = hideFooter
        return this
    }

    fun withShowHeader(showHeader: Boolean): PagingConcatAdapterHelper<T> {
        this.showHeader = showHeader
        return this
    }
}
