/*
 * Hosts one RankingFragment in R.id.container, built from the launching Intent's extras. It also
 * supplies a header with a back button and a title, and logs a screen view on each resume.
 * showFragment runs from both onCreate and onNewIntent and looks the fragment up by a fixed tag,
 * so a later intent reuses the fragment that is already there.
 */
package com.valvilio.shopping.ranking

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import shop.navigation.NavigableActivity
import bundles.BundleFactory
import com.valvilio.shopping.R
import app.ranking.RankingFragment
import app.tracking.AnalyticsTracker

class RankingActivity : NavigableActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ranking_activity)

        showFragment(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        showFragment(intent)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.logScreenView(this, "product_ranking")
    }

    override fun createHeaderView(parent: ViewGroup?): View {
        val headerView =
            LayoutInflater.from(this).inflate(R.layout.ranking_actionbar, parent, false)
        // The safe call means a header without a back view simply gets no close action.
        headerView.findViewById<ImageView>(R.id.back)?.setOnClickListener {
            finish()
        }
        return headerView
    }

    override fun getTitleText(): String {
        return resources.getString(R.string.ranking_title)
    }

    fun showFragment(intent: Intent?) {
        val bundle = BundleFactory.create()
        // Extras are copied into a fresh bundle from BundleFactory, and a null intent or one
        // without extras leaves that bundle empty.
        if (intent != null && intent.extras != null) {
            bundle.putAll(intent.extras!!)
        }
        var fragment = supportFragmentManager.findFragmentByTag(TAG)
        // Only a newly created fragment receives the bundle, so when one already exists, extras
        // from a later intent do not reach it.
        if (fragment == null) {
            fragment = RankingFragment()
            fragment.arguments = bundle
        }
        // Puts the fragment in the container under the fixed tag, so the next lookup finds it
        // again; a fragment already there stays as it is.
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment, TAG)
                .commit()
    }

    companion object {
        private const val TAG = "B"
    }
}
