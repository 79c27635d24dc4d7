/*
 * Shows the member rank screen in the shared toolbar layout by attaching a MemberRankFragment that
 * gets the launching intent's extras as arguments, and logs a screen view and an info event on
 * every resume.
 */
package com.valvilio.shopping.appsettings.memberrank

import android.os.Bundle
import com.valvilio.shopping.R
import app.memberrank.MemberRankFragment
import shop.navigation.NavigableActivity
import app.tracking.AnalyticsTracker
import app.tracking.AnalyticsTracker2

class MemberRankActivity : NavigableActivity(){
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_with_toolbar)
        val transaction = supportFragmentManager.beginTransaction()
        // Looking up the tag first stops a recreated activity, whose fragment manager restores the
        // fragment, from adding a second copy to the container.
        var fragment = supportFragmentManager.findFragmentByTag("MemberRankFragment")
        if (fragment == null) {
            val extras = intent.extras
            fragment = MemberRankFragment()
            fragment.arguments = extras
            transaction.add(R.id.fragment_container, fragment, "MemberRankFragment")
        } else {
            transaction.show(fragment);
        }
        transaction.commit()
    }

    override fun getTitleText(): String? = getString(R.string.member_rank_title)

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.logScreenView(this, "member_rank")
        AnalyticsTracker2.logEvent(AnalyticsTracker2.EventType.INFO, "info_member-rank")
    }
}
