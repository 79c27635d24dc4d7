/*
 * Wraps the cached whitelist load as a suspend function of a scope; the scope is ignored and the
 * result comes from ShopInfoSource.
 */
package imagesearch.whitelist

import com.valvilio.shopping.common.teamsite.ImageSearchWhitelistItem
import kotlinx.coroutines.CoroutineScope

class ShopInfoRequest : suspend (CoroutineScope) -> List<ImageSearchWhitelistItem>? {
    override suspend operator fun invoke(scope: CoroutineScope): List<ImageSearchWhitelistItem>? =
        ShopInfoSource.loadWhitelist()
}
