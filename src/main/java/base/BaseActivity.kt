package base

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * Base of the settings and pickup screens: a toolbar with its own title view and an optional back
 * arrow, and a screen title subclasses may supply.
 */
open class BaseActivity : AppCompatActivity() {

    /**
     * The screen title; null keeps the title from the manifest.
     */
    open fun getTitleText(): String? = null

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        getTitleText()?.let { title = it }
    }

    /**
     * Makes the toolbar the action bar; the title goes into toolbarTitle, and the action bar's own
     * title shows only when showToolBar is set.
     */
    fun setupToolbar(
        activity: AppCompatActivity,
        title: String?,
        toolbar: Toolbar,
        toolbarTitle: TextView,
        showToolBar: Boolean,
        showBackIcon: Boolean
    ) {
        toolbarTitle.text = title
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.apply {
            setDisplayShowTitleEnabled(showToolBar)
            setDisplayHomeAsUpEnabled(showBackIcon)
        }
    }

    fun setupToolbar(title: String?, toolbar: Toolbar, titleView: TextView, showBackIcon: Boolean) {
        setupToolbar(this, title, toolbar, titleView, false, showBackIcon)
    }
}
