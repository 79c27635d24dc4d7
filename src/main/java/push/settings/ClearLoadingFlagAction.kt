/*
 * Resets the view model's loading flag, the one PushSettingUpdateAction raises.
 */
package push.settings

class ClearLoadingFlagAction(private val viewModel: PushSettingViewModel) {
    suspend operator fun invoke() {
        viewModel.isLoading.value = false
    }
}
