/*
 * Builds the screen's view model from the activity's Application whatever class is requested; the
 * unchecked cast to T is why the warning is suppressed.
 */
package com.valvilio.shopping.appsettings.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(
    private val activity: NotificationSettingActivity
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        NotificationSettingViewModel(activity.application) as T
}
