package com.valvilio.shopping.applaunch

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.bookmark2.BaseActivity
import app.location.CountryConfig
import app.location.LocationFunction
import app.location.LocationLogTag
import app.location.LoginResultHandler
import app.location.RootDialogClickListener
import app.location.SuccessForwarder
import com.valvilio.authentication.sdk.LoginSdkContract
import com.valvilio.authentication.sdk.LoginSdkInput
import com.google.android.gms.location.LocationServices
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.common.PermissionUtils
import com.valvilio.shopping.home.HomeActivity
import com.valvilio.shopping.memberservice.LoginService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File
import kotlin.coroutines.Continuation

/**
 * The launcher. Warns once on a rooted device, then runs the startup work
 * (RootDialogClickListener), asks for the location permission, moves a stored legacy credential
 * to the login SDK (LoginResultHandler), and opens Home.
 */
class SplashActivity : BaseActivity() {

    /** The intent the splash was started with; it carries outside_deeplink or notification_info. */
    val launchIntent: Intent?
        get() = intent

    /** Set by the startup work: a category search link waits for the category download. */
    var isCategorySearchLink = false

    private lateinit var loginActivityLauncher: ActivityResultLauncher<LoginSdkInput>

    private lateinit var locationPermissionLauncher: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginActivityLauncher = registerForActivityResult(LoginSdkContract(), LoginResultHandler(this))
        locationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            onLocationPermissionResult()
        }
        CountryConfig.fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        CountryConfig.locationService = LocationLogTag()

        val listener = RootDialogClickListener(this)
        val shouldDisplayRootedDialog = App.instance.pref.getBoolean("KEY_SHOULD_DISPLAY_ROOTED_DIALOG", true)
        if (shouldDisplayRootedDialog && isDeviceRooted()) {
            AlertDialog.Builder(this)
                .setMessage(R.string.rooted_device_message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, listener)
                .show()
        } else {
            listener.onClick(null, AlertDialog.BUTTON_POSITIVE)
        }
    }

    /**
     * Asks for the location permission once startup work is done; with it granted the country is
     * looked up right away.
     */
    fun requestLocationPermission(activity: Activity) {
        if (PermissionUtils.hasLocationPermission(activity)) {
            onLocationPermissionResult()
        } else {
            locationPermissionLauncher.launch(PermissionUtils.PermissionRequestType.PERMISSION_LOCATION.permission)
        }
    }

    private fun onLocationPermissionResult() {
        if (PermissionUtils.hasLocationPermission(this)) {
            CountryConfig.fusedLocationClient.lastLocation
                .addOnSuccessListener(SuccessForwarder(LocationFunction(App.instance)))
            CountryConfig.startLocationUpdates(this)
        }
        lifecycleScope.launch {
            // A legacy credential not yet moved to the login SDK opens the login screen first;
            // LoginResultHandler continues from its result.
            if (!LoginService.isLegacyCredentialMigrated() && LoginService.hasLegacyCredential()) {
                LoginService.migrateLegacyCredential(loginActivityLauncher)
            } else {
                launchHome()
            }
        }
    }

    private fun launchHome() {
        val homeIntent = Intent(this, HomeActivity::class.java)
        // The link or push that started the splash is handed on to Home.
        launchIntent?.extras?.let { homeIntent.putExtras(it) }
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(homeIntent)
        finish()
    }

    private fun isDeviceRooted(): Boolean =
        listOf("/system/bin/su", "/system/xbin/su", "/sbin/su").any { File(it).exists() }

    /**
     * Runs after the login screen returns: a successful login marks the legacy credential as
     * moved and removes it; either way the launch goes on to Home.
     */
    class RestartOrLaunchContinuation(
        val isLoggedIn: Boolean,
        val activity: SplashActivity,
        completion: Continuation<*>?,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            if (isLoggedIn) {
                LoginService.setLegacyCredentialMigrated()
                LoginService.removeLegacyCredential()
            }
            activity.launchHome()
        }
    }

    companion object {
        /** True once the startup work has run in this process; later links go straight to Home. */
        @JvmField
        var hasLaunched = false
    }
}
