/*
 * Binds the settings screen to a SettingsFragment. setFragment stores the fragment, and the two
 * included layouts (the normal and development settings rows) are kept in step with this binding.
 * Two click callbacks route taps on the title and version texts to _internalCallbackOnClick. The
 * bits are 0x1 and 0x2 for changes in the included bindings, 0x4 for the fragment and 0x8 for a
 * full refresh. executeBindings attaches the listeners on a full refresh, passes the fragment down
 * to both included bindings and then runs their own bindings.
 */
package app.databinding

import android.view.View
import androidx.databinding.library.baseAdapters.BR
import com.valvilio.shopping.R
import kotlinx.coroutines.launch

class SettingsFragmentBindingImpl private constructor(component: androidx.databinding.DataBindingComponent?, view: View, bindings: Array<Any?>) : databinding.SettingsFragmentBinding(component, view, (bindings[1]) as android.widget.TextView, (bindings[6]) as android.widget.TextView, (bindings[4]) as databinding.FragmentDevelopmentSettingsBinding, (bindings[3]) as databinding.FragmentNormalSettingsBinding, (bindings[5]) as android.widget.TextView, (bindings[2]) as android.widget.TextView), callback.ClickListener.Handler {
  /**
   * There are 7 slots: 3 and 4 hold the included bindings from sIncludes, 5 and 6 come from
   * sViewsWithIds, and the rest come from tagged views.
   */
  constructor(component: androidx.databinding.DataBindingComponent?, view: View) : this(component, view, mapBindings(component, view, 7, sIncludes, sViewsWithIds))

  @JvmField
  var mDirtyFlags : Long = -1
  
  @JvmField
  val mCallback2: callback.ClickListener
  
