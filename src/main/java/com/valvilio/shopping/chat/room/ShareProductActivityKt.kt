/*
 * Builds a Compose screen for picking products to share: a title bar with back action, a search
 * box, two sort tabs, a paged product list with numbered selection badges, and a submit button.
 * Each composable gets its ShareProductViewModel through viewModel(), which returns the instance
 * held by the nearest ViewModelStoreOwner, so they all share it. User input flows into the view
 * model: searching calls updateKeyword, a sort tab calls updateSortType, and reaching the list end
 * calls updateTargetPageNumber. The list observes productListUiState, and the badges and submit
 * button observe selectedProductItemIdOrder.
 */
package com.valvilio.shopping.chat.room

import android.app.Activity
import android.view.MotionEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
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
import com.valvilio.shopping.R
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.chat.Product
import com.valvilio.shopping.common.showGenericError
import com.valvilio.shopping.common.ui.OnClickSearchBox
import com.valvilio.shopping.common.ui.editableSearchBox
import com.valvilio.shopping.common.ui.searchTextBox
import com.valvilio.shopping.common.ui.theme.RakutenColor
import com.valvilio.shopping.common.ui.widget.productImageCard
import com.valvilio.shopping.search.filter.SortType

/**
 * Renders the search result from the view model. It draws nothing until the first UI state
 * arrives, shows a centred message for an empty list, and otherwise shows a lazy list that asks
 * for the next page once its last item is composed.
 */
@Composable
private fun ProductSearchResult(
    modifier: Modifier,
    onProductClick: (Product) -> Unit,
    onScrollToEnd: (Int) -> Unit
) {
    val viewModel: ShareProductViewModel = viewModel()
    val productListUiState = viewModel.productListUiState.observeAsState()
    val isError = viewModel.error.observeAsState(false)
    // Runs on every recomposition while the error flag is true; if the context is not an Activity,
    // the safe cast yields null and nothing is shown.
    if (isError.value == true) (LocalContext.current as? Activity)?.showGenericError()
    val uiState by remember { productListUiState }
    // observeAsState without an initial value yields null until the LiveData emits, so the
    // function returns early and composes nothing until then.
    val receivedUiState = uiState ?: return
    val productList = receivedUiState.productList
    // A positive diffCount is the only condition, besides the loading guard, that lets the last
    // item request more results.
    val diffCount = receivedUiState.diffCount
    if (productList.isEmpty()) Box(modifier.background(RakutenColor.antiFlashWhite)) {
        Text(
            stringResource(R.string.chat_search_summary_display_text_no_result_found_text),
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .wrapContentHeight(),
            color = RakutenColor.charcoalGray,
            fontSize = 17.sp,
            textAlign = TextAlign.Center,
            lineHeight = 22.sp,
        )
    } else {
        val listState = rememberLazyListState()
        // Keyed on productList, so a newly delivered list resets the guard to false; at most one
        // onScrollToEnd call is made per list instance.
        var loading by remember(productList) { mutableStateOf(false) }
        LaunchedEffect(productList) {
            // Only lists of 10 or fewer items jump back to the first item. A longer list, for
            // example 20 items after another page is appended, keeps the user's scroll position.
            if (productList.size <= 10) {
                listState.scrollToItem(0)
            }
        }
        LazyColumn(
            modifier = modifier,
            state = listState,
        ) {
            // Items are keyed by position rather than by product, so an item's saved state follows
            // its index when the list changes.
            itemsIndexed(productList, key = { index, _ -> index }) { index, product ->
                SelectableProductItem(
                    product = product,
                    showDivider = index < productList.lastIndex,
                    onProductClick = onProductClick
                )
                // For example, with 10 items and diffCount 5, composing index 9 sets the guard and
                // calls onScrollToEnd(10). The page turns that into updateTargetPageNumber(11).
                if (index == productList.lastIndex && diffCount > 0 && !loading) {
                    // The guard is set before the call, so a recomposition of the same last item
                    // cannot send a second request for the same list.
                    loading = true
                    onScrollToEnd(productList.size)
                }
            }
        }
    }
}

