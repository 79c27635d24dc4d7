/*
 * Input for launching login: the web token URL and an optional redirect intent.
 */
package auth

import android.content.Intent

data class LoginSdkInput(
    val webTokenUrl: String,
    val redirectIntent: Intent?
)
