/*
 * Feeds ShopChatBanner. Each composition reads the loading, unread-count and chat-info states,
 * uses a default ShopHeaderModel when none is given, and adds the shop's chatBannerData. The back
 * and send callbacks are wrapped and kept in composer slots; each is rebuilt when composer.L
 * reports its lambda changed or its slot still holds the empty marker. Reading the State values
 * here ties recomposition of this content to those states.
 */
package shop.ui

import androidx.compose.runtime.State
import com.valvilio.rakutenapi.model.chat.ShopChatInfo
import shop.model.ShopHeaderModel

class ShopChatItemContent(
    private val headerModel: ShopHeaderModel?,
    private val shopData: ShopData?,
    private val onBackPressed: () -> Unit,
    private val stageSend: () -> Unit,
    private val isLoading: State<Boolean?>,
    private val unreadCount: State<Int?>,
    private val shopChatInfo: State<ShopChatInfo?>,
    private val onToggle: (Boolean) -> Unit,
) : (E.e_2, S.k_2, Int) -> Unit {

    override fun invoke(boxScope: E.e_2, composer: S.k_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16 && composer.i()) {
            composer.E()
        } else {
            val model = headerModel ?: ShopHeaderModel()
            // A null loading value counts as not loading.
            val loading = isLoading.value == true
            // A null count is passed through unchanged.
            val count = unreadCount.value
            val chatResponseInfo = shopChatInfo.value?.chatResponseInfo
            val bannerData = shopData?.chatBannerData

            // Remembered callbacks, recreated only when the wrapped lambda changes
            composer.M(-141918815)
            val backChanged = composer.L(onBackPressed)
            var backAction = composer.v()
            // Both slot checks compare by identity against this single marker.
            val empty = S.k_2.a_2.a
            if (backChanged || backAction === empty) {
                // Mode 0 makes ShareProductAction simply call onBackPressed.
                backAction = ShareProductAction(onBackPressed, 0)
                composer.o(backAction)
            }
            composer.F()

            composer.M(-141916701)
            val sendChanged = composer.L(stageSend)
            var sendAction = composer.v()
            if (sendChanged || sendAction === empty) {
                sendAction = ActionInvoker(stageSend)
                composer.o(sendAction)
            }
            composer.F()

            // Unlike the two remembered callbacks, a fresh E0.L0_2 is made on every composition,
            // with only its a field set, to onToggle.
            val favoriteState = E0.L0_2()
            favoriteState.a = onToggle
            ShopChatBanner(
                model,
                loading,
                count,
                chatResponseInfo,
                bannerData,
                backAction as () -> Unit,
                sendAction as () -> Unit,
                favoriteState,
                composer,
                0,
                0,
            )
        }
    }
}
