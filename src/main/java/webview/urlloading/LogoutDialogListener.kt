package webview.urlloading

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import com.valvilio.authentication.sdk.StartLogout
import com.valvilio.shopping.memberservice.LoginService
import com.valvilio.shopping.webview.WebViewFragment
import kotlinx.coroutines.launch

/** The page asked to sign out: once confirmed, the member is logged out and the page's logout URL loads. */
internal class LogoutDialogListener(
    private val fragment: WebViewFragment,
    private val state: StartLogout,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.lifecycleScope.launch {
            LoginService.logout()
            fragment.webView.loadUrl(state.url)
        }
    }
}
