/*
 * Reads the current notification channel, resolves a notification status from it, and publishes
 * that status into the view model's push state.
 */
package push.settings

import android.app.Application
import com.valvilio.shopping.notification.PushService
import com.valvilio.shopping.notification.PushStatusResolver

class CreateChannelAction(
    private val viewModel: PushSettingViewModel
) {

    suspend operator fun invoke() {
        val context = viewModel.getApplication<Application>().applicationContext

        val channel = PushService.ChannelUtils.getNotificationChannel(context)
        val status = PushStatusResolver.resolveStatus(context, channel)

        // PushSettingUpdateAction branches on this value.
        viewModel.pushState.value = status
    }
}
