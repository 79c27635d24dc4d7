/*
 * Wraps a caught exception and turns it into an error dialog whose title and message depend on
 * whether AppHelper.isOnline reports a connection. showErrorDialog passes the computed message to
 * showErrorDialogWithListener. That method logs the exception and returns early if the activity is
 * finishing or is a BaseActivity that cannot show dialogs. Otherwise it swaps any fragment tagged
 * "dialog" for a new ErrorDialogFragment. buildErrorDialog returns an AlertDialog.Builder with the
 * same title and message, for callers who show the dialog themselves.
 */
package app.errordialog

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.bookmark2.AppHelper
import app.bookmark2.BaseActivity
import com.valvilio.shopping.R

class NetworkErrorHandler(exception: Exception) {
	val exception: Exception
	val exceptionType: String
	val exceptionMessage: String?

	fun getErrorMessage(context: Context): String {
		// When online, this is one fixed string. When offline, the no-network string is
		// substituted into the api_app_server_connect_error format.
		return if (AppHelper.isOnline(context)) context.getString(R.string.no_server_connection) else String.format(
			context.getString(R.string.api_app_server_connect_error),
			context.getString(R.string.no_network_connection)
		)
	}

	fun getErrorTitle(context: Context): String {
		return if (AppHelper.isOnline(context)) {
			context.getString(R.string.no_server_connect)
		} else {
			context.getString(R.string.api_app_server_load_error)
		}
	}

	fun showErrorDialog(context: FragmentActivity, fragmentManager: FragmentManager) {
		showErrorDialogWithListener(
			context,
			fragmentManager,
			getErrorMessage(context),
			null
		)
	}


// Helper function to show an error dialog with a custom listener
	fun showErrorDialogWithListener(
		context: FragmentActivity,
		fragmentManager: FragmentManager,
		errorMessage: String?,
		dismissListener: ErrorDialogFragment.DismissListener?
	) {
		Log.e(TAG, "Network error: $exceptionType")
		Log.e(TAG, "Error description: $exceptionMessage")
		Log.e(TAG, "HTML code: 0")

		// The early return skips the fragment work, but the three log lines above have already
		// been written.
		if (context.isFinishing || context is BaseActivity && !context.canShowDialog) {
			return
		}

		var dialogFragment: ErrorDialogFragment? = null
		// A null message creates no fragment, yet an existing "dialog" fragment is still removed
		// below.
		if (errorMessage != null) {
			val errorTitle = getErrorTitle(context)

			dialogFragment = ErrorDialogFragment()
			val args = Bundle()
			args.putString("error_title", errorTitle)
			args.putString("error_message", errorMessage)
			dialogFragment.arguments = args
		}

		// 設定對話框關閉時的回調
		if (dismissListener != null && dialogFragment != null) {
			dialogFragment.dismissListener = dismissListener
		}

		// An earlier fragment under the same tag is removed first, so the new dialog replaces it
		// instead of stacking. commitAllowingStateLoss avoids the exception that a plain commit
		// throws after state has been saved.
		val fragment = fragmentManager.findFragmentByTag("dialog")
		if (fragment != null) {
			fragmentManager.beginTransaction()
				.remove(fragment)
				.commitAllowingStateLoss()
		}

		dialogFragment?.show(fragmentManager, "dialog")
	}

	fun buildErrorDialog(context: FragmentActivity): AlertDialog.Builder {
		return AlertDialog.Builder(context)
			.setTitle(getErrorTitle(context))
			.setMessage(getErrorMessage(context))
			.setPositiveButton(
				context.getString(R.string.dialog_ok),
				ConfirmClickListener()
			)
	}

	fun describe(): String {
		return "errorCode = 0, type = $exceptionType, description = $exceptionMessage"
	}

	companion object {
		@JvmField
		val TAG: String = NetworkErrorHandler::class.java.simpleName
	}

	/**
	 * Type and message are captured once here; exceptionMessage stays null when the exception
	 * carries no message.
	 */
	init {
		this.exception = exception
		this.exceptionType = exception.javaClass.name
		this.exceptionMessage = exception.message
	}
}
