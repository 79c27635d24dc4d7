/*
 * Shows one settings row whose layout follows a feature flag and, while the flag is on, restarts a
 * points load on every refresh. onCreateView inflates the binding and hands the fragment to it.
 * onViewCreated ties handlers for the view model's pointsText, error and pointsLoaded to the view
 * lifecycle. onRefresh, reached through MoreActivity.Listener, cancels any running pointsJob
 * before launching a new one, so only the newest load is kept. onRefresh uses dataBinding, so
 * onCreateView must have run first.
 */
package com.valvilio.shopping.appsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.databinding.SettingsRowBinding
import app.settings.FeatureFlags
import repository.ProfileRepository
import app.screens.ClearTextHandler
import app.screens.ErrorForwarder
import app.screens.LoadPointsCoroutine
import app.screens.PointsResponseHandler
import app.screens.ResultHandler
import app.screens.SpannedTextSetter
import app.screens.UserProfile
import app.screens.ViewModelInitializer

class CurrencySettingsFragment : Fragment(), MoreActivity.Listener {
    /**
     * Built on first access by ViewModelInitializer, with this fragment passed in.
     */
    private val viewModel by lazy(ViewModelInitializer(this))
    lateinit var dataBinding: SettingsRowBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Not attached to the container here; the fragment manager adds the returned root itself.
        dataBinding = SettingsRowBinding.inflate(inflater, container, false)
        dataBinding.setViewModel(this)
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(viewModel) {
            // Each observer uses viewLifecycleOwner, so updates stop once the view is destroyed.
            pointsText.observe(viewLifecycleOwner, Observer(SpannedTextSetter(this@CurrencySettingsFragment)))
            error.observe(viewLifecycleOwner, Observer(ClearTextHandler(this@CurrencySettingsFragment)))
            pointsLoaded.observe(viewLifecycleOwner, Observer(ResultHandler(0, this@CurrencySettingsFragment)))
        }
    }

    override fun onRefresh() {
        val isEnabled = FeatureFlags.isEnabled()
        // With the flag off, constraintRow shows, rowLayout hides and no load starts.
        if (!isEnabled) {
            dataBinding.constraintRow.visibility = View.VISIBLE
            dataBinding.rowLayout.visibility = View.GONE
            return
        }
        dataBinding.constraintRow.visibility = View.GONE
        dataBinding.rowLayout.visibility = View.VISIBLE
        // context is null when the fragment is detached, and then no load is launched.
        context?.run {
            // Restart the currency load, cancelling a running one
            with(viewModel) {
                // The old job is cancelled before pointsJob is replaced, so only the newest load
                // stays referenced.
                pointsJob?.cancel(null)
                pointsJob = newScope().launch(
                    { LoadPointsCoroutine(this).load() },
                    PointsResponseHandler(this),
                    ErrorForwarder(this)
                )
            }
        }
    }

    /**
     * Builds a UserProfile with a new ProfileRepository for whatever class is asked for, through
     * an unchecked cast.
     */
    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return UserProfile(ProfileRepository()) as T
        }
    }
}
