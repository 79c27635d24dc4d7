package scan

import android.os.CountDownTimer
import tw.com.valvilio.rakuemon.R
import tw.com.valvilio.rakuemon.scanning.ScanningExChangeDetailActivity
import tw.com.valvilio.rakuemon.utility.AssetUtils

/**
 * The exchange code's validity on the confirmation screen; when it runs out the code is no longer
 * valid.
 */
class ExchangeCountDownTimer(private val activity: ScanningExChangeDetailActivity, millis: Long) : CountDownTimer(millis, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        activity.countdownMillis = millisUntilFinished
    }

    override fun onFinish() {
        AssetUtils.showTimeoutAndBackToPocketDialog(activity, activity.getString(R.string.exchange_failed), activity.getString(R.string.the_current_code_is_invalid))
    }
}
