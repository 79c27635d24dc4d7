package base

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * Base of the pickup screens and the notification settings: a toolbar whose title sits in its own
 * TextView, and a home button that acts as back.
 */
open class BaseActivity : AppCompatActivity() {

    /**
     * The screen's title; when given, it becomes the activity title once the screen is created.
     */
    open fun getTitleText(): String? {
        return null
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        getTitleText()?.let { title = it }
    }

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
            elevation = 0F
            // The title is shown in toolbarTitle; the action bar's own title only when asked.
            setDisplayShowTitleEnabled(showToolBar)
            setDisplayHomeAsUpEnabled(showBackIcon)
        }
    }

    fun setupToolbar(title: String?, toolbar: Toolbar, titleView: TextView, showBackIcon: Boolean) {
        setupToolbar(this, title, toolbar, titleView, false, showBackIcon)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
