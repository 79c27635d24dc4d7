package tw.com.valvilio.rakuemon.utility.callback

import android.view.View
import tw.com.valvilio.rakuemon.service.model.PickupItems

/**
 * Unlike BaseAdapterCallback, the clicked view comes first, then the PickupItems.
 */
interface PocketClickCallback {

	/**
	 * Used to give a callback to view on list
	 *
	 * @param totalItem                params is required while attaching it to ViewModel class passing ViewModel Class and item clicked View
	 * @param view                 params is callback to get the same clicked item View
	 */
	fun onPocketClick(view: View, totalItem: PickupItems)
}
