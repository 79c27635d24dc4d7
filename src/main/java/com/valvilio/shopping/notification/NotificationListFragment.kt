/*
 * Shows the notification history list and reloads it from NotificationListViewModel on every
 * resume and on every pull-to-refresh. The view model's notifications LiveData is observed with
 * the view lifecycle. Each non-null data list updates the hasData binding flag, ends the refresh
 * spinner and stops the latency trace, and a non-empty list also fills the adapter. Tapping a row,
 * or starting with an intent whose "message" extra is non-empty, calls sendNotification on the
 * view model. Stopping removes that extra, and pausing marks all messages read.
 */
package com.valvilio.shopping.notification

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.common.tracking.FirebaseLatencyTracker
import com.valvilio.shopping.common.tracking.RATService
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout
import com.valvilio.shopping.databinding.FragmentNotificationListBinding
import com.valvilio.shopping.databinding.FragmentRecycleLayoutBinding

/**
 * The class is the view of Notification Center
 */
class NotificationListFragment : androidx.fragment.app.Fragment(), RakutenSwipeRefreshLayout.OnRefreshListener {

  private lateinit var binding: FragmentNotificationListBinding

  private var adapter: NotificationListAdapter? = null

  private var latencyTracker: FirebaseLatencyTracker? = null

  private lateinit var recycleLayoutBinding: FragmentRecycleLayoutBinding

  /**
   * Created lazily on first use, in onCreateView. The factory ignores the requested class and
   * builds a NotificationListViewModel from the App instance. ViewModelProviders keeps that
   * instance across configuration changes.
   */
  private val viewModel by lazy {
    ViewModelProviders.of(this, object : ViewModelProvider.Factory {
      override fun <T : ViewModel?> create(aClass: Class<T>): T =
          NotificationListViewModel(App.get()) as T
    }).get(NotificationListViewModel::class.java)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The trace is ended from showItems, with or without data, and again in onPause.
    latencyTracker = FirebaseLatencyTracker("Notification Message List Screen")
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification_list, container,
            false)
    // The flag starts true. showItems sets it to false only when a loaded list is empty.
    binding.hasData = true
    binding.notificationViewModel = viewModel
    if (context is LifecycleOwner) {
      binding.lifecycleOwner = this
    }
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    initViews()

    observeNotifications()
  }

  private fun observeNotifications() {
    // Observing with viewLifecycleOwner removes the observer when the view is destroyed. This
    // avoids duplicate observers when the view is recreated from the back stack.
    viewModel.notifications.observe(viewLifecycleOwner, Observer {
      it?.run {
        // A result whose data is null is ignored here and never reaches showItems.
        data?.run {
          showItems(this)
        }
      }
    })
  }

  private fun initViews() {
    recycleLayoutBinding = binding.includeRecycleLayout
    recycleLayoutBinding.run {
      refreshLayout.setScrollView(refreshLayout)
      refreshLayout.setOnRefreshListener(this@NotificationListFragment)
      emptyView.setText(R.string.no_notif_msg)
    }

    setupRecyclerView()
  }

  private fun setupRecyclerView() {
    val adapter = NotificationListAdapter(viewModel)
    this.adapter = adapter

    // A tapped row's fields go to sendNotification. Nothing happens while the fragment is detached
    // and context is null.
    adapter.listener = object : NotificationListener {
      override fun onNotificationReceived(historyItem: HistoryItem) {
        context?.run {
          viewModel.sendNotification(this, historyItem.title, historyItem.message, historyItem.link, historyItem.image_url)
        }
      }
    }

    recycleLayoutBinding.recyclerView.run {
      layoutManager = LinearLayoutManager(this@NotificationListFragment.context)
      this.adapter = adapter

      val dividerItemDecoration = androidx.recyclerview.widget.DividerItemDecoration(this@NotificationListFragment.context, LinearLayoutManager.VERTICAL).apply {
        // If no drawable is returned, setDrawable is skipped and the decoration keeps its default
        // divider.
        ResourcesCompat.getDrawable(this@NotificationListFragment.resources, R.drawable.divider_notif_list, null)?.let {
          setDrawable(it)
        }
      }
      addItemDecoration(dividerItemDecoration)
    }
  }

  private fun showItems(historyItems: List<HistoryItem>) {
    recycleLayoutBinding.refreshLayout.post {
      recycleLayoutBinding.refreshLayout.isRefreshing = false
    }

    // An empty list only sets hasData to false and leaves the adapter's previous items in place.
    // Only a non-empty list reaches setData.
    if (historyItems.isEmpty()) {
      binding.hasData = false
      latencyTracker?.run {
        stopTrace()
      }
    } else {
      binding.hasData = true
      adapter?.setData(historyItems)
      latencyTracker?.run {
        stopTraceWithData()
      }
    }
  }

  /**
   * This is called by pull-to-refresh and by onResume. It is skipped while the fragment has no
   * context.
   */
  override fun onRefresh() {
    context?.let {
      viewModel.refreshNotifications()
    }
  }

  override fun onResume() {
    super.onResume()
    RATService.trackPageView("notification_list")
    // Reloading on every resume means that returning from another screen shows the current
    // history.
    onRefresh()
  }

  override fun onStart() {
    super.onStart()
    val intent = activity?.intent
    val title = intent?.getStringExtra("title")
    val msg = intent?.getStringExtra("message")
    val link = intent?.getStringExtra("link")
    val imageURL = intent?.getStringExtra("imageURL")

    // A non-empty "message" extra sends the intent's fields to sendNotification and tracks an
    // Adjust event with a fixed token. Otherwise, only a list screen view is reported.
    if (TextUtils.isEmpty(msg)) {
      App.get().tracker.trackScreenView("Notification:List")
    } else {
      context?.run {
        viewModel.sendNotification(this, title, msg, link, imageURL)
      }
      val adjustEvent = AdjustEvent("m9qclf")
      Adjust.trackEvent(adjustEvent)
    }
  }

  override fun onStop() {
    super.onStop()
    activity?.run {
      this.intent?.run {
        // Removing "message" stops onStart from sending the same notification again when the
        // fragment restarts with the same activity intent.
        removeExtra("message")
      }
      // This clears the spinner in case a refresh was still showing when the screen stopped.
      recycleLayoutBinding.refreshLayout.isRefreshing = false
    }
  }

  override fun onPause() {
    super.onPause()
    // requireContext throws IllegalStateException when the fragment is detached. The exception is
    // recorded to Crashlytics so that pausing still goes on and stops the trace.
    try {
      PushNotificationManager.setAllMessagesRead(requireContext())
    } catch (ex: IllegalStateException) {
      FirebaseCrashlytics.getInstance().recordException(ex)
    }
    latencyTracker?.run {
      stopTrace()
    }
  }
}
