package scan

import android.os.CountDownTimer
import tw.com.valvilio.rakuemon.R
import tw.com.valvilio.rakuemon.scanning.ScanningNotSearchActivity
import tw.com.valvilio.rakuemon.utility.AssetUtils

/**
 * The exchange code's validity on the store-number screen: keeps the time left for the
 * confirmation screen; when it runs out the code is no longer valid.
 */
class NotSearchCountDownTimer(private val activity: ScanningNotSearchActivity, millis: Long) : CountDownTimer(millis, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        activity.memberId = millisUntilFinished
    }

    override fun onFinish() {
        AssetUtils.showTimeoutAndBackToPocketDialog(activity, activity.getString(R.string.exchange_failed), activity.getString(R.string.the_current_code_is_invalid))
    }
}
