/*
 * Opens the cart from the activity found for the held context, otherwise doing nothing.
 */
package app.campaign.ui

import android.content.Context
import app.bookmark2.AppHelper

class OpenCartAction(private val context: Context) : Function0<Unit> {
    override fun invoke() {
        val activity = AppHelper.findActivity(context)
        if (activity != null) {
            AppHelper.openCart(activity)
        }
    }
}