/**
 * Draws one product row: a selection badge, the product image, and the name and price. Tapping the
 * row without a ripple reports the product to onProductClick, while tapping the badge toggles
 * selection in the shared view model.
 */
@Composable
private fun SelectableProductItem(
    product: Product,
    showDivider: Boolean,
    onProductClick: (Product) -> Unit
) {
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = remember(product, onProductClick) { { onProductClick(product) } },
            )
    ) {
        val (selectionIndicatorRef, imageRef, nameAndPriceRef, dividerRef) = createRefs()
        // The sizes are given in sp and converted to dp, so the badge and its ripple grow with the
        // user's font scale.
        val selectionIndicatorSize = with(LocalDensity.current) { 28.sp.toDp() }
        val rippleRadius = with(LocalDensity.current) { 20.sp.toDp() }
        val viewModel: ShareProductViewModel = viewModel()
        Box(modifier = Modifier
            .constrainAs(selectionIndicatorRef) {
                top.linkTo(parent.top, margin = 12.dp)
                start.linkTo(parent.start, margin = 12.dp)
            }
            .clickable(
                indication = rememberRipple(bounded = false, radius = rippleRadius),
                interactionSource = remember { MutableInteractionSource() },
                onClick = { viewModel.selectOrUnselectItem(product) },
            ),
            contentAlignment = Alignment.Center,
        ) {
            val selectedProductItemIdOrderState = viewModel.selectedProductItemIdOrder.observeAsState(emptyList())
            val selectedProductItemIdOrder by remember { selectedProductItemIdOrderState }
            // Gives the product's position in the selection order, or -1 when it is not selected.
            // It is recomputed whenever the observed order list changes.
            val selectedOrder by remember(product.id) { derivedStateOf { selectedProductItemIdOrder.indexOf(product.id) } }
            // For example, with a selection order of [a, b, c], product b gets selectedOrder 1 and
            // its badge reads "2". An unselected product shows the empty circle image instead.
            if (selectedOrder >= 0) Box(modifier = Modifier
                .size(selectionIndicatorSize)
                .background(RakutenColor.tuftsBlue, CircleShape), contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    "${selectedOrder + 1}",
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.Center),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 18.sp,
                    maxLines = 1,
                )
            } else Image(
                painter = painterResource(id = R.drawable.icon_chat_person_info_empty),
                contentDescription = null,
                modifier = Modifier.size(selectionIndicatorSize)
            )
        }
        // A null adultFlag is treated as false.
        productImageCard(
            modifier = Modifier
                .constrainAs(imageRef) {
                    top.linkTo(parent.top, margin = 12.dp)
                    start.linkTo(selectionIndicatorRef.end, margin = 12.dp)
                },
            imageUrl = product.imageUrl,
            roundRatio = 4,
            isOnForbiddenList = product.adultFlag ?: false,
        )
        Column(modifier = Modifier.constrainAs(nameAndPriceRef) {
            top.linkTo(imageRef.top)
            start.linkTo(imageRef.end, margin = 12.dp)
            end.linkTo(parent.end, margin = 12.dp)
            // The column is stretched between the image and the parent's end, which gives the
            // two-line name and the one-line price a fixed width to ellipsize within.
            width = Dimension.fillToConstraints
        }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            val productName = product.name
            Text(
                productName,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = colorResource(id = R.color.text_color_888888),
                fontSize = 16.sp,
                lineHeight = 21.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            val productPrice = product.price
            Text(
                buildAnnotatedString {
                    // The full price string is appended first, and then each occurrence of the
                    // currency text is restyled to 14sp and the tax-included text to 12sp. The
                    // remaining characters keep the Text's 18sp.
                    append(productPrice)
                    val currencyText = stringResource(id = R.string.text_price_currency)
                    val taxIncludedText = stringResource(id = R.string.text_price_tax_included)
                    forEachOccurrence(productPrice, currencyText) { start, end ->
                        addStyle(SpanStyle(fontSize = 14.sp), start, end)
                    }
                    forEachOccurrence(productPrice, taxIncludedText) { start, end ->
                        addStyle(SpanStyle(fontSize = 12.sp), start, end)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 8.dp),
                color = colorResource(id = R.color.text_color_main_red),
                fontSize = 18.sp,
                lineHeight = 23.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        // Only the top is constrained, to the image's bottom. The last row gets no divider.
        if (showDivider) HorizontalDivider(modifier = Modifier.constrainAs(dividerRef) {
            top.linkTo(imageRef.bottom)
        })
    }
}

/**
 * Calls [action] with the start and end index of every occurrence of [target] in [text],
 * searching from [startIndex] onwards.
 */
private fun forEachOccurrence(text: String, target: String, startIndex: Int = 0, action: (Int, Int) -> Unit) {
    // Works recursively, and each call resumes searching at the end of the previous match, so
    // matches never overlap.
    val start = text.indexOf(target, startIndex)
    if (start == -1) return
    // The end index is exclusive. For text "ab-ab" and target "ab", the calls receive (0, 2) and
    // then (3, 5).
    val end = target.length + start
    action(start, end)
    // When a match ends exactly at the text's end, no further search is made. In the example
    // above, end 5 equals length 5, so the recursion stops.
    if (end < text.length) forEachOccurrence(text, target, end, action)
}

/**
 * Public entry point for the screen. It lays out the child composables in a ConstraintLayout,
 * forwards back, product-click and submit actions to the caller, and routes search, sort and
 * paging input into the shared view model.
 */
@ExperimentalComposeUiApi
@Composable
fun ShareProductPage(
    chatRole: ChatRole = ChatRole.SHOPPER,
    onBackPressed: () -> Unit,
    onProductClick: (Product) -> Unit,
    onSubmitClick: () -> Unit,
) {
    MaterialTheme {
        val localFocusManager = LocalFocusManager.current
        // A plain local variable, not Compose state. onGloballyPositioned writes it and the touch
        // filter below reads it, so updating it never causes a recomposition.
        var searchBoxBounds: Rect? = null
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .pointerInteropFilter { event ->
                    // A touch outside the search box drops its focus
                    val bounds = searchBoxBounds
                    // Only a press that lands outside the search box's bounds clears focus. Until
                    // the box has been positioned, bounds is null and no press clears focus.
                    if (event.action == MotionEvent.ACTION_DOWN && bounds != null && !bounds.contains(Offset(event.x, event.y))) {
                        localFocusManager.clearFocus()
                    }
                    // Returning false leaves the event unconsumed, so the children still receive
                    // the touch after focus is cleared.
                    false
                }
        ) {
            val (titleBarRef, lineRef, searchBoxRef, sortTypeRef, productSearchResultRef, submitButtonRef) = createRefs()
            // The keyword starts empty and is reset whenever chatRole changes.
            val keywordState = remember(chatRole) { mutableStateOf("") }
            val sortTypeState = remember { mutableStateOf(SortType.DEFAULT) }
            val focusRequester = remember { FocusRequester() }
            val viewModel: ShareProductViewModel = viewModel()
            TitleBar(
                title = stringResource(id = R.string.chat_room_header_view_text_product_select_title),
                modifier = Modifier
                    .constrainAs(titleBarRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                onBackPressed = onBackPressed,
            )
            HorizontalDivider(modifier = Modifier.constrainAs(lineRef) {
                top.linkTo(titleBarRef.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            })
            FocusableSearchBox(
                keywordState = keywordState,
                modifier = Modifier
                    .constrainAs(searchBoxRef) {
                        top.linkTo(parent.top, margin = 60.dp)
                        start.linkTo(parent.start, margin = 16.dp)
                        end.linkTo(parent.end, margin = 16.dp)
                        width = Dimension.fillToConstraints
                    }
                    .height(30.dp)
                    .onGloballyPositioned { searchBoxBounds = it.boundsInRoot() },
                focusRequester = focusRequester,
                onClickSearchBox = object : OnClickSearchBox {},
                onSearchClick = { viewModel.updateKeyword(it) },
            )
            SortTabs(
                sortTypeState, modifier = Modifier
                    .constrainAs(sortTypeRef) {
                        top.linkTo(searchBoxRef.bottom, margin = 12.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .fillMaxWidth(),
                onSortTypeChanged = { viewModel.updateSortType(it) },
            )
            ProductSearchResult(
                modifier = Modifier
                    .constrainAs(productSearchResultRef) {
                        top.linkTo(sortTypeRef.bottom, margin = 12.dp)
                        bottom.linkTo(parent.bottom)
                        height = Dimension.fillToConstraints
                    }
                    .fillMaxWidth()
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {},
                onProductClick = onProductClick,
                onScrollToEnd = { viewModel.updateTargetPageNumber(it + 1) }
            )
            SubmitButton(
                modifier = Modifier
                    .constrainAs(submitButtonRef) {
                        top.linkTo(parent.top, margin = 8.dp)
                        end.linkTo(parent.end, margin = 8.dp)
                    }
                    .width(105.dp)
                    .height(40.dp),
                onClick = onSubmitClick,
            )
        }
    }
}

/**
 * Title bar with a back icon at the start, which has an unbounded 16dp ripple and calls
 * onBackPressed, and a bold single-line title aligned to the bottom centre.
 */
@Composable
private fun TitleBar(title: String, modifier: Modifier, onBackPressed: () -> Unit = {}) {
    Box(modifier) {
        Image(
            painter = painterResource(id = R.drawable.icon_back),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 16.dp, top = 8.dp, bottom = 12.dp)
                .size(24.dp)
                .clickable(
                    indication = rememberRipple(bounded = false, radius = 16.dp),
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = { onBackPressed() },
                )
        )
        Text(
            title,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(top = 9.dp, bottom = 12.dp),
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(color = colorResource(id = R.color.text_color_888888), fontSize = 18.sp),
        )
    }
}

@Composable
private fun HorizontalDivider(modifier: Modifier = Modifier) {
    Divider(modifier, color = colorResource(id = R.color.divider), thickness = 1.dp)
}

/**
 * The submit button is enabled only while at least one product is selected. Its label is formatted
 * from the selected count and the number 10.
 */
@Composable
private fun SubmitButton(modifier: Modifier, onClick: () -> Unit) {
    val viewModel: ShareProductViewModel = viewModel()
    val selectedProductItemIdOrderState = viewModel.selectedProductItemIdOrder.observeAsState(emptyList())
    val selectedProductItemIdOrder by remember { selectedProductItemIdOrderState }
    // Derived from the observed selection order. For example, three selected ids give a count of
    // 3, which enables the button with white text. An empty selection disables the button and
    // switches the text to grey.
    val selectedCount by remember { derivedStateOf { selectedProductItemIdOrder.size } }
    val canSubmit = selectedCount > 0
    Button(
        modifier = modifier,
        onClick = onClick,
        enabled = canSubmit,
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = RakutenColor.primaryRed, disabledBackgroundColor = RakutenColor.brightGray),
        contentPadding = PaddingValues(12.dp),
        elevation = null,
    ) {
        Text(stringResource(id = R.string.chat_product_selection_screen_button_submit_text, selectedCount, 10),
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            color = colorResource(id = if (selectedCount > 0) R.color.white else R.color.matterhorn_gray),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Shows a read-only search box first. Once that box reports a search or a keyword click, isFocused
 * becomes true, and since it is only ever set to true here, the editable box bound to keywordState
 * stays shown from then on.
 */
@Composable
private fun FocusableSearchBox(
    keywordState: MutableState<String>,
    modifier: Modifier,
    focusRequester: FocusRequester,
    onClickSearchBox: OnClickSearchBox,
    onSearchClick: (String) -> Unit) {
    Box(modifier) {
        var isFocused by remember { mutableStateOf(false) }
        val production = RakutenColor
        if (isFocused) {
            // Delegates to the caller's keywordState, so typing, searching and clicking all write
            // straight into the page's keyword state.
            var currentKeyword by remember { keywordState }
            val focusManager = LocalFocusManager.current
            // A plain local reset to false on each recomposition and updated by onFocusChanged. It
            // decides whether the listener's onSearch forwards to the outer onClickSearchBox.
            var searchBoxFocused = false
            editableSearchBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .onFocusChanged {
                        searchBoxFocused = it.isFocused
                        if (searchBoxFocused) onClickSearchBox.onKeywordClick(currentKeyword)
                    },
                style = TextStyle(color = production.sonicSilver, fontSize = 14.sp),
                keyword = currentKeyword,
                hint = stringResource(id = R.string.keyword_serch_box_text_input_hint_sample_text),
                placeholderStyle = TextStyle(color = production.silverGray, fontSize = 14.sp),
                boxFillColor = production.antiFlashWhite,
                prefixGoogleSearchIcon = true,
                focusRequester = focusRequester,
                listener = object : OnClickSearchBox {
                    // Stores the keyword, then forwards it to the outer listener only when the
                    // field is not focused. The separate onClick path clears focus and sends the
                    // keyword to the view model through onSearchClick.
                    override fun onSearch(keyword: String) {
                        super.onSearch(keyword)
                        currentKeyword = keyword
                        if (!searchBoxFocused) onClickSearchBox.onSearch(keyword)
                    }
                },
                onClick = {
                    currentKeyword = it
                    focusManager.clearFocus(force = true)
                    onSearchClick(it)
                },
                onValueChange = { currentKeyword = it }
            )
        } else searchTextBox(style = TextStyle(color = production.silverGray, fontSize = 14.sp),
            hint = stringResource(id = R.string.keyword_serch_box_text_input_hint_sample_text),
            listener = object : OnClickSearchBox {
                // Either a search or a keyword click on the read-only box switches the component
                // to editable mode.
                override fun onSearch(keyword: String) {
                    super.onSearch(keyword)
                    isFocused = true
                }

                override fun onKeywordClick(keyword: String) {
                    super.onKeywordClick(keyword)
                    isFocused = true
                }
            },
            boxFillColor = production.antiFlashWhite,
            borderColor = production.spanishGray
        )
    }
}

/**
 * Two tabs: index 0 maps to DEFAULT and index 1 to PRICE_ASD. The selected index is held locally
 * and starts at 0 whatever sortTypeState holds. A tap updates the index and the shared state, then
 * reports the new sort type.
 */
@Composable
private fun SortTabs(sortTypeState: MutableState<SortType>, modifier: Modifier, onSortTypeChanged: (SortType) -> Unit) {
    var tabIndex by remember { mutableStateOf(0) }
    var sortType by remember { sortTypeState }
    TabRow(selectedTabIndex = tabIndex, modifier = modifier, indicator = {}, divider = {}, backgroundColor = Color.White) {
        for (i in 0..1) Tab(selected = tabIndex == i, onClick = remember(i, onSortTypeChanged) {
            {
                tabIndex = i
                // Indexes other than 0 and 1 cannot occur in the loop but fall back to DEFAULT.
                sortType = when (i) {
                    0 -> SortType.DEFAULT
                    1 -> SortType.PRICE_ASD
                    else -> SortType.DEFAULT
                }
                onSortTypeChanged(sortType)
            }
        }, text = {
            Text("${if (i == 0) SortType.DEFAULT else SortType.PRICE_ASD}", fontSize = 12.sp, color = colorResource(id = if (tabIndex == i) R.color.blue_2 else R.color.matterhorn_gray))
        })
    }
}
