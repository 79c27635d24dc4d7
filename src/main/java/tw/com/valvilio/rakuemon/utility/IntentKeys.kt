package tw.com.valvilio.rakuemon.utility

/**
 * Extra keys passed between the scanning screens.
 */
object IntentKeys {
    const val pickupItemsKey = "pickupItems"
    const val countdownMillisKey = "countdownMillis"
    const val exchangeCodeKey = "exchangeCode"
}