  @JvmField
  val mCallback1: callback.ClickListener
  init  {
    this.titleText.setTag(null)
    setContainedBinding(this.iconRow)
    setContainedBinding(this.switchRow)
    ((bindings[0]) as android.widget.LinearLayout).setTag(null)
    this.versionText.setTag(null)
    setRootTag(view)
    // Both callbacks are created before invalidateAll, so they exist when the first
    // executeBindings attaches them. The number given to each is the sourceId that
    // _internalCallbackOnClick switches on.
    mCallback2 = callback.ClickListener(this, 2)
    mCallback1 = callback.ClickListener(this, 1)
    invalidateAll()
  }
  public override fun invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 0x8L
    }
    // A full refresh cascades to both included bindings.
    this.switchRow.invalidateAll()
    this.iconRow.invalidateAll()
    requestRebind()
  }
  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    if (switchRow.hasPendingBindings()) {
        return true
    }
    // Pending work in either included row counts as pending work for this binding.
    if (iconRow.hasPendingBindings()) {
        return true
    }
    return false
  }
  public override fun setVariable(variableId: Int, variable: Any?) : Boolean  {
    var variableSet = true
    if (8 == variableId) {
      setFragment(variable as com.valvilio.shopping.appsettings.SettingsFragment?)
    }
    else {
      variableSet = false
    }
    return variableSet
  }

  public override fun setFragment(fragment: com.valvilio.shopping.appsettings.SettingsFragment?) {
    this.settingsFragment = fragment
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x4L
    }
    notifyPropertyChanged(8)
    super.requestRebind()
  }
  protected override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
        0 -> {
            return onChangeIconRow((`object`) as databinding.FragmentDevelopmentSettingsBinding?, fieldId)
        }
        1 -> {
            return onChangeSwitchRow((`object`) as databinding.FragmentNormalSettingsBinding?, fieldId)
        }
    }
    return false
  }
  private fun onChangeIconRow(IconRow: databinding.FragmentDevelopmentSettingsBinding?, fieldId: Int): Boolean {
    // Only a whole-object change in iconRow marks bit 0x1 and asks for a rebind; other field ids
    // return false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x1L
      }
      return true
    }
    return false
  }
  private fun onChangeSwitchRow(SwitchRow: databinding.FragmentNormalSettingsBinding?, fieldId: Int): Boolean {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x2L
      }
      return true
    }
    return false
  }
  protected override fun executeBindings(): Unit {
    var dirtyFlags: Long = 0
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val fragment: com.valvilio.shopping.appsettings.SettingsFragment? = this.settingsFragment
    // Listeners are attached only on a full refresh. The callback objects never change, so later
    // passes leave the listeners alone.
    if ((dirtyFlags and 0x8L) != 0L) {
        this.titleText.setOnClickListener(mCallback1)
        this.versionText.setOnClickListener(mCallback2)
    }
    // Mask 0xc: for example, setFragment after the first bind gives flags 0x4, so both rows
    // receive the new fragment while the listeners are not reattached.
    if ((dirtyFlags and 0xcL) != 0L) {
        this.iconRow.setFragment(fragment)
        this.switchRow.setFragment(fragment)
    }
    // The included rows run after this binding has handed them the fragment, so they bind against
    // the current one.
    executeBindingsOn(switchRow)
    executeBindingsOn(iconRow)
  }
  /**
   * sourceId 1 comes from the title text and 2 from the version text, matching the ids given to
   * the two ClickListener instances.
   */
  public override fun _internalCallbackOnClick(view: android.view.View, sourceId: Int) {
    when(sourceId) {
        1 -> {
            val fragment: androidx.fragment.app.Fragment? = this.settingsFragment
            if (fragment != null) {
                app.tracking.AnalyticsTracker.trackEvent("member_function", kotlin.collections.mapOf(app.tracking.AnalyticsTracker.actionParam("rate")))
                // The rate flow needs a fragment that has a context; when context is null, only
                // the tracking event is sent.
                val context = fragment.context
                if (context != null) {
                    app.bookmark2.AppHelper.rateApp(context)
                }
            }
        }
        2 -> {
            val fragment = this.settingsFragment
            if (fragment != null) {
                app.tracking.AnalyticsTracker.trackEvent("member_logout", null)
                // Hides versionText through the fragment's own dataBinding before sign-out starts.
                fragment.dataBinding.versionText.setVisibility(View.GONE)
                val context = view.getContext()
                if (context is com.valvilio.shopping.appsettings.MoreActivity) {
                    val activity: com.valvilio.shopping.appsettings.MoreActivity = context
                    // the loading overlay is inflated on first use
                    val stub = activity.findViewById<android.view.ViewStub>(2131297176)
                    // Once inflated, a ViewStub is replaced in the view hierarchy, so later taps
                    // find null here and skip inflating.
                    if (stub != null) {
                        stub.inflate()
                    }
                    val layout = activity.findViewById<com.valvilio.shopping.category.ui.RakutenLoadingLayout>(2131297175)
                    layout.setLoading(true)
                    // signOut runs on the IO dispatcher in GlobalScope, so it is not tied to the
                    // fragment's or the activity's lifecycle. The loading state is set on the
                    // calling thread before it starts.
                    kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                        activity.signOut(layout)
                    }
                }
                // The tap is tracked for any context, even when the view is not inside
                // MoreActivity and no sign-out starts.
                tracking.ClickTracker.trackTap("info_about-us:sign-out-button.tap")
            }
        }
    }
  }
  companion object {
    @JvmField
    val sIncludes: androidx.databinding.ViewDataBinding.IncludedLayouts
    @JvmField
    val sViewsWithIds: android.util.SparseIntArray
    init {
        sIncludes = androidx.databinding.ViewDataBinding.IncludedLayouts(7)
        // The root layout includes fragment_normal_settings in slot 3 and
        // fragment_development_settings in slot 4; the constructor casts these two slots to the
        // two included binding types.
        sIncludes.setIncludes(0, 
            arrayOf("fragment_normal_settings", "fragment_development_settings"),
            intArrayOf(3, 4),
            intArrayOf(2131492985, 2131492979))
        sViewsWithIds = android.util.SparseIntArray()
        // The divider and the app version text are reached by id in slots 5 and 6, the slots the
        // constructor casts to TextView.
        sViewsWithIds.put(R.id.divider5, 5)
        sViewsWithIds.put(R.id.app_version, 6)
    }
  }
}
