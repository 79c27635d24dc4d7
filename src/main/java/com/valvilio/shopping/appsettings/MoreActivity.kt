package com.valvilio.shopping.appsettings

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.screens.ActionLambda
import app.screens.ScrollToTopLambda
import com.valvilio.shopping.R
import com.valvilio.shopping.category.ui.RakutenLoadingLayout
import com.valvilio.shopping.memberservice.LoginService
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import shop.navigation.NavigableActivity

/**
 * The More (member) tab: the member menu, points, rank and settings fragments in one scrolling
 * page. They reload when the login state changes and each time the tab is shown.
 */
class MoreActivity : NavigableActivity() {

    /** A fragment of this page that reloads its rows when the tab is shown again, and when the member logs in or out. */
    interface Listener : Refreshable {
        fun onRefresh()

        override fun refresh() = onRefresh()
    }

    /** A fragment of this page that reloads when the member logs in or out. */
    interface Refreshable {
        fun refresh()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more)

        val onLoginChanged = ActionLambda(this, 0)
        // The page refreshes itself as it resumes (its fragments have no views yet); a sign-in or
        // sign-out after that refreshes it in place.
        lifecycleScope.launch {
            LoginService.isLoggedInFlow().distinctUntilChanged().drop(1).collect { onLoginChanged(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        for (fragment in supportFragmentManager.fragments) {
            (fragment as? Listener)?.onRefresh()
        }
    }

    /** Signs the member out, then hides [layout]'s loading state and scrolls the page to the top. */
    suspend fun signOut(layout: RakutenLoadingLayout) {
        coroutineScope(ScrollToTopLambda(this, layout))
    }
}
