package scan

import android.view.View
import api.ApiRequests
import tw.com.valvilio.rakuemon.scanning.ScanningNotSearchActivity

/**
 * The store-number screen's confirm button: binds the entered store number to the exchange code;
 * the input stays locked until the answer comes back.
 */
class ConfirmClickListener(private val activity: ScanningNotSearchActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.searchInput.isFocusable = false
        activity.confirmButton.isEnabled = false
        activity.progressDialog.show()
        val request = ApiRequests.Endpoints._PostBindBranchToExchangeCode.request
        request.setParams(arrayOf(activity.exchangeCode, activity.searchInput.text.toString()))
        ApiRequests.send(request, activity)
    }
}
