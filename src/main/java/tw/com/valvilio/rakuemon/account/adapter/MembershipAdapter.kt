/*
 * Builds the RecyclerView rows for membership cards. Every row is inflated from
 * list_membership_item through data binding, whatever its viewType. Each ViewHolder puts its card
 * into the binding's membership variable so the layout can display it.
 */
package tw.com.valvilio.rakuemon.account.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import tw.com.valvilio.rakuemon.R
import tw.com.valvilio.rakuemon.databinding.ListMembershipItemBinding
import tw.com.valvilio.rakuemon.service.model.MonkeysCardResponse
import tw.com.valvilio.rakuemon.utility.adapter.BaseAdapter
import tw.com.valvilio.rakuemon.utility.adapter.BaseViewHolder

class MembershipAdapter : BaseAdapter<MonkeysCardResponse.MonkeysCardMembership>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<MonkeysCardResponse.MonkeysCardMembership> {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView adds the row view itself. The parent is
        // still passed so the layout params are resolved against it.
        return ViewHolder(
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.list_membership_item,
                parent,
                false
            )
        )
    }

    class ViewHolder(val binding: ListMembershipItemBinding) :
        BaseViewHolder<MonkeysCardResponse.MonkeysCardMembership>(binding.root) {

        override fun bind(membership: MonkeysCardResponse.MonkeysCardMembership) {
            binding.membership = membership
        }
    }
}
