/*
 * Shows a review list inside a progress-frame layout whose content comes from a view model.
 * onCreate sets the layout and binds the container's first child, then attaches loading and result
 * observers. It then reads the review type from the launching intent, sets the toolbar title from
 * that type, and passes a copy of the intent extras plus the type to the view model. If there is
 * no intent, an error dialog with a home-page button is shown instead.
 */
package com.valvilio.shopping.review

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import bundles.BundleFactory
import com.valvilio.rakutenapi.model.review.ReviewListRequest
import com.valvilio.shopping.R
import app.databinding.FrameProgressLayoutBinding
import app.bookmark2.ActivityDialogs
import shop.navigation.NavigableActivity
import app.review.BundleResultViewModel
import reviews.ErrorDialogListener
import app.review.ReviewProgressObserver
import app.review.ReviewResultObserver

/**
 * ReviewListActivity displays the shop or product review list.
 */
class ReviewListActivity : NavigableActivity() {
    private var reviewType: ReviewListRequest.ReviewType? = null

    private val viewModel: BundleResultViewModel by viewModels()

    lateinit var binding: FrameProgressLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.frame_progress_layout)
        val frame = findViewById<View>(R.id.container) as ViewGroup
        // The container must already hold a data-bound first child, or the non-null assertion
        // throws.
        binding = DataBindingUtil.bind(frame.getChildAt(0))!!

        viewModel.isLoading.observe(this, ReviewProgressObserver(this))
        viewModel.result.observe(this, ReviewResultObserver(this))

        intent?.let { _intent ->
            reviewType = _intent.getSerializableExtra("review_type") as? ReviewListRequest.ReviewType
            // reviewType has to be assigned first, because getTitleText reads it to choose the
            // title.
            setToolbarTitle(getTitleText())
            val bundle = BundleFactory.create()
            // The extras are copied into a fresh bundle; with no extras the bundle is passed on
            // unchanged.
            intent?.extras?.let { bundle.putAll(it) }
            viewModel.loadBundle(bundle, reviewType)
        } ?: run {
            showErrorDialog()
        }
    }

    /**
     * SHOP maps to the shop review string, any other type to the purchased product string, and a
     * null type to an empty title.
     */
    override fun getTitleText(): String =
        reviewType?.let {
            getString(
                if (it == ReviewListRequest.ReviewType.SHOP) {
                    R.string.common_shop_review
                } else {
                    R.string.purchased_product_rewiew
                },
            )
        }.orEmpty()

    fun showErrorDialog() {
        with(ActivityDialogs.ErrorPageType.DD) {
            // This skips the dialog when the activity is already finishing.
            if (!isFinishing) {
                AlertDialog.Builder(this@ReviewListActivity)
                    .setTitle(title(this@ReviewListActivity))
                    .setMessage(message(this@ReviewListActivity))
                    .setCancelable(true)
                    .setPositiveButton(R.string.go_to_home_page, ErrorDialogListener(this@ReviewListActivity))
                    .show()
            }
        }
    }

    companion object {
        private const val DEFAULT_FLAGS = 0
    }
}
