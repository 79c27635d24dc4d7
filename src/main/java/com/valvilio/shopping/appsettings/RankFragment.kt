/*
 * Shows the signed-in member's name and rank in a panel that is hidden whenever
 * MemberService.isRaeAccountActive is false. The panel is bound to a UserViewModel taken from the
 * activity's ViewModel store, and the name reaches the text view through an observer on
 * userNameResult. Each refresh() from the hosting MoreActivity re-checks the account flag and,
 * when it is active, asks the view model for the name and rank again. Tapping the panel opens
 * MemberRankActivity, but only once memberRankInfo has been loaded.
 */
package com.valvilio.shopping.appsettings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import analytics.Analytics
import analytics.AnalyticsTracker
import com.valvilio.shopping.R
import com.valvilio.shopping.appsettings.memberrank.MemberRankActivity
import com.valvilio.shopping.databinding.RankFragmentBinding
import com.valvilio.shopping.memberservice.MemberInfoService
import com.valvilio.shopping.memberservice.MemberService
import network.NetworkSdk

/**
 * Fragment to represent rank info
 */
class RankFragment : Fragment(), MoreActivity.Refreshable {

    companion object {
        fun create() = RankFragment()
    }

    /**
     * The provider is scoped to the activity, so the factory runs only when no UserViewModel
     * exists there yet; otherwise this fragment shares the existing instance. The first access
     * calls requireActivity(), which throws if the fragment is not attached.
     */
    private val userViewModel by lazy {
        val activity = requireActivity()
        ViewModelProvider(
            activity,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(aClass: Class<T>): T {
                    return UserViewModel(
                      MemberInfoService(),
                      MemberService.createService(NetworkSdk)
                    ) as T
                }
            }
        ).get(UserViewModel::class.java)
    }
    /**
     * Stays null until onCreateView binds the view, so any calls made before that skip the
     * visibility change.
     */
    var binding: RankFragmentBinding? = null

    private fun observeUserName() {
        userViewModel.userNameResult.observe(viewLifecycleOwner, Observer {
            binding?.tvUsername?.text = it
        })
    }

    fun updateMemberVisibility() {
        binding?.root?.visibility = if (MemberService.isRaeAccountActive) View.VISIBLE else View.GONE
        // Fetches run only for an active account, so a hidden panel triggers no requests.
        if (MemberService.isRaeAccountActive) {
            userViewModel.fetchUserName()
            userViewModel.fetchMemberRank()
        }
    }

    override fun refresh() {
        updateMemberVisibility()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.rank_fragment, null, false)
        // A tap is ignored while memberRankInfo is null, so nothing opens before the rank has
        // loaded.
        view.setOnClickListener {
            userViewModel.memberRankInfo?.let {
                Analytics.setTrackEvent("member_rank", mapOf(Analytics.paramOf("rank_main")))
                AnalyticsTracker.trackMemberRank(AnalyticsTracker.RankAction.VALUE_CHECK_BUTTON)
                val intent = Intent(requireContext(), MemberRankActivity::class.java).apply {
                    putExtra("member_rank_info", it)
                }
                startActivity(intent)
            }
        }
        // Binds the already inflated view rather than inflating it again, so the click listener
        // set above stays on the bound root.
        binding = DataBindingUtil.bind(view)
        binding?.run {
            viewModel = userViewModel
            lifecycleOwner = this@RankFragment
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeUserName()
    }
}
