/*
 * Shows one header row above the review list, whose subtitle gives the review count from the
 * shared ReviewListViewModel. The adapter passes that view model to each holder it creates, and
 * each bind has the holder read the current success value.
 */
package com.valvilio.shopping.review

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.R
import com.valvilio.shopping.common.SingleItemAdapter
import com.valvilio.shopping.databinding.ReviewHeaderBinding

class ReviewHeaderAdapter(val viewModel: ReviewListViewModel) :
    SingleItemAdapter<ReviewHeaderAdapter.ReviewHeaderViewHolder>() {

    override fun onBindViewHolder(holder: ReviewHeaderViewHolder, position: Int) {
        holder.showReviewCount()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewHeaderViewHolder {
        return ReviewHeaderViewHolder(
            parent.context,
            viewModel,
            ReviewHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    class ReviewHeaderViewHolder(
        val context: Context,
        val viewModel: ReviewListViewModel,
        val binding: ReviewHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun showReviewCount() {
            // If there is no success value or no count yet, the subtitle keeps its old text.
            // Otherwise the count is converted with toInt and filled into the x_reviews format
            // string.
            viewModel.reviewResultSuccess.value?.reviewCount?.let {
                binding.subtitleView.text = String.format(context.getString(R.string.x_reviews), it.toInt())
            }
        }
    }
}
