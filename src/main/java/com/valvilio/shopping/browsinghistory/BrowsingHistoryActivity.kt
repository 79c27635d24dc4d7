/*
 * Hosts the browsing history screen, whose layout holds the BrowsingHistoryFragment, and supplies
 * a header whose back button goes through BackButtonListener. When the activity receives a new
 * intent, it asks that fragment to reload rather than building a new screen, and onResume logs a
 * screen view.
 */
package com.valvilio.shopping.browsinghistory

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import browsinghistory.BackButtonListener
import com.valvilio.shopping.R
import shop.navigation.NavigableActivity
import app.tracking.AnalyticsTracker

/**
 *     The child of NavigableActivity.
 */
class BrowsingHistoryActivity : NavigableActivity() {
    override fun getTitleText(): String = resources.getString(R.string.browsing_history)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_browsing_history)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // findFragmentById may return null or another fragment type, so the type check makes the
        // reload run only when the container holds a BrowsingHistoryFragment.
        supportFragmentManager.findFragmentById(R.id.fragment).apply {
            if (this is BrowsingHistoryFragment) {
                refreshHistory()
            }
        }
    }

    override fun createHeaderView(parentView: ViewGroup?): View? {
        val headerView = LayoutInflater.from(this)
            .inflate(R.layout.fragment_browsing_history_header, parentView, false)

        headerView.findViewById<ImageView>(R.id.back_btn)?.apply {
            setOnClickListener(BackButtonListener(this@BrowsingHistoryActivity))
        }

        return headerView
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.logScreenView(this, "browser_history")
    }

    companion object {
        public const val DEFAULT_TAB = 0
    }
}
