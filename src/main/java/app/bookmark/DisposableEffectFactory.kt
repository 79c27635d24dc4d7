/*
 * When Compose runs the effect, it returns a new ReferenceReleaser built from the nested item
 * lists, the key and the onDispose callback given at construction.
 */
package app.bookmark

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

class DisposableEffectFactory(
    private val items: List<List<ProductCardUnitModel>>,
    private val key: Int,
    private val onDispose: (Int) -> Unit
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return ReferenceReleaser(items, key, onDispose)
    }
}
