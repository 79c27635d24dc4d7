/*
 * Base chat screen that shows an infinite loading indicator at start and then reacts to the
 * auto-login state published by AutoLoginViewModel. INITIALIZED hands control to the subclass
 * through onChatLoaded, MANUAL_LOGIN shows a login prompt, and AUTO_LOGIN_ERROR shows a
 * server-unreachable dialog. Both dialogs hide the indicator, cannot be cancelled, and finish the
 * activity when their button is pressed. isDialogShown lets at most one of these dialogs appear
 * per activity instance. Subclasses request roles through loadChatRoles, which forwards them to
 * the same view model.
 */
package com.valvilio.shopping.chat

import android.app.AlertDialog
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.chat.ui.AutoLoginState
import app.chat.ui.AutoLoginViewModel
import app.bookmark2.BaseActivity
import com.valvilio.shopping.R
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout

abstract class ChatBaseActivity : BaseActivity() {

    abstract fun onChatLoaded();
    val autoLoginViewModel by viewModels<AutoLoginViewModel>()
    /**
     * Set by whichever dialog shows first and never cleared, so later state changes cannot stack a
     * second dialog.
     */
    private var isDialogShown = false
    var swipeRefreshLayout: RakutenSwipeRefreshLayout? = null

    companion object {
        const val ZERO_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_base)
        swipeRefreshLayout = findViewById(R.id.swipeRefresh)
        // Force-unwrapped, so the layout must contain R.id.swipeRefresh or onCreate throws.
        // Pull-to-refresh is disabled and the view serves only as a spinner until
        // hideLoadingIndicator runs.
        swipeRefreshLayout!!.let {
            it.setEnabled(false)
            it.setCustomViewEnabled(true)
            it.setMinProgressIndicatorTopOffset(ZERO_VALUE)
            it.setProgressIndicatorTopOffset(200)
            it.rotationEnabled = true
            it.setProgressInfinite()
            it.isRefreshing = true
        }


        autoLoginViewModel.loginState.observe(this, Observer {
            when (it) {
                // CHAT_DISABLED_BY_RAKUTEN also reaches onChatLoadError, but only AUTO_LOGIN_ERROR
                // produces a dialog there.
                AutoLoginState.AUTO_LOGIN_ERROR, AutoLoginState.CHAT_DISABLED_BY_RAKUTEN -> {
                    onChatLoadError(it)
                }

                AutoLoginState.INITIALIZED -> {
                    onChatLoaded()
                }

                AutoLoginState.MANUAL_LOGIN -> {
                    onLoginRequired()
                }

                else -> {}
            }
        })
    }

    private fun onChatLoadError(error: AutoLoginState) {
        if (error == AutoLoginState.AUTO_LOGIN_ERROR) {
            showAutoLoginFailedDialog()
        }
    }

    private fun onLoginRequired() {
        showLoginPromptDialog()
    }

    fun showLoginPromptDialog() {

        if (isDialogShown) return
        isDialogShown = true

        hideLoadingIndicator()
        val loginPromptDialog = AlertDialog.Builder(this)
            .setMessage("${getString(R.string.main_guest_prompt_login)}")
            .setPositiveButton(
                R.string.main_login,
            ) { _, _ ->
                finish()
            }.setCancelable(false).create()
        loginPromptDialog.show()

        // AlertDialog.getButton returns the button only after show(), so the recoloring has to
        // follow it.
        loginPromptDialog.getButton(AlertDialog.BUTTON_POSITIVE).apply {
            setTextColor(ContextCompat.getColor(this@ChatBaseActivity, R.color.color_004EDE))
        }
    }

    fun showAutoLoginFailedDialog() {

        if (isDialogShown) return
        isDialogShown = true

        hideLoadingIndicator()

        val loginPromptDialog = AlertDialog.Builder(this)
            .setMessage(getString(R.string.msg_system_error_server_unreachable))
            .setPositiveButton(
                R.string.main_retry
            ) { _, _ ->
                finish()
            }.setCancelable(false).create()
        loginPromptDialog.show()

        loginPromptDialog.getButton(AlertDialog.BUTTON_POSITIVE).apply {
            setTextColor(ContextCompat.getColor(this@ChatBaseActivity, R.color.color_CC071E))
        }
    }

    /**
     * The spread operator passes the roles to the view model as separate vararg arguments.
     */
    fun loadChatRoles(vararg chatRoles: ChatRole) {
        autoLoginViewModel.loadChatRoles(*chatRoles)
    }

    fun hideLoadingIndicator() {
        // The null-safe call means nothing happens if the layout was never assigned.
        swipeRefreshLayout?.isRefreshing = false
    }
}
