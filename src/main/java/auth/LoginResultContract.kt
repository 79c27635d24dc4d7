/*
 * Activity-result contract that starts the login activity and turns its result into a success flag
 * plus an optional exception. createIntent packs the input into extras and suppresses the launch
 * animation; parseResult reads the returned code and the serialized exception.
 */
package auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.result.contract.ActivityResultContract
import com.valvilio.authentication.sdk.IdSdkLoginActivity

internal class LoginResultContract : ActivityResultContract<LoginSdkInput, Pair<Boolean, Exception?>>() {

    override fun createIntent(context: Context, input: LoginSdkInput): Intent {
        // The data class's component functions split the input in declaration order.
        val (webTokenUrl, redirectIntent) = input
        Log.d("Authentication", "createLoginIntent")

        return Intent(context, IdSdkLoginActivity::class.java)
            .apply {
                if (redirectIntent != null) {
                    // The extra is omitted when there is no redirect intent, so the login activity
                    // sees it as absent.
                    putExtra("redirect_intent", redirectIntent)
                }
                if (webTokenUrl != null) {
                    putExtra("web_token_url", webTokenUrl)
                }
            }.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Boolean, Exception?> {
        // A missing extra, or one that is not an Exception, yields null.
        val result: Exception? = intent?.getSerializableExtra("exception") as? Exception
        // Any code other than RESULT_OK, including a cancel, gives false.
        return (resultCode == Activity.RESULT_OK) to result
    }
}
