/*
 * Maps exact, case-sensitive strings to exchange-method constants.
 */
package tw.com.valvilio.rakuemon.utility

enum class ExchangeMethod(private val value: String) {
	UNKNOWN(""),
	MERCHANT_APP("MerchantApp"),
	SHOPPER_APP("ShopperApp");

	companion object {

		/**
		 * Scans the constants in declaration order; input with no match, such as "merchantapp",
		 * yields UNKNOWN.
		 */
		fun fromValue(value: String): ExchangeMethod {
			for (v in ExchangeMethod.values()) {
				if (v.value == value) {
					return v
				}
			}

			return ExchangeMethod.UNKNOWN
		}
	}

}
