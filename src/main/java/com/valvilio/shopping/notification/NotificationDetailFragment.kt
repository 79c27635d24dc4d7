/*
 * Shows the detail of one notification. The layout is inflated through data binding with the
 * fragment itself as the binding variable, so the layout reads the title, msg and imageURL
 * properties. newInstance attaches the argument Bundle, and onViewCreated copies its "title",
 * "message" and "imageURL" entries into those properties, using an empty string for any missing
 * key. Each resume reports a screen view to two trackers.
 */
package com.valvilio.shopping.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.common.tracking.RATService
import com.valvilio.shopping.databinding.FragmentNotificationDetailBinding

/**
 * The class is the detail view of a single notification
 */
class NotificationDetailFragment : androidx.fragment.app.Fragment() {

    private lateinit var binding: FragmentNotificationDetailBinding

    /**
     * These are assigned only in onViewCreated, from the arguments. Reading them before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var title: String
    lateinit var msg: String
    lateinit var imageURL: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification_detail, container, false)
        binding.notificationDetailFragment = this
        if (context is LifecycleOwner) {
            binding.lifecycleOwner = this
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        App.get().tracker.trackScreenView("Notification:Detail")
        RATService.trackPageView("notification_detail")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs only when arguments is non-null. The value for msg is read from the "message"
        // key.
        arguments?.run {
            title = getString("title") ?: ""
            msg = getString("message") ?: ""
            imageURL = getString("imageURL") ?: ""
        }
    }

    companion object {
        fun newInstance(args: Bundle): NotificationDetailFragment {
            val fragment = NotificationDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
