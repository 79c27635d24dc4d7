package scan

import android.content.Intent
import android.view.MenuItem
import tw.com.valvilio.rakuemon.scanning.ScanningActivity
import tw.com.valvilio.rakuemon.scanning.ScanningNotSearchActivity
import tw.com.valvilio.rakuemon.service.model.PickupItems
import tw.com.valvilio.rakuemon.utility.IntentKeys

/**
 * The scanner's help item: when the store's barcode cannot be scanned, the store number is
 * entered by hand, for the same exchange code and the time it has left.
 */
class ScanHelpMenuListener(private val activity: ScanningActivity) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val intent = Intent(activity, ScanningNotSearchActivity::class.java)
        intent.putExtra(IntentKeys.exchangeCodeKey, activity.exchangeCode)
        intent.putParcelableArrayListExtra(IntentKeys.pickupItemsKey, activity.pickupItems as ArrayList<PickupItems>?)
        intent.putExtra(IntentKeys.countdownMillisKey, activity.memberId)
        activity.startActivityForResult(intent, ScanningActivity.defaultResult)
        return true
    }
}
