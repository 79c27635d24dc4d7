/*
 * Handles taps on the description's action button: it either collapses an expanded description and
 * scrolls it back into view, or expands a collapsed one to full height. The description counts as
 * expanded when the header layout's height is WRAP_CONTENT. The new state is recorded in the
 * fragment's descriptionState, the button text and the divider visibility.
 */
package app.productdetail.ui

import android.view.View
import android.view.ViewGroup
import com.valvilio.shopping.R
import com.valvilio.shopping.productdetail.ProductDetailFragment
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * Toggles the description between its collapsed and expanded state.
 */
class DescriptionExpandClickListener(private val productDetail: ProductDetailFragment)  : View.OnClickListener{
    override fun onClick(v: View?) {
        // The fragment's global layout listener is detached first so that later layout passes
        // cannot re-decide the state the user just chose.
        productDetail.binding.descriptionView.viewTreeObserver.removeOnGlobalLayoutListener(productDetail.globalLayoutListener)
        if (productDetail.binding.headerLayout.layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            val viewModel = productDetail.viewModel
            val view = productDetail.binding.descriptionView
            val parent = productDetail.binding.root
            val offset = view.offset(parent)

            viewModel.viewModelScope.launch {
                viewModel.scrollDescriptionIntoView(offset)
            }
            productDetail.showViewMoreState()
        } else {
            productDetail.descriptionState = ProductDetailFragment.DescriptionState.WITH_VIEW_LESS
            productDetail.binding.headerLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            productDetail.binding.actionButton.text = productDetail.getString(R.string.productdetail_view_less_button)
            productDetail.binding.dividerView.visibility = View.GONE
            productDetail.binding.invalidateAll()
        }
    }
}
