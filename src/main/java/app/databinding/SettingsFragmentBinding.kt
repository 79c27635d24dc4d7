/*
 * Binds the settings screen's inflated views to a SettingsFragment and routes their clicks back to
 * it. The constructor maps the view tree into a slot array, passes the typed views to the base
 * class, and wraps ten click ids in ClickListener objects. After requestRebind, executeBindings
 * reads and clears the dirtyFlags bitmask under a lock; when bit 0x2 is set, it attaches the
 * listeners and tags the environment radios. Each click comes back through handleClick, which
 * switches on the id and calls the current fragment, and does nothing while no fragment is set.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import app.callback.ClickListener
import app.screens.AppEnvironment
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.valvilio.shopping.App
import com.valvilio.shopping.appsettings.SettingsFragment
import coroutines.AppScope
import coroutines.launch

/**
 * The os array comes from mapBindings with 52 slots, and each index picks the view for one
 * base-class slot; for example, os[39] becomes the RadioGroup. A slot with no view stays null.
 */
class SettingsFragmentBinding private constructor(
    d: DataBindingComponent,
    view: View,
    os: Array<Any?>
) : SettingsBinding3(
    d,
    view,
    os[3] as Button?,
    os[2] as LinearLayout?,
    os[0] as LinearLayout?,
    os[1] as TextView?,
    os[39] as RadioGroup?,
    os[10] as RadioButton?,
    os[7] as RadioButton?,
    os[8] as RadioButton?,
    os[9] as RadioButton?,
    os[11] as RadioButton?,
    os[35] as EditText?,
    os[34] as EditText?,
    os[32] as EditText?,
    os[37] as EditText?,
    os[36] as EditText?,
    os[4] as Button?,
    os[33] as EditText?,
    os[6] as RadioButton?,
    os[5] as RadioButton?), ClickListener.ClickHandler {

    /**
     * Bit 0x1 marks a fragment change and bit 0x2 a full rebind. The starting value of -1 sets
     * every bit until the first executeBindings clears them.
     */
    @JvmField
    var dirtyFlags: Long = -1L
    /**
     * Each callback forwards to handleClick with the number given in init, so these fields must be
     * assigned before any listener is attached.
     */
    val mCallback5: ClickListener
    val mCallback1: ClickListener
    val mCallback9: ClickListener
    val mCallback8: ClickListener
    val mCallback2: ClickListener
    val mCallback10: ClickListener
    val mCallback3: ClickListener
    val mCallback6: ClickListener
    val mCallback4: ClickListener
    val mCallback7: ClickListener

    /**
     * The field is written before the flag is raised, so the rebind or observer notified for
     * property id 8 already sees the new fragment.
     */
    override fun setFragment(fragment: SettingsFragment?) {
        this.settingsFragment = fragment
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        this.notifyPropertyChanged(8)
        requestRebind()
    }
    /**
     * This reads under the same lock as every writer of dirtyFlags, so a flag set on another
     * thread is not missed.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * This sets the mask to exactly 0x2, which executeBindings treats as the signal to reattach
     * every listener and tag.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2
        }
        requestRebind()
    }

    /**
     * No observable fields are tracked, so no field change ever marks the binding dirty.
     */
    override fun onFieldChange(localFieldId: Int, o: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * The ids match those given to ClickListener in init: 1 is the header, 2 clears cookies, 3
     * sends a push, 4 and 5 are the editable radios, and 6 to 10 are the environment radios. Each
     * case reads settingsFragment into a local once, so a null check and the call see the same
     * fragment.
     */
    override fun handleClick(view: View, clickId: Int) {

        when (clickId) {
            1 -> {
                val fragment = this.settingsFragment
                if (fragment != null) {
                    val settingsLayout = fragment.dataBinding.developerSettings.contentLayout
                    // For example, VISIBLE becomes GONE, while GONE or INVISIBLE becomes VISIBLE.
                    settingsLayout.visibility = if (settingsLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                }
            }
            2 -> {
                if (this.settingsFragment != null) {
                    // The fragment is only checked for presence here, and the !! throws if
                    // App.instance is null.
                    App.instance!!.cookieManager.removeAllCookies(null)
                }
            }
            3 -> {
                val fragment = this.settingsFragment
                if (fragment != null) {
                    // The coroutine runs in AppScope rather than in the click, so the click
                    // returns before sendDevelopmentSettingsPush finishes.
                    AppScope.launch { fragment.sendDevelopmentSettingsPush() }
                }
            }
            4 -> {
                val fragment = this.settingsFragment
                if (fragment != null) {
                    fragment.onEditClick(view)
                }
            }
            5 -> {
                val fragment = this.settingsFragment
                if (fragment != null) {
                    fragment.onEditClick(view)
                }
            }
            6 -> {
                val fragment = this.settingsFragment
                if (fragment != null) {
                    fragment.onOptionClick(view)
                }
            }
            7 -> {
                val fragment = this.settingsFragment
                if (fragment != null) {
                    fragment.onOptionClick(view)
                }
            }
            8 -> {
                val fragment = this.settingsFragment
                if (fragment != null) {
                    fragment.onOptionClick(view)
                }
            }
            9 -> {
                val fragment = this.settingsFragment
                if (fragment != null) {
                    fragment.onOptionClick(view)
                }
            }
            10 -> {
                val fragment = this.settingsFragment
                if (fragment != null) {
                    fragment.onOptionClick(view)
                }
            }
        }
    }

    /**
     * Taking a snapshot and clearing it in one locked step means any flag set while bindings run
     * survives for the next pass instead of being wiped.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        // Only bit 0x2 causes work here, so a mask of 0x1 from setFragment alone changes nothing.
        // That is enough because the callbacks read settingsFragment at click time.
        if (dirtyFlags and 0x2L != 0L) {

            this.clearCookiesButton.setOnClickListener(this.mCallback2)
            this.headerText.setOnClickListener(this.mCallback1)
            this.contentTestRadio.setOnClickListener(this.mCallback9)
            // Each environment radio carries its AppEnvironment value as a tag, and the clicked
            // view is the one handed to onOptionClick.
            this.contentTestRadio.setTag(AppEnvironment.CONTENT_TEST)
            this.productionRadio.setOnClickListener(this.mCallback6)
            this.productionRadio.setTag(AppEnvironment.PRODUCTION)
            this.qaRadio.setOnClickListener(this.mCallback7)
            this.qaRadio.setTag(AppEnvironment.QA)
            this.releaseTestRadio.setOnClickListener(this.mCallback8)
            this.releaseTestRadio.setTag(AppEnvironment.RELEASE_TEST)
            this.rwaspAppRadio.setOnClickListener(this.mCallback10)
            this.rwaspAppRadio.setTag(AppEnvironment.RWASP_APP)
            this.sendPushButton.setOnClickListener(this.mCallback3)
            this.secondEditableRadio.setOnClickListener(this.mCallback5)
            this.firstEditableRadio.setOnClickListener(this.mCallback4)
        }
    }

    init {
        // Tags on the views this class binds are reset to null before executeBindings may set its
        // own.
        clearCookiesButton.tag = null
        contentLayout.tag = null
        rootLayout.tag = null
        headerText.tag = null
        contentTestRadio.tag = null
        productionRadio.tag = null
        qaRadio.tag = null
        releaseTestRadio.tag = null
        rwaspAppRadio.tag = null
        // Slots 12 to 29 are each passed to BindingHolder.bind when present, and empty slots are
        // skipped.
        os[12]?.let { BindingHolder.bind(it as View) }
        os[13]?.let { BindingHolder.bind(it as View) }
        os[14]?.let { BindingHolder.bind(it as View) }
        os[23]?.let { BindingHolder.bind(it as View) }
        os[24]?.let { BindingHolder.bind(it as View) }
        os[25]?.let { BindingHolder.bind(it as View) }
        os[27]?.let { BindingHolder.bind(it as View) }
        os[26]?.let { BindingHolder.bind(it as View) }
        os[28]?.let { BindingHolder.bind(it as View) }
        os[29]?.let { BindingHolder.bind(it as View) }
        os[15]?.let { BindingHolder.bind(it as View) }
        os[16]?.let { BindingHolder.bind(it as View) }
        os[17]?.let { BindingHolder.bind(it as View) }
        os[18]?.let { BindingHolder.bind(it as View) }
        os[19]?.let { BindingHolder.bind(it as View) }
        os[20]?.let { BindingHolder.bind(it as View) }
        os[21]?.let { BindingHolder.bind(it as View) }
        os[22]?.let { BindingHolder.bind(it as View) }
        sendPushButton.tag = null
        secondEditableRadio.tag = null
        firstEditableRadio.tag = null
        setRootTag(view)
        this.mCallback5 = ClickListener(this, 5)
        this.mCallback1 = ClickListener(this, 1)
        this.mCallback9 = ClickListener(this, 9)
        this.mCallback8 = ClickListener(this, 8)
        this.mCallback2 = ClickListener(this, 2)
        this.mCallback10 = ClickListener(this, 10)
        this.mCallback3 = ClickListener(this, 3)
        this.mCallback6 = ClickListener(this, 6)
        this.mCallback4 = ClickListener(this, 4)
        this.mCallback7 = ClickListener(this, 7)
        // This runs last so that the first rebind finds every callback already assigned.
        invalidateAll()
    }
    /**
     * This constructor passes no include layouts and uses sViewsWithIds to place views that have
     * ids but no binding expressions.
     */
    constructor(d: DataBindingComponent, view: View): this(d, view, DataBindingUtil.mapBindings(d, view, 52, null, sViewsWithIds))
    companion object {
        // View ids mapped to their index in the bindings array
        @JvmField
        val sViewsWithIds = SparseIntArray()

        // These ids fill slots 30 to 51, so together with the slots below 30 the array holds 52
        // entries.
        init {
            sViewsWithIds.put(2131297474, 30)
            sViewsWithIds.put(2131296623, 31)
            sViewsWithIds.put(2131297016, 32)
            sViewsWithIds.put(2131297020, 33)
            sViewsWithIds.put(2131297013, 34)
            sViewsWithIds.put(2131297012, 35)
            sViewsWithIds.put(2131297018, 36)
            sViewsWithIds.put(2131297017, 37)
            sViewsWithIds.put(2131296371, 38)
            sViewsWithIds.put(2131296884, 39)
            sViewsWithIds.put(2131296798, 40)
            sViewsWithIds.put(2131297299, 41)
            sViewsWithIds.put(2131297446, 42)
            sViewsWithIds.put(2131296803, 43)
            sViewsWithIds.put(2131296800, 44)
            sViewsWithIds.put(2131296801, 45)
            sViewsWithIds.put(2131296554, 46)
            sViewsWithIds.put(2131296802, 47)
            sViewsWithIds.put(2131296555, 48)
            sViewsWithIds.put(2131297265, 49)
            sViewsWithIds.put(2131296804, 50)
            sViewsWithIds.put(2131297086, 51)
        }
    }
}
