/*
 * Compose building blocks for a chat product picker: a search bar that swaps a placeholder for an
 * editable field, a paged product list whose rows toggle selection, two sort tabs, a send button
 * that counts selections, and a header with a back arrow. The list, each row and the button all
 * get ProductSearchViewModel from viewModel(), so within one owner they share its uiState,
 * selectedIds and productMap. A row's check area edits selectedIds and productMap together, and
 * the badge numbers and the button count are both read back from selectedIds. highlightMatches
 * reports each occurrence of a label inside the price text so those ranges can be styled.
 */
package app.chat.ui

import android.app.Activity
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.ripple
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.viewmodel.compose.viewModel
import app.product.image.Content as ProductImage
import com.valvilio.shopping.search.filter.SortType
import app.ui.SearchBar
import app.ui.SearchBarPlaceholder
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.chat.Product
import com.valvilio.shopping.common.showGenericError
import com.valvilio.shopping.common.ui.theme.RakutenColor
import kotlin.jvm.internal.Ref
import com.valvilio.shopping.R

/**
 * Shows a tap-to-search placeholder until it is clicked, then the editable SearchBar for as long
 * as this Box stays composed, because nothing here sets isFocused back to false.
 */
@Composable
fun searchBar(
    searchText: MutableState<String>,
    modifier: Modifier,
    focusRequester: FocusRequester,
    queryHandler: SearchActionListener,
    onSubmit: (String) -> Unit
) {
    Box(modifier = modifier) {
        val isFocused = remember {
            mutableStateOf(false)
        }
        if (isFocused.value) {
            // The first searchText instance passed in is kept across recompositions. Edits in
            // onValueChange are written into it, so the caller's state follows what is typed.
            val text = remember { searchText }
            val focusManager = LocalFocusManager.current
            // Not wrapped in remember, so a fresh flag is made on each recomposition; the focus
            // observer and the keyword listener get the same instance and share it.
            val hadFocus = Ref.BooleanRef()
            // onActionSend clears focus before handing the query to onSubmit, so the keyboard is
            // dismissed before the caller reacts.
            SearchBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .onFocusChanged(SearchFocusObserver(hadFocus, queryHandler, text)),
                textStyle = TextStyle(
                    color = RakutenColor.sonicSilver,
                    fontSize = 14.sp
                ),
                textValue = text.value,
                placeholder = stringResource(R.string.chat_search_products_hint),
                placeholderTextStyle = TextStyle(
                    color = RakutenColor.silverGray,
                    fontSize = 14.sp
                ),
                color = RakutenColor.antiFlashWhite,
                enabled = true,
                focusRequester = focusRequester,
                callbacks = KeywordListener(hadFocus, queryHandler, text),
                onActionSend = { query: String ->
                    focusManager.clearFocus()
                    onSubmit(query)
                },
                onValueChange = { value: String ->
                    text.value = value
                }
            )
        } else {
            // The placeholder gets queryHandler for its own search-box click and also flips
            // isFocused, which causes the next composition to show the editable bar.
            SearchBarPlaceholder(
                textStyle = TextStyle(
                    color = RakutenColor.silverGray,
                    fontSize = 14.sp
                ),
                textValue = stringResource(R.string.chat_search_products_hint),
                onClickSearchBox = queryHandler,
                onClick = { isFocused.value = true },
                color = RakutenColor.antiFlashWhite,
                contentColor = RakutenColor.spanishGray
            )
        }
    }
}

/**
 * A 1.dp rule in the app's divider colour, used between product rows.
 */
@Composable
fun divider(modifier: Modifier) {
    Divider(
        modifier = modifier,
        color = colorResource(R.color.divider),
        thickness = 1.dp
    )
}

/**
 * Renders the view model's product list, or nothing while uiState is still null, or a centred
 * message when the list is empty. It asks the caller for more results as rows are composed.
 */
