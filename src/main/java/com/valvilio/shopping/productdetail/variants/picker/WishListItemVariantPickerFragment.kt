/*
 * Shows a variant picker bottom sheet for the wish list. It hides the bundle, compare, cart and
 * buy-now controls and shows only a wish list button. That button's look and enabled state follow
 * the itemAddedStatus of the activity-scoped WishListPickerViewModel. Each selection change
 * refreshes that status before the selection is posted to the bottom sheet view model. Tapping the
 * button tracks the click, publishes the current selection as a fragment result under
 * "requestWishListItem", and dismisses the sheet. registerResultListener unpacks that result for a
 * BottomSheetActionListener.
 */
package com.valvilio.shopping.productdetail.variants.picker

import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult

import com.valvilio.shopping.R
import com.valvilio.shopping.common.tracking.RATService
import com.valvilio.shopping.databinding.VariantPickerBottomSheetFragmentBinding
import com.valvilio.shopping.productdetail.VariantValues
import com.valvilio.shopping.productdetail.VariantsData
import com.valvilio.shopping.productdetail.WishListItemStatus
import com.valvilio.shopping.productdetail.addon.model.SelectedItemVariant
import com.valvilio.shopping.util.ext.show

/**
 * A bottom sheet fragment that allows user to select a variant for wish list.
 */
class WishListItemVariantPickerFragment :
    VariantPickerBottomSheetFragment<AbstractItemInfo.ProductDetailInfo>() {

    /**
     * Scoped to the host activity, so this sheet reads the wish list state held there instead of
     * creating its own.
     */
    private val viewModelLazy = activityViewModels<WishListPickerViewModel>()

    private fun getWishListPickerViewModel() = viewModelLazy.value

    override fun getTitle() = getString(R.string.product_detail_variant_picker_title)

    override fun setupView(binding: VariantPickerBottomSheetFragmentBinding) {
        with(binding) {
            bundleClose.visibility = View.GONE
            bundlePriceCompare.visibility = View.GONE
            addToCart.visibility = View.GONE
            buyNow.visibility = View.GONE
            wishListButton.setOnClickListener {
                RATService.trackWishListClick()
                setWishListFragmentResult()
                dismiss()
            }
        }
        bottomSheetViewModel.displayPrice.observe(viewLifecycleOwner) {
            binding.unitPrice.displayPrice = it
        }

        // Handle wishlist item added status
        getWishListPickerViewModel().itemAddedStatus.observe(viewLifecycleOwner) { status ->
            binding.wishListButton.show()
            // Only NOT_REGISTERED_YET makes the button clickable, while REGISTERED and DISABLE
            // leave it shown but disabled.
            binding.wishListButton.isEnabled = (status == WishListItemStatus.NOT_REGISTERED_YET)
            // Styling is skipped when the fragment has no context, and every visual resource comes
            // from the status value itself.
            context?.let { context ->
                with(binding) {
                    addToWishListIcon.setImageDrawable(AppCompatResources.getDrawable(context, status.icon))
                    wishListButton.background = AppCompatResources.getDrawable(context, status.background)
                    addToWishListTextView.setTextColor(context.getColor(status.titleColor))
                    addToWishListTextView.text = context.getString(status.title)
                }
            }
        }
    }

    override fun onSelectedVariantChanged(it: Pair<VariantValues, VariantsData?>?) {
        // A null pair or null variant data gives a null id, which the view model turns into
        // DISABLE.
        getWishListPickerViewModel().updateWishListStatus(it?.second?.itemVariantId)
        bottomSheetViewModel.selectedVariant.postValue(it)
    }

    override fun registerResultListener(
        fragmentActivity: FragmentActivity,
        listener: VariantPickerBottomSheetFragment.BottomSheetActionListener,
    ) {
        // Tied to the activity's lifecycle, so the listener is dropped when the activity is
        // destroyed.
        fragmentActivity.supportFragmentManager.setFragmentResultListener(
            "requestWishListItem",
            fragmentActivity,
        ) { requestKey, bundle ->
            forwardSelectedVariant(listener, requestKey, bundle)
        }
    }

    private fun setWishListFragmentResult() {
        setFragmentResult(
            "requestWishListItem",
            Bundle().apply {
                // The "selectedVariant" key must match the one read in forwardSelectedVariant.
                putParcelable(
                    "selectedVariant",
                    toSelectedItemVariant(bottomSheetViewModel.selectedVariant.value),
                )
            },
        )
    }

    companion object {
        fun forwardSelectedVariant(
            listener: VariantPickerBottomSheetFragment.BottomSheetActionListener,
            requestKey: String,
            bundle: Bundle,
        ) {
            val selectedVariant = bundle.getParcelable<SelectedItemVariant>("selectedVariant")
            // If the bundle holds no variant under that key, the listener is not called.
            selectedVariant?.let { listener.onVariantSelected(it) }
        }
    }
}
