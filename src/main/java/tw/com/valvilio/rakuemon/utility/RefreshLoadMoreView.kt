/*
 * Shows the footer under a SwipeMenuRecyclerView list, with its look set by the library's
 * load-more callbacks. onWaitToLoadMore shows a prompt and stores the listener. onLoading shows
 * the spinner with a loading message. onLoadFinish leaves an empty visible footer or hides it. A
 * tap reaches the load only after onWaitToLoadMore has stored a listener.
 */
package tw.com.valvilio.rakuemon.utility

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.yanzhenjie.loading.LoadingView
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView
import tw.com.valvilio.rakuemon.R

/**
 * Footer view for SwipeMenuRecyclerView's load-more, driven through the library's LoadMoreView callbacks;
 * tapping it retries the load.
 */
class RefreshLoadMoreView @JvmOverloads constructor(context: Context, attribute: AttributeSet? = null,
                                                    defStyleAttr: Int = 0)
    : LinearLayout(context, attribute, defStyleAttr), SwipeMenuRecyclerView.LoadMoreView, View.OnClickListener {

    private val loadingView: LoadingView
    private val messageView: TextView
    private var loadMoreListener: SwipeMenuRecyclerView.LoadMoreListener? = null

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER
        // Stays hidden until one of the callbacks below makes it visible.
        visibility = View.GONE

        // Inflates into this LinearLayout itself, so the two child views can be looked up right
        // after.
        View.inflate(context, R.layout.layout_fotter_loadmore, this)
        loadingView = findViewById(R.id.loading_view)
        messageView = findViewById(R.id.tv_message)

        loadingView.setCircleColors(
                ContextCompat.getColor(context, R.color.cardview_light_background),
                ContextCompat.getColor(context, R.color.colorPicky),
                ContextCompat.getColor(context, R.color.colorPicky))

        // The whole footer takes the tap, not just the message text.
        setOnClickListener(this)
    }

    // Nothing more to load: keep the footer visible but empty
    override fun onLoadFinish(dataEmpty: Boolean, hasMore: Boolean) {
        if (!hasMore) {
            visibility = View.VISIBLE
            loadingView.visibility = View.GONE
            messageView.visibility = View.GONE
        } else {
            // INVISIBLE rather than GONE keeps the footer's space in the layout while more pages
            // remain.
            visibility = View.INVISIBLE
        }
    }

    override fun onWaitToLoadMore(loadMoreListener: SwipeMenuRecyclerView.LoadMoreListener) {
        // Kept so a later tap can ask for the next page; each call replaces the previous listener.
        this.loadMoreListener = loadMoreListener
        visibility = View.VISIBLE
        loadingView.visibility = View.GONE
        messageView.visibility = View.VISIBLE
        messageView.setText(R.string.loadMore_moreInformation)
    }

    override fun onLoading() {
        // The footer, spinner and message are all shown, because a state from an earlier callback
        // may have hidden any of them.
        visibility = View.VISIBLE
        loadingView.visibility = View.VISIBLE
        messageView.visibility = View.VISIBLE
        messageView.setText(R.string.loadMore_loading)
    }

    override fun onClick(v: View) {
        // Does nothing before onWaitToLoadMore has supplied a listener.
        loadMoreListener?.onLoadMore()
    }
}