@Composable
fun productList(
    modifier: Modifier,
    onProductClick: (Product) -> Unit,
    onLoadMore: (Int) -> Unit
) {
    val productSearchViewModel: ProductSearchViewModel = viewModel()
    val uiStateSource = productSearchViewModel.uiState.observeAsState(null)
    val searchFailed = productSearchViewModel.searchFailed.observeAsState(false)
    // The error dialog is requested once each time the failure flag turns true.
    val activity = LocalContext.current as? Activity
    LaunchedEffect(searchFailed.value) {
        if (searchFailed.value) {
            activity?.let {
                showGenericError(it)
            }
        }
    }
    val uiState = remember { uiStateSource }
    // Returning here means nothing at all is drawn until the first uiState value arrives.
    val state = uiState.value ?: return
    val products = state.productList
    // diffCount is used as the page size that places the load-more trigger row.
    val pageSize = state.diffCount
    if (products.isEmpty()) {
        Box(modifier = modifier.background(RakutenColor.antiFlashWhite, RectangleShape)) {
            Text(
                text = stringResource(R.string.no_products_found),
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = RakutenColor.charcoalGray,
                fontSize = 17.sp,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp
            )
        }
        return
    }

    val lazyListState = rememberLazyListState()
    // Keyed on products, so the flag resets to false whenever a different list arrives. That
    // allows at most one onLoadMore call per list.
    val loadRequested = remember(products) {
        mutableStateOf(false)
    }
    // A list of ten or fewer items, such as a freshly replaced first page, is scrolled back to the
    // top. Longer lists keep their scroll position when they grow.
    LaunchedEffect(products) {
        if (products.size <= 10) {
            lazyListState.scrollToItem(0)
        }
    }
    LazyColumn(modifier = modifier, state = lazyListState) {
        // The key joins index and itemId, so rows stay unique even when two products share an
        // itemId or itemId is null.
        itemsIndexed(
            products,
            key = { index, product -> "${index}_${product.itemId}" }
        ) { index, product ->
            Log.d("Compose", "product: $product")
            productItem(
                product = product,
                showDivider = index != products.size - 1,
                onClick = onProductClick
            )
            // The check runs inside the item content, so it fires when the trigger row is
            // composed, that is, scrolled into view.
            if (!loadRequested.value) {
                val size = products.size
                // The flag is set before onLoadMore runs, so recomposing the same row cannot
                // request again. onLoadMore receives the row index, not a page number.
                val onScrollToEnd: (Int) -> Unit = {
                    Log.d("Compose", "onScrollToEnd: $index")
                    loadRequested.value = true
                    onLoadMore(index)
                }
                // Request the next page once the list reaches its middle, unless the last page was reached
                if (index == size - pageSize / 2 && !productSearchViewModel.isLastPage) {
                    // Example: with 30 products and a diffCount of 20, the trigger row is 30 - 10
                    // = 20. When diffCount is larger than twice the list size the target is
                    // negative, and when it is 0 the target equals size; no row matches in either
                    // case.
                    onScrollToEnd(index)
                }
            }
        }
    }
}

/**
 * One product row: a 76.dp check column at the start, a 72.dp image, then the name and price.
 * Clicking the whole row calls onClick without a ripple, and the check column has its own click
 * that toggles selection.
 */
