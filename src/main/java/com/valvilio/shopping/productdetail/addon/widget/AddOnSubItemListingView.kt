/*
 * A FrameLayout that wraps one RecyclerView listing the add-ons of a main item. bind must be
 * called to set the layout manager for the displayType and to observe the ActionModel's
 * addOnResponse through an AddonResponseHandler. That handler is given this view, the listener and
 * both tags. fetchAddOns is triggered only when no response is held yet, and results reach the
 * host through AddOnItemListener.
 */
package com.valvilio.shopping.productdetail.addon.widget

import app.addon2.ActionModel
import com.valvilio.shopping.productdetail.addon.SnackBarType
import app.addon2.SubItemListingViewModel
import app.addon.AddonResponseHandler
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.R
import app.search3.GridSpacingItemDecoration
import app.errordialog.NetworkErrorHandler

class AddOnSubItemListingView(
	context: Context,
	attrs: AttributeSet?
) : FrameLayout(context, attrs) {

	private val recyclerView: RecyclerView = RecyclerView(context)
	/**
	 * Only bind sets this, so it stays null until bind is called.
	 */
	private var addOnViewModel: ActionModel? = null

	init {
		// The list fills the width and wraps its content height.
		val recyclerViewParams = RecyclerView.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.WRAP_CONTENT
		)

		recyclerViewParams.setMargins(16, 0, 16, 0)
		recyclerView.layoutParams = recyclerViewParams
		this.addView(recyclerView)
	}

	/**
	 * HORIZONTAL gives one horizontally scrolling row. VERTICAL gives two columns spaced by the
	 * spacing_150x150 dimension.
	 */
	private fun setUpDisplayType(displayType: DisplayType) {
		when (displayType) {
			DisplayType.HORIZONTAL -> recyclerView.layoutManager =
				LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
			DisplayType.VERTICAL -> {
				recyclerView.layoutManager = GridLayoutManager(context, 2)
				val displayMetrics =
					(context.resources.getDimensionPixelSize(R.dimen.spacing_150x150))
				val spacing = GridSpacingItemDecoration(
					displayMetrics
				)
				recyclerView.addItemDecoration(spacing)
			}
		}
	}

	fun bind(
		lifecycleOwner: LifecycleOwner,
		displayType: DisplayType,
		addOnViewModel: ActionModel,
		addOnCartViewModel: SubItemListingViewModel,
		listener: AddOnItemListener,
		trackingTag: String?,
		addToCartTag: String?
	) {
		this.addOnViewModel = addOnViewModel
		setUpDisplayType(displayType = displayType)

		val mainItem = addOnViewModel.mainItem
		var liveData = addOnViewModel.addOnResponse

		// With a null mainItem nothing is observed or fetched, so the list stays empty.
		mainItem?.let {
			val addOnResponseHandler =
				AddonResponseHandler(
					this,
					addOnViewModel, listener,
					displayType, trackingTag, addToCartTag
				)
			liveData.observe(
				lifecycleOwner,
				Observer(addOnResponseHandler)
			)
			// A null value means no response has arrived yet. When a response already exists, the
			// new observer receives it from LiveData and renders it without a new fetch.
			if (liveData.value == null) {
				addOnViewModel.fetchAddOns(context, it)
			}
		}
	}

	/**
	 * Callbacks to the host: failures, an item tap with a possibly null id, and a success that
	 * carries the snackbar type to show.
	 */
	interface AddOnItemListener {
		fun onError(error: NetworkErrorHandler)
		fun onItemClick(itemId: String?)
		fun onSuccess(
			snackBarType: SnackBarType
		)
	}
}
