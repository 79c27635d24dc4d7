/*
 * Shared activity base that lays content out edge to edge, pads the decor view by the system-bar
 * insets, and on API 30 and above turns on light status-bar icons during creation and clears them
 * on destroy. Every resources lookup also goes back to the default configuration. initToolbar
 * installs a toolbar as the action bar and stores whether a close action is wanted.
 * onCreateOptionsMenu reads that flag, so initToolbar must run before the menu is built. Menu taps
 * send Up to back navigation and the close action to MoreActivity.
 */
package tw.com.valvilio.rakuemon

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.valvilio.shopping.appsettings.MoreActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics

open class BaseActivity : AppCompatActivity() {
    /**
     * Set only by initToolbar and read only by onCreateOptionsMenu.
     */
    private var showCloseButton = false

    companion object {
        /**
         * Copies the intent's extras into a new Bundle, so a null intent or one without extras
         * gives an empty bundle and never null.
         */
        fun extractExtras(intent: Intent?): Bundle {
            val bundle = Bundle()
            intent?.let {
                it.extras?.let { extras ->
                    bundle.putAll(extras)
                }
            }
            return bundle
        }
    }

    // Resets the configuration to defaults so user-level settings such as font scale are not applied.
    override fun getResources(): Resources {
        val resource = super.getResources()
        val config = Configuration()
        // For example, a system font scale of 1.3 becomes 1.0 for every lookup made through this
        // activity.
        config.setToDefaults()
        resource.updateConfiguration(config, resource.displayMetrics)
        return resource
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so subclasses that set their content view afterwards already
        // lay out behind the system bars.
        enableEdgeToEdge()
        // insetsController exists only from API 30, so the appearance call is skipped below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) window.insetsController?.setSystemBarsAppearance(
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
        super.onCreate(savedInstanceState)

        // The listener returns the insets unconsumed, so child views still receive them after the
        // decor view is padded.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { v, windowInsets ->
            applyWindowInsets(v, windowInsets)
        }
    }

    override fun onDestroy() {
        // A value of 0 with the light-status-bar mask clears only that flag and leaves other
        // appearance bits unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) window.insetsController?.setSystemBarsAppearance(
            0,
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
        super.onDestroy()
    }

    // Pads the decor view so content stays clear of the status bar and the system bars at the bottom.
    private fun applyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // The top comes from the status bar alone and the bottom from all system bars. A 24 px
        // status bar and a 48 px navigation bar give padding of 24 top and 48 bottom, with no side
        // padding.
        val insetsTop = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        val insetsBottom = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        window.decorView.apply {
            // The white background fills the padded strips behind the bars.
            setBackgroundResource(R.color.colorWhite_FFFFFF)
            val decorView = rootView
            val layoutParams = decorView.layoutParams as ViewGroup.LayoutParams
            setPaddingRelative(0, insetsTop, 0, insetsBottom)
            decorView.layoutParams = layoutParams
        }
        return windowInsets
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.action_close -> {
                try {
                    startActivity(
                        Intent(this, MoreActivity::class.java).apply {
                            // If MoreActivity is already in the task, the activities above it are
                            // finished and it is brought forward instead of stacking a new copy.
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        }
                    )
                } catch (e: ClassNotFoundException) {
                    // The exception is wrapped and reported to Crashlytics, and execution then
                    // falls through to super.
                    FirebaseCrashlytics.getInstance().recordException(java.lang.Exception(e))
                }
            }
        }
        // Both handled items still reach super, and its result is what gets returned.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Generates a Java overload without navigationIconColor. Kotlin callers that skip it must name
     * the later arguments.
     */
    @JvmOverloads
    fun initToolbar(
        title: String?,
        @DrawableRes navigationIconColor: Int = R.drawable.ic_back_red,
        toolbar: Toolbar,
        titleTxtView: TextView,
        displayHomeAsUp: Boolean,
        displayCloseBtn: Boolean
    ) {
        titleTxtView.text = title
        toolbar.setNavigationIcon(navigationIconColor)
        setSupportActionBar(toolbar)
        showCloseButton = displayCloseBtn
        supportActionBar?.apply {
            elevation = 0F
            setDisplayHomeAsUpEnabled(displayHomeAsUp)
            // The built-in title is hidden because the title is shown in titleTxtView.
            setDisplayShowTitleEnabled(false)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (showCloseButton) {
            // The close item is added only when initToolbar asked for it.
            menuInflater.inflate(R.menu.menu_pocket_close, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }
}