@Composable
fun productItem(product: Product, showDivider: Boolean, onClick: (Product) -> Unit) {
    val mutableInteractionSource = remember {
        MutableInteractionSource()
    }
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(
                interactionSource = mutableInteractionSource,
                indication = null,
                onClick = { onClick(product) }
            )
    ) {
        val (checkRef, imageRef, infoRef, dividerRef) = createRefs()
        // The badge and ripple sizes are converted from sp, so they scale with the user's font
        // size and not only with density.
        val badgeSize = with(LocalDensity.current) { 28.sp.toDp() }
        val rippleRadius = with(LocalDensity.current) { 20.sp.toDp() }
        val productSearchViewModel: ProductSearchViewModel = viewModel()
        Box(
            modifier = Modifier
                .constrainAs(checkRef) {
                    width = Dimension.value(76.dp)
                    height = Dimension.fillToConstraints
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                }
                .clickable(
                    indication = ripple(bounded = false, radius = rippleRadius),
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = {
                        val itemId = product.itemId
                        if (itemId != null && !itemId.isBlank()) {
                            // The current ids are copied into a new list and assigned back, so
                            // selectedIds always receives a fresh list value. With no value
                            // yet, the edit starts from an empty list. The ids and the
                            // selectedProducts map are changed together, keeping them in step.
                            val selectedIds = productSearchViewModel.selectedIds.value?.toMutableList()
                                ?: ArrayList()
                            // Selection is limited to ten products
                            if (selectedIds.contains(itemId)) {
                                // Deselect: the id and its map entry are both dropped, then the
                                // new list is posted.
                                selectedIds.remove(itemId)
                                productSearchViewModel.productMap.remove(itemId)
                                productSearchViewModel.selectedIds.value = selectedIds
                            } else if (selectedIds.size < 10) {
                                selectedIds.add(itemId)
                                productSearchViewModel.productMap[itemId] = product
                                productSearchViewModel.selectedIds.value = selectedIds
                            }
                        }
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            val selectedIdsSource = productSearchViewModel.selectedIds.observeAsState(emptyList())
            val selectedIds = remember { selectedIdsSource }
            // The badge shows the product's 1-based position in selectedIds, i.e. selection order.
            // Example: with [a, b, c], removing a makes b show 1 and c show 2.
            val selectionIndex = remember {
                derivedStateOf {
                    selectedIds.value.indexOf(product.itemId)
                }
            }
            // indexOf gives -1 for an id that is not selected, which selects the plain unselected
            // icon.
            if (selectionIndex.value >= 0) {
                Box(
                    modifier = Modifier
                        .size(badgeSize)
                        .background(RakutenColor.tuftsBlue, CircleShape)
                ) {
                    Text(
                        text = (selectionIndex.value + 1).toString(),
                        modifier = Modifier
                            .wrapContentSize()
                            .align(Alignment.Center),
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 18.sp,
                        maxLines = 1
                    )
                }
            } else {
                Image(
                    painter = painterResource(R.drawable.ic_chat_product_unselected),
                    contentDescription = null,
                    modifier = Modifier.size(badgeSize)
                )
            }
        }
        // A null adultFlag is treated as false.
        ProductImage(
            Modifier.constrainAs(imageRef) {
                width = Dimension.value(72.dp)
                height = Dimension.value(72.dp)
                top.linkTo(parent.top, 12.dp)
                bottom.linkTo(parent.bottom, 12.dp)
                start.linkTo(checkRef.end)
            },
            product.imageUrl,
            4,
            adultFlag = product.adultFlag ?: false
        )
        // Fills the space from 8.dp after the image to 16.dp before the end, and between the 12.dp
        // top and bottom margins.
        Column(
            modifier = Modifier.constrainAs(infoRef) {
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
                top.linkTo(parent.top, 12.dp)
                bottom.linkTo(parent.bottom, 12.dp)
                start.linkTo(imageRef.end, 8.dp)
                end.linkTo(parent.end, 16.dp)
            }
        ) {
            Text(
                text = product.name,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = colorResource(R.color.chat_color_text),
                fontSize = 16.sp,
                lineHeight = 21.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            val price = product.price
            // The full price is appended first, then spans are laid over it. Example: for price
            // "1200 X" with currency label "X", the range 5..6 gets red 14.sp text. Each
            // occurrence of either label is styled, not only the first.
            val priceText = buildAnnotatedString {
                append(price)
                val currencyLabel = stringResource(R.string.price_currency_label)
                val taxLabel = stringResource(R.string.price_tax_included_label)
                highlightMatches(price, currencyLabel, 0) { start, end ->
                    addStyle(
                        SpanStyle(
                            color = RakutenColor.primaryRed,
                            fontSize = 14.sp
                        ),
                        start,
                        end
                    )
                }
                highlightMatches(price, taxLabel, 0) { start, end ->
                    addStyle(
                        SpanStyle(
                            color = RakutenColor.primaryRed,
                            fontSize = 12.sp,
                            letterSpacing = 0.5.sp
                        ),
                        start,
                        end
                    )
                }
            }
            Text(
                text = priceText,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 8.dp),
                color = colorResource(R.color.action_button_primary),
                fontSize = 18.sp,
                lineHeight = 23.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // Omitted for the last row. The rule starts under the image, not at the row's start edge.
        if (showDivider) {
            divider(
                Modifier.constrainAs(dividerRef) {
                    width = Dimension.fillToConstraints
                    bottom.linkTo(parent.bottom)
                    start.linkTo(imageRef.start)
                    end.linkTo(parent.end)
                }
            )
        }
    }
}

/**
 * Calls onMatch with the start (inclusive) and end (exclusive) of each non-overlapping occurrence
 * of search in text, from startIndex onward. Each match restarts the search at its end. Example:
 * text "abab", search "ab" yields (0,2) then (2,4). The recursion depth equals the number of
 * matches.
 */
fun highlightMatches(text: String, search: String, startIndex: Int, onMatch: (Int, Int) -> Unit) {
    val nextIndex = text.indexOf(search, startIndex)
    if (nextIndex != -1) {
        val end = nextIndex + search.length
        onMatch(nextIndex, end)
        // A match that ends at the last character ends the search without another indexOf call.
        if (end < text.length) {
            highlightMatches(text, search, end, onMatch)
        }
    }
}

/**
 * Wraps the product panel in MaterialTheme so its material3 parts get theme defaults, and passes
 * the callbacks straight through.
 */
@Composable
fun screenContent(
    chatRole: ChatRole,
    onDismiss: () -> Unit,
    onProductSelected: (Product) -> Unit,
    onCancel: () -> Unit
) {
    MaterialTheme {
        ProductPanelContent(
            onDismiss = onDismiss,
            onCancel = onCancel,
            chatRole = chatRole,
            onProductSelected = onProductSelected
        )
    }
}

/**
 * Two sort tabs with no indicator and no divider, so the selected look comes only from each tab's
 * label content.
 */
@Composable
fun tabRow(
    selectedSortOrder: MutableState<SortType>,
    modifier: Modifier,
    onSelected: (SortType) -> Unit
) {
    // The highlighted tab is local state starting at 0, independent of the initial value of
    // selectedSortOrder.
    val selectedIndex = remember {
        mutableStateOf(0)
    }
    val sortOrder = remember {
        selectedSortOrder
    }
    TabRow(
        selectedTabIndex = selectedIndex.value,
        modifier = modifier,
        containerColor = Color.White,
        indicator = {},
        divider = {}
    ) {
        for (value in 0 until 2) {
            val selected = selectedIndex.value == value
            // The click handler is rebuilt only when the tab index or onSelected changes. It gets
            // the same selectedIndex and sortOrder states that the label reads.
            val onTabClick = remember(value, onSelected) {
                SortOptionSelector(value, onSelected, selectedIndex, sortOrder)
            }
            Tab(
                selected = selected,
                onClick = onTabClick,
                text = {
                    ComposableLabelContent(value, selectedIndex, sortOrder)
                }
            )
        }
    }
}

/**
 * The send button is enabled only when at least one product is selected. Its label formats the
 * current count together with 10, the same limit the rows enforce.
 */
@Composable
fun selectionButton(modifier: Modifier, onClick: () -> Unit) {
    val productSearchViewModel: ProductSearchViewModel = viewModel()
    val selectedIdsSource = productSearchViewModel.selectedIds.observeAsState(emptyList())
    val selectedIds = remember { selectedIdsSource }
    val selectedCount = remember {
        derivedStateOf {
            selectedIds.value.size
        }
    }
    val hasSelection = selectedCount.value > 0
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = hasSelection,
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = RakutenColor.primaryRed,
            disabledContainerColor = RakutenColor.brightGray
        ),
        contentPadding = PaddingValues(12.dp)
    ) {
        Text(
            text = stringResource(
                R.string.chat_send_products_format,
                selectedCount.value,
                10
            ),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            color = colorResource(
                if (selectedCount.value > 0) {
                    R.color.white
                } else {
                    R.color.action_button_accent_text
                }
            ),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * A header row with a back arrow at the start and a bold, single-line, ellipsized message at the
 * bottom centre. Tapping the arrow calls onClick.
 */
@Composable
fun emptyState(
    message: String,
    modifier: Modifier,
    onClick: () -> Unit
) {
    Box(modifier = modifier) {
        Image(
            painter = painterResource(R.drawable.ic_navigate_back),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 16.dp, top = 8.dp, bottom = 12.dp)
                .size(24.dp)
                .clickable(
                    indication = ripple(bounded = false, radius = 16.dp),
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = { onClick() }
                )
        )
        val messageStyle = TextStyle(
            color = colorResource(R.color.chat_color_text),
            fontSize = 18.sp
        )
        Text(
            text = message,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(top = 9.dp, bottom = 12.dp),
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = messageStyle
        )
    }
}
