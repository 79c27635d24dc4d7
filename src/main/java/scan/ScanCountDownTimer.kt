package scan

import android.os.CountDownTimer
import tw.com.valvilio.rakuemon.R
import tw.com.valvilio.rakuemon.scanning.ScanningActivity
import tw.com.valvilio.rakuemon.utility.AssetUtils

/**
 * The exchange code's validity on the scanner screen: shows the time left and keeps it in the
 * activity for the screens it opens; when it runs out the code is no longer valid.
 */
class ScanCountDownTimer(private val activity: ScanningActivity, millis: Long) : CountDownTimer(millis, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        activity.memberId = millisUntilFinished
        activity.countDownView.text = String.format("%02d:%02d", millisUntilFinished / 60000, millisUntilFinished / 1000 % 60)
    }

    override fun onFinish() {
        activity.countDownView.text = ""
        AssetUtils.showTimeoutAndBackToPocketDialog(activity, activity.getString(R.string.exchange_failed), activity.getString(R.string.the_current_code_is_invalid))
    }
}
