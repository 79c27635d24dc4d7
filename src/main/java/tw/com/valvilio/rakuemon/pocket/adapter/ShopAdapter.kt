/*
 * Shows ShopListBean rows with the list_shop layout. onCreateViewHolder inflates the binding and
 * attaches the click callback. ViewHolder.bind only places the given item on that binding, and the
 * layout takes it from there.
 */
package tw.com.valvilio.rakuemon.pocket.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import tw.com.valvilio.rakuemon.utility.callback.BaseAdapterCallback

import tw.com.valvilio.rakuemon.R
import tw.com.valvilio.rakuemon.databinding.ListShopBinding
import tw.com.valvilio.rakuemon.service.model.ShopListBean
import tw.com.valvilio.rakuemon.utility.adapter.BaseAdapter
import tw.com.valvilio.rakuemon.utility.adapter.BaseViewHolder

class ShopAdapter(
    private val baseAdapterCallback: BaseAdapterCallback<ShopListBean>
) :
    BaseAdapter<ShopListBean>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ShopListBean> {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ListShopBinding = DataBindingUtil.inflate(inflater, R.layout.list_shop, parent, false)
        // The callback is attached once when the holder is created and reused for every item the
        // holder later shows.
        binding.onitemClickCallback = baseAdapterCallback
        return ViewHolder(binding)
    }

    class ViewHolder(val binding: ListShopBinding) :
        BaseViewHolder<ShopListBean>(binding.root) {

        /**
         * Only the item is set and no pending bindings are executed, so the row's views update on
         * the next frame.
         */
        override fun bind(item: ShopListBean) {
            binding.item = item
        }
    }
}
