/*
 * Composable body for the shop header's product action bar: it reads the chat-enabled and
 * logged-in states, keeps one instance of each of the five view actions per view model and context
 * pair, and passes them with the shop tabs to ProductActions. Reading both State values inside
 * this body means a change to either recomposes the bar.
 */
package shop.ui

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import shop.model.ShopData
import shop.top.ShopTopViewModel

class ShopHeaderContent(
    private val isLive: Boolean,
    private val viewModel: ShopTopViewModel,
    private val context: Context,
    private val data: ShopData?,
    private val chatEnabledState: State<Boolean?>,
    private val isLoggedInState: State<Boolean?>
) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        // The group is skipped only when the composer is skipping and the masked flags equal 0x2;
        // otherwise the states are read again and the bar is redrawn.
        if ((p2 and 0x3) == 0x2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // A null and a false state both count as false, so unknown chat availability or login
            // state is treated as off.
            val chatEnabled = chatEnabledState.value == true
            val isLoggedIn = isLoggedInState.value == true
            // Each action is remembered with the view model and context as keys, so recomposition
            // reuses the same instances while a new view model or context replaces all five
            // together.
            val viewBinderAction = remember(viewModel, context) {
                ViewBinderAction(viewModel, context)
            }
            val viewHideAction = remember(viewModel, context) {
                ViewHideAction(viewModel, context)
            }
            val viewShowAction = remember(viewModel, context) {
                ViewShowAction(viewModel, context)
            }
            val chatIconAction = remember(viewModel, context) {
                ChatIconAction(viewModel, context)
            }
            val viewEnableAction = remember(viewModel, context) {
                ViewEnableAction(viewModel, context)
            }
            // isLive is passed as the loading flag, and the shop tabs are null whenever no shop
            // data was given.
            ProductActions(
                isChatEnabled = chatEnabled,
                isLoggedIn = isLoggedIn,
                isLoading = isLive,
                viewBinderAction = viewBinderAction,
                viewHideAction = viewHideAction,
                viewShowAction = viewShowAction,
                chatIconAction = chatIconAction,
                viewEnableAction = viewEnableAction,
                shopTabs = data?.tabs,
                composer = p1,
                commonSearchTextHint = 3072
            )
        }
    }

}
