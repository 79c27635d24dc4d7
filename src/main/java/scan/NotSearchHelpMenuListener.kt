package scan

import android.view.MenuItem
import tw.com.valvilio.rakuemon.R
import tw.com.valvilio.rakuemon.scanning.ScanningNotSearchActivity
import tw.com.valvilio.rakuemon.utility.AssetUtils

/**
 * The store-number screen's help item: asks the user to get help from the store staff.
 */
class NotSearchHelpMenuListener(private val activity: ScanningNotSearchActivity) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        AssetUtils.showCancelAndWaiterHelpDialog(activity, activity.getString(R.string.enter_the_store_number))
        return true
    }
}
