/*
 * Resolves a ViewModel of a given class from a store owner. It builds a ViewModelProvider from the
 * owner's store and a factory, then fetches the model under a key made of a fixed prefix and the
 * class's qualified name. Repeated calls with the same class and owner therefore reach the one
 * instance held in that owner's store.
 */
package viewmodel.compose

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

internal object ViewModelHelper {
    @Composable
    fun viewModel(
        modelClass: KClass<out ViewModel>,
        storeOwner: ViewModelStoreOwner,
        creationExtras: CreationExtras,
    ): ViewModel {
        // Owners with a default factory use it together with the caller's creationExtras. In the
        // else branch the owner has no default factory, so it gets o2.b_2.a and
        // CreationExtras.Empty instead of creationExtras.
        val viewModelProvider = when (storeOwner) {
            is HasDefaultViewModelProviderFactory -> {
                ViewModelProvider(
                    storeOwner.viewModelStore,
                    storeOwner.defaultViewModelProviderFactory,
                    creationExtras
                )
            }

            // 其他 ViewModelStoreOwner 类型使用默认的 factory 与默认的 extras
            else -> {
                val factory = if (storeOwner is HasDefaultViewModelProviderFactory) {
                    storeOwner.defaultViewModelProviderFactory
                } else {
                    o2.b_2.a
                }
                val defaultExtras = if (storeOwner is HasDefaultViewModelProviderFactory) {
                    storeOwner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                ViewModelProvider(storeOwner.viewModelStore, factory, defaultExtras)
            }
        }

        // qualifiedName is null for local and anonymous classes, so they are rejected before any
        // lookup.
        val viewModelCanonicalName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")

        // For example, com.example.FooViewModel is stored under
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:com.example.FooViewModel".
        return viewModelProvider.get("$DEFAULT_KEY:$viewModelCanonicalName", modelClass)
    }

    /**
     * [androidx.lifecycle.ViewModelProvider] 创建 VM 时强制依赖 key，key 在不同的 provider 不同的 VM 下不能重复，否则导致获取到错误的 VM。
     * 这里使用默认的规则生成 VM key：[androidx.lifecycle.ViewModelProvider.DEFAULT_KEY] + ":" + VM class name
     */
    private const val DEFAULT_KEY = "androidx.lifecycle.ViewModelProvider.DefaultKey"
}
