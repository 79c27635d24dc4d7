/*
 * Shows the member page as a web view fragment inside a swipe-to-refresh layout and passes events
 * between the two. onCreate installs the fragment under a fixed tag. The page-load and refresh
 * callbacks find the fragment by that tag and forward page-load start and finish to its progress
 * bar and a pull gesture to its refresh handler. onRefreshComplete stops the spinner, and
 * setScrollView lets the fragment name the view the layout watches.
 */
package com.valvilio.shopping.appsettings

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.valvilio.shopping.R
import com.valvilio.shopping.common.mall.MallConfigManager
import com.valvilio.shopping.common.navigation.BaseSplitActionBarActivity
import com.valvilio.shopping.common.tracking.RATService
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout
import com.valvilio.shopping.databinding.ActivityMyRakutenBinding
import com.valvilio.shopping.home.listeners.SwipeRefreshCompleteListener
import com.valvilio.shopping.home.listeners.SwipeRefreshStartListener
import com.valvilio.shopping.webview.BaseWebViewClient
import com.valvilio.shopping.webview.ProgressBarWebViewFragment

/**
 * Activity of MyRakuten, to hold the [MyRakutenFragment].
 */
internal class MyRakutenActivity :
    BaseSplitActionBarActivity(),
    RakutenSwipeRefreshLayout.OnRefreshListener,
    SwipeRefreshCompleteListener,
    BaseWebViewClient.OnPageUpdateListener {

    private lateinit var binding: ActivityMyRakutenBinding

    override val customTitle: String
        get() = getString(R.string.user_info_page_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMyRakutenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.refreshLayout.setOnRefreshListener(this)

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        // The URL is read from the mall configuration on each creation, so the page fragment is
        // rebuilt with the current value.
        val myRakutenUrl = MallConfigManager.getMallConfig().myRakutenUrl
        val fragment = MyRakutenFragment.newInstance(myRakutenUrl)

        // Replace an existing page fragment, otherwise add a new one
        fragmentManager.findFragmentByTag(MY_RAKUTEN_FRAGMENT_TAG)
            ?.let {
                // After recreation the fragment manager restores the earlier fragment under this
                // tag, so replace swaps it for the new instance instead of stacking a second one
                // in the container.
                transaction.replace(
                    R.id.container_view,
                    fragment,
                    MY_RAKUTEN_FRAGMENT_TAG
                )
            }
            ?: transaction.add(R.id.container_view, fragment, MY_RAKUTEN_FRAGMENT_TAG)
        transaction
            .show(fragment)
            .commit()
    }

    override fun onPageStarted(view: WebView?, url: String?) {
        // Before the fragment is attached the lookup returns null, the is check fails, and the
        // event is dropped.
        getCurrentFragment().let {
            if (it is ProgressBarWebViewFragment) it.onPageLoadStarted()
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        getCurrentFragment().let {
            if (it is ProgressBarWebViewFragment) it.onPageLoadFinished()
        }
    }

    override fun onRefresh() {
        getCurrentFragment().let {
            if (it is SwipeRefreshStartListener) it.onSwipeRefreshStart()
        }
    }

    override fun onRefreshComplete() {
        // Only hides the spinner; starting the refresh is handled in onRefresh.
        binding.refreshLayout.isRefreshing = false
    }

    fun setScrollView(view: View) {
        binding.refreshLayout.setScrollView(view)
    }

    private fun getCurrentFragment(): Fragment? =
        supportFragmentManager.findFragmentByTag(MY_RAKUTEN_FRAGMENT_TAG)

    override fun onResume() {
        super.onResume()
        // Reported on every resume, so returning to this screen counts as another page open.
        RATService.reportPageOpen(RATService.PageGroup.MEMBER_SERVICE, "my-rakuten")
    }

    private companion object {
        const val MY_RAKUTEN_FRAGMENT_TAG = "myrakuten_page"
    }
}
