package tw.com.valvilio.rakuemon.utility

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import java.util.Calendar
import java.util.Date
import tw.com.valvilio.rakuemon.R

object Utils {

	/**
	 * Returns 0 for a null date; the year follows the device's default time zone.
	 */
	fun yearOf(apiTime: Date?): Int {
		var year = 0
		if (apiTime != null) {
			try {
				val c = Calendar.getInstance()
				c.time = apiTime
				year = c.get(Calendar.YEAR)
			} catch (e: Exception) {
			}
		}

		return year
	}

	/**
	 * Show simple alert dialog
	 *
	 * @param  context        passing activity context to show dialog
	 * @param  title          args for alert dialog title
	 * @param  message        args for alert dialog message
	 */
	fun showAlertDialog(context: Context, title: String, message: String) {
		val alertDialog = AlertDialog.Builder(context)
			.setTitle(title)
			.setMessage(message)
			.setPositiveButton(context.resources.getString(R.string.promptDialogPositiveButtonValue), null)
			.show()

		// The button exists only after show(), so it is recolored afterwards.
		alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.colorPicky))
	}
}
