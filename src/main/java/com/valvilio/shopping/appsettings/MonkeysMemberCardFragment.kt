/*
 * Shows a member-card entry that, when tapped through data binding, opens the member card screen
 * for the signed-in member. Logged-out users are sent to login instead. When the user is logged
 * in, the member info is fetched off the main thread inside the view lifecycle scope, and the
 * member id is passed to the card activity as the memberId extra.
 */
package com.valvilio.shopping.appsettings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.valvilio.shopping.R
import com.valvilio.shopping.databinding.FragmentMonkeysMemberCardBinding
import com.valvilio.shopping.memberservice.MemberIdManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.settings.FeatureFlags
import app.tracking.AnalyticsTracker
import tw.com.valvilio.rakuemon.account.MonkeysMemberCardActivity

class MonkeysMemberCardFragment : Fragment() {

    companion object MonkeysMemberCardCompanion {
        fun newInstance(): MonkeysMemberCardFragment = MonkeysMemberCardFragment()
    }

    /**
     * Receives the fragment as its click listener so the layout can call openMemberCard.
     */
    private lateinit var dataBinding: FragmentMonkeysMemberCardBinding

    fun openMemberCard() {
        if (FeatureFlags.isLoggedIn()) {
            // Tied to the view lifecycle, so leaving the screen cancels the lookup and nothing
            // opens later; calling this while no view exists throws.
            viewLifecycleOwner.lifecycleScope.launch {
                // The lookup runs on the IO dispatcher; with no member info or no member id nothing
                // opens and nothing is tracked.
                val memberInfo = withContext(Dispatchers.IO) { MemberIdManager.runFetchMemberInfoJob() }
                val memberId = memberInfo?.memberId
                if (memberId != null) {
                    try {
                        // Both events are sent before the host activity check, so a tap is
                        // recorded even when no activity remains to start the card.
                        AnalyticsTracker.track("more:monkeys-membercard-button.tap")
                        AnalyticsTracker.log("monkeys_member_card", null)
                        // A detached fragment returns quietly here instead of throwing from
                        // requireActivity.
                        val hostActivity = activity ?: return@launch
                        val intent = Intent(hostActivity, MonkeysMemberCardActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            putExtra("memberId", memberId)
                        }
                        startActivity(intent)
                    } catch (e: ClassNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            FeatureFlags.launchLogin(requireActivity(), null, 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_monkeys_member_card,
                container, false)
        dataBinding.setClickEventListener(this)
        return dataBinding.root
    }
}
