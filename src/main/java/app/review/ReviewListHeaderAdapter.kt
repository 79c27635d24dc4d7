package app.review

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.R
import com.valvilio.shopping.common.SingleItemAdapter
import com.valvilio.shopping.databinding.ReviewHeaderBinding

/**
 * The single header row with the review count of the latest result.
 */
class ReviewListHeaderAdapter(private val viewModel: ReviewListViewModel) :
    SingleItemAdapter<ReviewListHeaderAdapter.HeaderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder =
        HeaderViewHolder(ReviewHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        viewModel.reviews.value?.reviewCount?.let {
            holder.binding.titleView.text =
                holder.itemView.context.getString(R.string.x_reviews, it)
        }
    }

    class HeaderViewHolder(val binding: ReviewHeaderBinding) : RecyclerView.ViewHolder(binding.root)
}
