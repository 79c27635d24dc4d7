package tw.com.valvilio.rakuemon.utility.callback

import android.view.View

/**
 * This callback is used to support item onClick callback by xml layout with DataBinding.
 */
interface BaseAdapterCallback<in T> {

	/**
	 * Used to give a callback to view on list
	 *
	 * @param  model                params is required while attaching it to ViewModel class passing ViewModel Class and item clicked View
	 * @param  view                 params is callback to get the same clicked item View
	 */
	fun onItemClick(model: T, view: View)
}
