package app.review

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.action2.OnActionListener
import app.bookmark2.NameJoiner
import app.databinding.RatingSummaryBinding
import com.valvilio.rakutenapi.model.review.Review
import com.valvilio.rakutenapi.model.review.ReviewListRequest
import com.valvilio.shopping.App
import com.valvilio.shopping.common.BaseListAdapter
import com.valvilio.shopping.common.productlisting.ProductListingListener
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import com.valvilio.shopping.R

internal class ReviewListDataAdapter(viewModel: ReviewListViewModel) :
    BaseListAdapter<Review, RecyclerView.ViewHolder>(viewModel) {

    /** Told when the list nears its end and more pages remain. */
    var loadMoreListener: OnActionListener? = null
        set(value) {
            field = value
            listener = object : ProductListingListener {
                override fun onLoadMore(position: Int) {
                    value?.onAction()
                }
            }
        }

    internal class ReviewItemViewHolder(
        context: Context, itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val binding: RatingSummaryBinding? = RatingSummaryBinding.bind(itemView)
        val context: Context = context
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ReviewItemViewHolder
        // A null entry keeps the empty summary built below.
        val review: Review? = getItem(position)
        val binding = holder.binding
        if (binding != null) {
            // A fresh summary with empty strings and zero scores is bound each time, so values
            // from a recycled row never carry over.
            val ratingSummary = RatingSummary()
            ratingSummary.title = ""
            ratingSummary.authorAndDate = ""
            ratingSummary.body = ""
            binding.setRatingSummary(ratingSummary)
            val summary = binding.ratingSummary!!
            val context = holder.context
            if (review != null) {
                val title = review.title
                summary.title = if (title != null) title else ""
                val body = review.review
                summary.body = if (body != null) body else ""
                var name = review.nickName
                if (name != null) {
                    // Trimmed so that a nickname of only whitespace counts as empty and is left
                    // out.
                    name = name.trim()
                }
                val rawCreatedAt = review.createdAt
                val authorAndDate = StringBuilder()
                if (name != null && name.length != 0) {
                    authorAndDate.append(NameJoiner.joinNames(name, ""))
                }
                if (rawCreatedAt != null && rawCreatedAt.length != 0) {
                    val createdAt: String
                    try {
                        // The server sends UTC; it is shown in the device's locale
                        val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
                        // The time is parsed as UTC and then formatted in the default zone. For
                        // example, 2020/01/01 00:00:00 becomes 09:00 on a UTC+9 device.
                        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                        val date = dateFormat.parse(rawCreatedAt)
                        createdAt = SimpleDateFormat(
                            App.instance.getString(R.string.date_format),
                            Locale.getDefault()
                        )
                            .format(date)
                    } catch (e: ParseException) {
                        // A date that fails to parse crashes the bind instead of being skipped.
                        throw IllegalStateException("Exception $e")
                    }
                    authorAndDate.append(context.getString(R.string.produr_review_created_at, createdAt))
                }
                summary.authorAndDate = authorAndDate.toString()
                val rawScore = review.score
                val score = rawScore?.toFloat()
                if (score != null) {
                    // Only a SHOP review sets shopScore. Any other or null type sets itemScore,
                    // and a null score leaves both at 0.
                    if (ReviewListRequest.ReviewType.SHOP.toString() == review.reviewType) {
                        summary.shopScore = score
                    } else {
                        summary.itemScore = score
                    }
                }
            }
            binding.executePendingBindings()
        }
        // Ask for the next page once the middle of the last page is bound
        checkEndReached(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ReviewItemViewHolder(
            parent.getContext(),
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rating_summary, parent, false)
        )
    }

}
