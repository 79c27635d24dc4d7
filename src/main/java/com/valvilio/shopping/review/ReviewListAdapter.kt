/*
 * Binds each review to its own row and passes every bound position to checkEndReached from
 * BaseListAdapter, which is given the same view model.
 */
package com.valvilio.shopping.review

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.rakutenapi.model.review.Review
import com.valvilio.shopping.R
import com.valvilio.shopping.common.BaseListAdapter
import com.valvilio.shopping.databinding.ListItemReviewBinding

class ReviewListAdapter(val viewModel: ReviewListViewModel) : BaseListAdapter<Review, ReviewListAdapter.ReviewViewHolder>(viewModel) {

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        holder.bindReview(getItem(position))
        checkEndReached(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        return ReviewViewHolder(parent.context, LayoutInflater.from(parent.context).inflate(R.layout.list_item_review, parent, false))
    }

    class ReviewViewHolder(val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var binding: ListItemReviewBinding? = ListItemReviewBinding.bind(itemView)

        fun bindReview(review: Review) {
            binding?.apply {
                // A new ReviewItemViewModel is made on every bind, so a recycled row keeps no
                // state from its previous review. executePendingBindings then applies the values
                // at once instead of on the next frame.
                itemViewModel = ReviewItemViewModel()
                itemViewModel!!.bind(this@ReviewViewHolder.context, review)
                executePendingBindings()
            }
        }
    }
}
