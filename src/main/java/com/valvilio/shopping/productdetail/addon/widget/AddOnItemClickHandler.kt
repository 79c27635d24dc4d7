/*
 * Handles clicks on add-on items. onAddOnItemClick first puts items with an adult-only label
 * behind an age verification dialog, then calls dispatchAction. That method acts by position: 0
 * fetches the add-on and adds it to the cart through FetchAddonAndAddToCart in the activity's
 * lifecycleScope, and 1 passes the item id to listener.onItemClick. The cart job is tied to the
 * activity lifecycle by a LifecycleDisposeObserver, and a RemoveObserverHandler removes that
 * observer when the job completes. Failures go to listener.onError.
 */
package com.valvilio.shopping.productdetail.addon.widget

import com.valvilio.rakutenapi.model.addon.AddOnBulkGetResponse.ShopAddonItem.AddonItem
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.addon.ErrorHandler
import app.addon.VariantSelectionHandler
import app.addon2.ActionModel
import app.bookmark.action2.FetchAddonAndAddToCart
import app.bookmark.action2.LifecycleDisposeObserver
import app.bookmark.action2.RemoveObserverHandler
import app.bookmark2.BaseActivity
import app.errordialog.NetworkErrorHandler
import wellazo.FragmentDialogs
import wellazo.LabelFormatter
import com.valvilio.shopping.App
import com.valvilio.shopping.productdetail.ProductDetailsActivity
import com.valvilio.shopping.productdetail.addon.subitemlisting.AddOnSubItemListingActivity
import com.valvilio.shopping.productdetail.addon.widget.AddOnSubItemListingView.AddOnItemListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import product.info.VariantType

class AddOnItemClickHandler(
	private val listingView: AddOnSubItemListingView,
	private val addOnViewModel: ActionModel,
	private val listener: AddOnItemListener,
	private val displayType: DisplayType
) : com.valvilio.shopping.productdetail.addon.widget.AddOnItemListener {

	override fun onAddOnItemClick(position: Int, addOnItem: AddonItem) {
		// The gate applies only when App.mainThreadFlag is not true. If labels is null, let yields
		// null, which is not true, so the click goes straight to dispatchAction.
		if (App.mainThreadFlag.value != true && addOnItem.labels?.let {
				LabelFormatter.hasAdultOnlyLabel(it.filterNotNull())
			} == true) {
			// When the context is not a BaseActivity, or is an activity type other than the two
			// below, the click is dropped without any dialog or action.
			val activity = listingView.context as? BaseActivity
			if (activity != null) {
				val fm = activity.supportFragmentManager
				// The tag is the simple name of the activity's companion class
				val activityTag = when (activity) {
					is ProductDetailsActivity -> ProductDetailsActivity::class.java.simpleName
					is AddOnSubItemListingActivity -> AddOnSubItemListingActivity.javaClass.simpleName
					else -> return
				}
				// For gated items, dispatchAction runs only from onAgeVerified, after the user
				// passes verification.
				FragmentDialogs.showAgeVerification(
					manager = fm,
					tag = activityTag,
					onAgeVerified = { dispatchAction(position, addOnItem) }
				)
			}
			return
		}

		dispatchAction(position, addOnItem)
	}

	fun dispatchAction(position: Int, addOnItem: AddonItem) {
		// Positions other than 0 and 1 do nothing.
		when (position) {
			0 -> {
				val addOnItemId = addOnItem.itemId
				val mainItem = addOnViewModel.mainItem
				val campaignId = mainItem?.campaignId
				val merchantId = mainItem?.merchantId
				val shopId = mainItem?.shopId

				// The add-on id and all three main-item ids are required; if any is null, a
				// "Missing required addon parameters" error is sent instead.
				if (addOnItemId != null && campaignId != null && merchantId != null && shopId != null) {
					val addOnquery = VariantType.ADD_ON_SUB_ITEM

					val context = listingView.context

					val activity = (context as? BaseActivity)
					// A destroyed or finishing activity is reported through onError and nothing is
					// fetched.
					if (activity == null || activity.isDestroyed || activity.isFinishing) {
						listener.onError(
							NetworkErrorHandler(
								Exception("Activity context is null")
							)
						)
					} else {
						val variantSelectionHandler =
							VariantSelectionHandler(listingView, listener, addOnViewModel)
						val errorHandler: ErrorHandler = ErrorHandler(listener)

						val job = activity.lifecycleScope.launch(context = Dispatchers.Main) {
							FetchAddonAndAddToCart(
								campaignId = campaignId, itemId = addOnItemId, cartId = merchantId, sourcePage = shopId, activity = activity,
								onAddToCart = {}, onCompleted = variantSelectionHandler, onError = errorHandler).run(this)
						}

						// Checked after launching. If the activity is already destroyed, the job
						// is cancelled at once because no observer could dispose of it later.
						if (activity.lifecycle.currentState == Lifecycle.State.DESTROYED) {
							job.cancel()
							return
						}

						val observer = LifecycleDisposeObserver(
							job,
							activity
						)
						// addObserver can throw IllegalStateException once the activity is
						// destroyed. In that case the job is cancelled so it does not run without
						// lifecycle cleanup.
						try {
							activity.lifecycle.addObserver(observer)
						} catch (e: IllegalStateException) {
							Log.w("ProductListingCardActionHelper",
								"Failed to add lifecycle observer: Activity already destroyed", e)
							job.cancel()
							return
						}

						// Runs on normal completion, failure or cancellation alike, so the
						// observer never outlives the job.
						job.invokeOnCompletion(RemoveObserverHandler(
							activity, observer)
						)
					}
				} else {
					listener.onError(
						NetworkErrorHandler(
							Exception("Missing required addon parameters")
						)
					)
				}
			}
			1 -> {
				listener.onItemClick(addOnItem.itemId)
			}
		}
	}
}
