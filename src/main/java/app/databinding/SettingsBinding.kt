/*
 * Binds the settings screen: it maps the inflated layout into a slot array, tags its views and
 * turns clicks on five rows into numbered callbacks. The constructor creates one ClickListener per
 * row, each with its own number, and ends with invalidateAll, so the first executeBindings
 * attaches all five listeners. onClick then branches on that number and reads the current fragment
 * at click time, logging analytics and starting an activity or web view. setFragment only marks a
 * bit and does not repeat the listener setup.
 */
package app.databinding

import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingComponent
import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.valvilio.shopping.appsettings.AppSettingActivity
import com.valvilio.shopping.appsettings.MoreInfoActivity
import com.valvilio.shopping.appsettings.SettingsFragment
import com.valvilio.shopping.tutorial.TutorialActivity
import hb.ClickListener
import app.deeplink.ActivityLauncher
import app.deeplink.WebViewConfig
import app.tracking.AnalyticsTracker
import app.tracking.AnalyticsTracker2
import app.tracking.CartUrls

/**
 * Binding for the settings screen; routes each row's click to the hosted [SettingsFragment].
 */
class SettingsBinding
private constructor(bindingComponent: DataBindingComponent, root: View, bindings: Array<Any?>) :
  BaseSettingsBinding(bindingComponent, root, bindings[3] as TextView, bindings[2] as TextView),
  ClickListener.ClickHandler {

  constructor(bindingComponent: DataBindingComponent, root: View) :
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds))

  // Starts with every bit set; init then replaces it with bit 2 through invalidateAll.
  private var dirtyFlags: Long = -1L
  val firstLabel: TextView
  val secondLabel: TextView
  val thirdLabel: TextView
  private val tutorialListener: ClickListener
  private val faqListener: ClickListener
  private val settingsListener: ClickListener
  private val moreInfoListener: ClickListener
  private val chatbotListener: ClickListener

  init {
    tutorialLabel.setTag(null)
    // Slots 7 and 12 are included layouts, bound only when present in the array.
    bindings[7]?.let { SettingsIncludeBinding.bind(it as View) }
    (bindings[0] as LinearLayout).setTag(null)
    (bindings[1] as LinearLayout).setTag(null)
    bindings[12]?.let { SettingsIncludeBinding.bind(it as View) }
    firstLabel = bindings[4] as TextView
    firstLabel.setTag(null)
    secondLabel = bindings[5] as TextView
    secondLabel.setTag(null)
    thirdLabel = bindings[6] as TextView
    thirdLabel.setTag(null)
    settingsRow.setTag(null)
    setRootTag(root)
    // The numbers given here are the which values onClick switches on: 1 settings row, 2 tutorial,
    // 3 FAQ, 4 chatbot, 5 more info.
    tutorialListener = ClickListener(this, 2)
    faqListener = ClickListener(this, 3)
    settingsListener = ClickListener(this, 1)
    moreInfoListener = ClickListener(this, 5)
    chatbotListener = ClickListener(this, 4)
    invalidateAll()
  }

  override fun invalidateAll() {
    synchronized(this) {
      // Bit 2 is the only bit executeBindings tests, so only this call leads to the listeners
      // being attached; it also replaces any pending fragment bit.
      dirtyFlags = 2L
    }
    requestRebind()
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
    return false
  }

  override fun setFragment(fragment: SettingsFragment?) {
    this.fragment = fragment
    synchronized(this) {
      dirtyFlags = dirtyFlags or 0x1L
    }
    notifyPropertyChanged(8)
    requestRebind()
  }

  override fun executeBindings() {
    var dirtyFlags = 0L
    synchronized(this) {
      dirtyFlags = this.dirtyFlags
      this.dirtyFlags = 0L
    }
    // click listeners are only attached on the initial binding pass
    if (dirtyFlags and 2L != 0L) {
      tutorialLabel.setOnClickListener(tutorialListener)
      firstLabel.setOnClickListener(faqListener)
      secondLabel.setOnClickListener(chatbotListener)
      thirdLabel.setOnClickListener(moreInfoListener)
      settingsRow.setOnClickListener(settingsListener)
    }
  }

  // Every branch returns without effect while no fragment is set, so clicks before setFragment are
  // ignored.
  override fun onClick(view: View?, which: Int) {
    val clickTab = which
    when (clickTab) {
      1 -> {
        // Settings row
        val fragment = fragment
        if (null != fragment) {
          AnalyticsTracker.logEventWithParams(
              "member_my_detail",
              mapOf(AnalyticsTracker.groupPair("system_setting"))
          )
          fragment.startActivity(Intent(fragment.getActivity(), AppSettingActivity::class.java))
        }
      }
      2 -> {
        // function introduction
        val fragment = fragment
        if (null != fragment) {
          AnalyticsTracker.logEventWithParams(
              "member_function",
              mapOf(AnalyticsTracker.groupPair("function_introduction"))
          )
          // getContext is null when the fragment is detached; then the tutorial is not opened,
          // even though the event was already logged.
          val context = fragment.getContext()
          if (null != context) {
            val intent = Intent(context, TutorialActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
          }
        }
      }
      3 -> {
        // FAQ
        val fragment = fragment
        if (null != fragment) {
          AnalyticsTracker.logEventWithParams(
              "member_function", mapOf(AnalyticsTracker.groupPair("faq"))
          )
          // requireContext throws if the fragment has no context at click time; the URL passed is
          // first run through the resolver for the FAQ page type.
          ActivityLauncher.instance.openWebViewIfNotEmpty(
              fragment.requireContext(),
              CartUrls.UrlResolver.resolve(
                  "https://support.shop.example/hc/zh-tw?mobile_site=true",
                  CartUrls.UrlPageType.FAQ
              )
          )
        }
      }
      4 -> {
        // chatbot
        val fragment = fragment
        if (null != fragment) {
          AnalyticsTracker.logEventWithParams(
              "member_function", mapOf(AnalyticsTracker.groupPair("robot"))
          )
          // The chatbot tap is logged to both trackers, the second under its own event name.
          AnalyticsTracker2.logEvent("info_about-us:chatbot-button.tap")
          ActivityLauncher.instance.openWebView(
              fragment.requireContext(),
              WebViewConfig.PageType.CHAT_BOT,
              "https://www.shop.example/app/top/chatbot/"
          )
        }
      }
      5 -> {
        // more info
        val fragment = fragment
        if (null != fragment) {
          // This branch logs no analytics event, unlike the others.
          fragment.startActivity(Intent(fragment.requireActivity(), MoreInfoActivity::class.java))
        }
      }
    }
  }

  companion object {
    /**
     * Built once per class; it tells mapBindings to put the view with this id into slot 13.
     */
    private val sViewsWithIds: SparseIntArray = SparseIntArray()

    init {
      sViewsWithIds.put(2131297266, 13)
    }
  }
}
