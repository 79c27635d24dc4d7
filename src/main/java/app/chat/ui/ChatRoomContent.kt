package app.chat.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.chat.Product
import com.valvilio.shopping.chat.room.ParentTopConstraints
import com.valvilio.shopping.chat.room.SearchBoxAreaCapture
import com.valvilio.shopping.chat.room.SearchBoxConstraints
import com.valvilio.shopping.chat.room.SortDividerConstraints
import com.valvilio.shopping.chat.room.SortTabsConstraints
import com.valvilio.shopping.chat.room.TitleBarConstraints
import com.valvilio.shopping.chat.room.TitleDividerConstraints
import com.valvilio.shopping.search.filter.SortType
import kotlin.jvm.internal.Ref
import com.valvilio.shopping.R

/**
 * Lays out the product search panel inside a constraint layout: a back button, dividers, the
 * search field, a close button, the sort options and the result list.
 */
@Composable
fun ConstraintLayoutScope.ChatRoomContent(
    onRetry: () -> Unit,
    onClose: () -> Unit,
    keyboard: FocusManager,
    chatRole: ChatRole,
    onSend: (Product) -> Unit,
    pendingText: Ref.ObjectRef<Rect?>
) {
    // The input text state is created once with an empty string and then reused across
    // recompositions.
    val inputText = remember { mutableStateOf("") }
    // Sort order starts as RELEVANCE and lives as long as this group.
    val sortOption = remember { mutableStateOf(SortType.RELEVANCE) }
    val productSearchViewModel: ProductSearchViewModel = viewModel()
    // The first page is searched once with the current keyword and sort order.
    LaunchedEffect(Unit) {
        productSearchViewModel.searchProducts(inputText.value, sortOption.value, productSearchViewModel.loadedCount)
    }
    // The references are created in a fixed order; changing the order changes which
    // constraints attach to which component.
    val (menuButton, topAppBar, mainContainer, chatContent, bottomBar, inputArea, resultList, messageList) = createRefs()
    // Back button constraints take no references, so one shared instance is used.
    emptyState(stringResource(R.string.chat_select_products_title), Modifier.constrainAs(menuButton, ParentTopConstraints), onRetry)
    // Each constraint lambda that depends on a sibling reference is recreated when that
    // reference changes, so it never keeps a stale anchor.
    divider(Modifier.constrainAs(topAppBar, remember(menuButton) { TitleBarConstraints(menuButton) }))
    // Receives the search field's layout position through pendingText, which the panel's
    // outside-tap handler also holds. Search field padding: 16 horizontally and 12 vertically.
    val mainContainerModifier = Modifier.constrainAs(mainContainer, remember(topAppBar) { TitleDividerConstraints(topAppBar) })
        .onGloballyPositioned(SearchBoxAreaCapture(pendingText))
        .padding(horizontal = 16.dp, vertical = 12.dp)
    val searchActions = remember(productSearchViewModel) { SearchActionListener(productSearchViewModel, sortOption) }
    searchBar(inputText, mainContainerModifier, remember { FocusRequester() }, searchActions,
        remember(productSearchViewModel) { SearchKeywordListener(productSearchViewModel, sortOption) })
    // Result divider sits above messageList, which holds the close button.
    divider(Modifier.constrainAs(resultList, remember(messageList) { ImageRowConstraints(messageList) }))
    // Close button is pinned to the parent's bottom with 12 of padding all round.
    selectionButton(Modifier.constrainAs(messageList, TextRowConstraints).padding(12.dp), onClose)
    // The sort handler depends on the focus manager, the view model and the role, so a
    // change in any of them rebuilds it.
    val onSortSelected = remember(keyboard, productSearchViewModel, chatRole) {
        SortChangeHandler(keyboard, productSearchViewModel, chatRole, inputText)
    }
    tabRow(sortOption, Modifier.constrainAs(chatContent, remember(mainContainer) { SearchBoxConstraints(mainContainer) }), onSortSelected)
    divider(Modifier.constrainAs(bottomBar, remember(chatContent) { SortTabsConstraints(chatContent) }))
    // Bottom padding of 8 only; the other three sides keep their defaults.
    val filterModifier = Modifier.constrainAs(inputArea, remember(bottomBar, resultList) { SortDividerConstraints(bottomBar, resultList) })
        .padding(bottom = 8.dp)
    productList(filterModifier, onSend,
        remember(productSearchViewModel) { SearchTriggerHandler(productSearchViewModel, sortOption, inputText) })
}
