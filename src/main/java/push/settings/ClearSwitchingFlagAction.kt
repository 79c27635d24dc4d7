/*
 * Lowers the view model's switching flag, the one PushSettingUpdateAction raises.
 */
package push.settings

class ClearSwitchingFlagAction(private val viewModel: PushSettingViewModel) {
    suspend operator fun invoke() {
        viewModel.isSwitching.value = false
    }
}
