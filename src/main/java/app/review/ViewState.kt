package app.review

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bookmark2.HeaderToggleAdapter
import app.databinding.TextPair

class ViewState(
    private val viewModel: ReviewListViewModel
) : HeaderToggleAdapter() {
    internal class ReviewCountViewHolder(
        context: Context, viewModel: ReviewListViewModel, binding: TextPair
    ) : RecyclerView.ViewHolder(binding.first) {
        val context = context
        val viewModel = viewModel
        val binding = binding

    }

    /**
     * The text is set only when both the review list and its count are present. Otherwise the
     * bound view keeps whatever text it had.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ReviewCountViewHolder
        val reviewList = holder.viewModel.reviews.value
        if (reviewList != null) {
            val reviewCount = reviewList.reviewCount
            if (reviewCount != null) {
                // parseInt throws NumberFormatException when the count is not a plain integer.
                val reviewCount = Integer.parseInt(reviewCount)
                holder.binding.second.text = String.format(
                    holder.context.getString(2131886794),
                    reviewCount
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ReviewCountViewHolder(
            parent.context,
            this.viewModel,
            TextPair.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

}
