/*
 * Builds a log text for an API response, replacing certain substrings of the API name with
 * asterisks.
 */
package tw.com.valvilio.rakuemon.utility.trackerlog

import kotlin.jvm.JvmStatic

object FirebaseTrackLog {
	@JvmStatic
	fun buildApiLogMessage(apiName : String?,  resultString: String): String {
		// Matches are case-sensitive, so "loginApi" becomes "***Api"; a null name yields a fixed
		// text instead.
		return if (apiName != null) {
			"\n--- API Name ---\n " + apiName.replace("engine".toRegex(), "***")
				.replace("api".toRegex(), "***")
				.replace("Global".toRegex(), "***")
				.replace("shopper".toRegex(), "***")
				.replace("login".toRegex(), "***")
				.replace("Member".toRegex(), "***") + " " + "\n" + "--- RESPONSE --- " + "\n" + "response:   " + resultString
		} else {
			"soapAction is null"
		}
	}

}
