package com.valvilio.shopping.common

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base Activity of the application: tracks whether the screen is in the foreground and turns the
 * launch intent's extras into fragment arguments.
 */
open class BaseActivity : AppCompatActivity() {

    private var activityActive = false

    companion object {
        /**
         * Copies the intent's extras into a fresh Bundle; empty when there are none.
         */
        @JvmStatic
        fun intentToFragmentArguments(intent: Intent?): Bundle {
            val arguments = Bundle()
            intent?.extras?.let { arguments.putAll(it) }
            return arguments
        }

        @JvmStatic
        fun getExtras(intent: Intent?): Bundle = intentToFragmentArguments(intent)

        @JvmStatic
        fun getIntentExtras(intent: Intent?): Bundle = intentToFragmentArguments(intent)

        @JvmStatic
        fun extractBundle(intent: Intent?): Bundle = intentToFragmentArguments(intent)
    }

    /**
     * True between onResume and onPause.
     */
    fun isActivityActive(): Boolean = activityActive

    override fun onResume() {
        super.onResume()
        activityActive = true
    }

    override fun onPause() {
        activityActive = false
        super.onPause()
    }

    /**
     * Called when the member logs in or out; screens that show member data refresh here.
     */
    open fun onMemberStatusChanged() {}
}
