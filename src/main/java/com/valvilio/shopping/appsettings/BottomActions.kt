package com.valvilio.shopping.appsettings

import app.search.media.ContextActionHandler
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valvilio.shopping.R
import app.databinding.SellerInfoBinding
import app.settings.FeatureFlags
import repository.ProfileRepository
import app.screens.DisplayTextHandler
import app.screens.HideLoadingHandler
import settings.LoadProfileCoroutine
import app.screens.MemberRankOnClickListener
import app.screens.MemberRankResultHandler
import app.screens.SettingsViewModelInitializer
import app.screens.UserProfile

class BottomActions : Fragment(), MoreActivity.Listener {

    val viewModel by lazy(SettingsViewModelInitializer(this))
    var binding: SellerInfoBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with a null parent, so layout params from a container are not applied.
        val view = layoutInflater.inflate(R.layout.bottom_settings_actions, null, false)
        view.setOnClickListener(MemberRankOnClickListener(this))

        // Binding may stay null if the layout has no data binding; later uses go through safe
        // calls.
        binding = DataBindingUtil.bind(view)
        binding?.apply {
            profile = viewModel
            lifecycleOwner = this@BottomActions
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.displayText.observe(viewLifecycleOwner, Observer { ContextActionHandler(this, 1)(it) })
    }

    override fun onRefresh() {
        // The whole panel is hidden when the flag is off, and no loads start.
        binding?.root?.visibility = if (FeatureFlags.isEnabled())  View.VISIBLE else View.GONE

        if (FeatureFlags.isEnabled()) {
            // Restart the rank load, cancelling a running one
            val rankModel = viewModel
            // Cancelling first keeps at most one rank load running, so repeated refreshes
            // cannot deliver stale results out of order.
            rankModel.rankJob?.cancel(null)
            rankModel.rankJob = rankModel.newScope().launch(
                { rankModel.repository.fetchMemberRank() },
                MemberRankResultHandler(rankModel)
            )

            // Restart the profile (name) load, cancelling a running one
            val profileModel = viewModel
            // The loading flag is reset before the new profile load starts; HideLoadingHandler is
            // passed as the error handler for this load.
            profileModel.isLoading.value = false
            profileModel.profileJob?.cancel(null)
            profileModel.profileJob = profileModel.newScope().launch(
                { LoadProfileCoroutine(profileModel).load() },
                DisplayTextHandler(profileModel),
                HideLoadingHandler(profileModel)
            )
        }
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Every requested ViewModel class gets a UserProfile; the unchecked cast only holds
            // when T is UserProfile.
            return UserProfile(ProfileRepository()) as T
        }
    }
}
