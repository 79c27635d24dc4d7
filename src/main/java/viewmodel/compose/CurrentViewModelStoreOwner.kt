package viewmodel.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

/**
 * 当前用于解析 [androidx.lifecycle.ViewModel] 的 [ViewModelStoreOwner]。
 *
 * 作用：统一提供“在 Compose 环境中获取当前 ViewModelStoreOwner”的能力，供 `viewModel()` 等工具函数进行解析。
 *
 * 使用示例：
 * ```
 * @Composable
 * fun Screen() {
 *   val owner = CurrentViewModelStoreOwner.current
 * }
 * ```
 */
object CurrentViewModelStoreOwner {
    /**
     * 注入点：由外部 Composable 提供当前的 [ViewModelStoreOwner]。
     *
     * 作用：通过 `CompositionLocalProvider` 将当前作用域的 provider 传递到子组合层级。
     *
     * 使用示例：
     * ```
     * val local = CurrentViewModelStoreOwner.viewModelStoreOwnerLocal
     * CompositionLocalProvider(local provides someOwner) {
     *   // content
     * }
     * ```
     */
    val viewModelStoreOwnerLocal = compositionLocalOf<ViewModelStoreOwner?> { null }

    /**
     * 获取当前可用的 [ViewModelStoreOwner]，用于解析一个非共享 [ViewModel]。
     *
     * 作用：优先使用 `viewModelStoreOwnerLocal` 注入的 provider；若未注入，则回退到 View 树上的 ViewModelStoreOwner。
     *
     * 使用示例：
     * ```
     * @Composable
     * fun Screen() {
     *   val owner = CurrentViewModelStoreOwner.current
     * }
     * ```
     *
     * @return 当前作用域下可供解析 [ViewModel] 的 provider；无有效 provider 时返回 null。
     */
    @get:Composable
    val current: ViewModelStoreOwner?
        get() = viewModelStoreOwnerLocal.current ?: LocalView.current.findViewTreeViewModelStoreOwner()
}
