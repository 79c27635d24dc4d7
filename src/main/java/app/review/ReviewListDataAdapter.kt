package app.review

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.action2.OnActionListener
import com.valvilio.rakutenapi.model.review.Review
import com.valvilio.shopping.R
import com.valvilio.shopping.common.BaseListAdapter
import com.valvilio.shopping.common.productlisting.ProductListingListener
import com.valvilio.shopping.databinding.ListItemReviewBinding
import com.valvilio.shopping.review.ReviewItemViewModel

/**
 * Review rows; [loadMoreListener] is told when the list nears its end and more pages remain.
 */
class ReviewListDataAdapter(viewModel: ReviewListViewModel) :
    BaseListAdapter<Review, ReviewListDataAdapter.ReviewViewHolder>(viewModel) {

    var loadMoreListener: OnActionListener? = null
        set(value) {
            field = value
            listener = object : ProductListingListener {
                override fun onLoadMore(position: Int) {
                    value?.onAction()
                }
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder =
        ReviewViewHolder(
            ListItemReviewBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.list_item_review, parent, false)
            )
        )

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        holder.binding.setItemViewModel(ReviewItemViewModel().apply {
            bindReview(holder.itemView.context, getItem(position))
        })
        holder.binding.executePendingBindings()
        checkEndReached(position)
    }

    class ReviewViewHolder(val binding: ListItemReviewBinding) : RecyclerView.ViewHolder(binding.root)
}
