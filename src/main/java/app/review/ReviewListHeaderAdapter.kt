package app.review

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.common.SingleItemAdapter
import com.valvilio.shopping.databinding.ReviewHeaderBinding
import com.valvilio.shopping.R

class ReviewListHeaderAdapter(
    private val viewModel: ReviewListViewModel
) : SingleItemAdapter<RecyclerView.ViewHolder>() {
    internal class ReviewCountViewHolder(
        context: Context, viewModel: ReviewListViewModel, binding: ReviewHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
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
                holder.binding.titleView.text = String.format(
                    holder.context.getString(R.string.x_reviews),
                    reviewCount
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ReviewCountViewHolder(
            parent.context,
            this.viewModel,
            ReviewHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

}
