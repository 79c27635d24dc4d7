package app.chat.ui

import androidx.compose.ui.Modifier
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.chat.Product
import composeutil.ComposerGroups
import constraints.ConstrainScope
import constraints.LayoutScope
import extras.CreationExtras
import focus.FocusManager
import focus.FocusRequester
import kotlin.jvm.internal.Ref
import resources.StringResources
import runtime.Composer
import runtime.Effects
import runtime.MutableState
import runtime.SnapshotStates
import search.SortOrder
import viewmodelcompose.LocalOwners
import viewmodelcompose.ViewModelFactories

/**
 * Lays out the product search panel inside a constraint layout: a back button, dividers, the
 * search field, a close button, the sort options and the result list.
 */
class ChatRoomContent(
    private val holder: LayoutScope,
    private val onBack: () -> Unit,
    private val onRetry: () -> Unit,
    private val onClose: () -> Unit,
    private val keyboard: FocusManager,
    private val chatRole: ChatRole,
    private val onSend: (Product) -> Unit,
    private val pendingText: Ref.ObjectRef<*>
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips the whole body when the masked change bits show no change and the composer can
        // skip.
        if ((changed and 0xb xor 2) == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val refs = holder
            // The scope is reset on every composition so references from earlier passes do not
            // pile up.
            holder.reset()
            composer.startReplaceGroup(-1234291643)
            composer.startReplaceGroup(1622746696)
            // The input text state is created once with an empty string and then reused across
            // recompositions.
            val currentInputValue = composer.rememberedValue().let {
                if (it === Composer.Markers.EMPTY) {
                    SnapshotStates.mutableStateOf("").also { composer.updateRememberedValue(it) }
                } else it
            } as MutableState
            // The next slot keeps the same input state instance
            val inputText = ComposerGroups.nextGroupValue(1622748578, composer).let {
                if (it === Composer.Markers.EMPTY) {
                    currentInputValue.also { composer.updateRememberedValue(it) }
                } else it
            } as MutableState
            // Sort order starts as RELEVANCE and lives as long as this group.
            val sortOption = ComposerGroups.nextGroupValue(1622750456, composer).let {
                if (it === Composer.Markers.EMPTY) {
                    SnapshotStates.mutableStateOf(SortOrder.RELEVANCE).also { composer.updateRememberedValue(it) }
                } else it
            } as MutableState
            composer.endReplaceGroup()
            composer.startReplaceableGroup(1729797275)
            val owner = LocalOwners.current(composer)
                ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val extras = if (owner is HasDefaultViewModelProviderFactory) {
                owner.getDefaultViewModelCreationExtras()
            } else {
                CreationExtras.Empty.INSTANCE
            }
            val viewModel = ViewModelFactories.create(ProductSearchViewModel::class, owner, extras, composer)
            composer.endReplaceableGroup()
            val productSearchViewModel = viewModel as ProductSearchViewModel
            val chatRoomContent = Unit
            composer.startReplaceGroup(1622755582)
            // The search effect is rebuilt only when the view model instance changes; the effect
            // then relaunches with it as its key.
            val changedViewModel = composer.changedInstance(productSearchViewModel).let { it1 ->
                val value = composer.rememberedValue()
                if (it1 || value === Composer.Markers.EMPTY) {
                    SearchEffect(productSearchViewModel, sortOption, inputText, null).also { composer.updateRememberedValue(it) }
                } else value
            } as Function2<*, *, *>
            composer.endReplaceGroup()
            Effects.launchedEffect(composer, chatRoomContent, changedViewModel)
            // The references are created in a fixed order; changing the order changes which
            // constraints attach to which component.
            val refs_1 = refs.createRefs().`this$0`
            val menuButton = refs_1.createRef()
            val topAppBar = refs_1.createRef()
            val mainContainer = refs_1.createRef()
            val chatContent = refs_1.createRef()
            val bottomBar = refs_1.createRef()
            val inputArea = refs_1.createRef()
            val resultList = refs_1.createRef()
            val messageList = refs_1.createRef()
            val backString = StringResources.stringResource(2131886295, composer)
            composer.startReplaceGroup(1622767449)
            val currentViewModel = composer.rememberedValue().let {
                if (it === Composer.Markers.EMPTY) {
                    // Back button constraints take no references, so one shared instance is
                    // remembered once.
                    BackButtonConstraints.also { composer.updateRememberedValue(it) }
                } else it
            } as (ConstrainScope) -> Unit
            composer.endReplaceGroup()
            ProductSearchComponents.backButton(0, composer, LayoutScope.constrainAs(Modifier, menuButton, currentViewModel), backString, onRetry)
            composer.startReplaceGroup(1622779070)
            // Each constraint lambda that depends on a sibling reference is recreated when that
            // reference changes, so it never keeps a stale anchor.
            val currentViewModel_2 = composer.changed(menuButton).let { it1 ->
                val value = composer.rememberedValue()
                if (it1 || value === Composer.Markers.EMPTY) {
                    TopDividerConstraints(menuButton).also { composer.updateRememberedValue(it) }
                } else value
            } as (ConstrainScope) -> Unit
            composer.endReplaceGroup()
            ProductSearchComponents.divider(LayoutScope.constrainAs(Modifier, topAppBar, currentViewModel_2), composer, 0)
            composer.startReplaceGroup(1622791446)
            val currentViewModel_3 = composer.changed(topAppBar).let { it1 ->
                val value = composer.rememberedValue()
                if (it1 || value === Composer.Markers.EMPTY) {
                    SearchFieldConstraints(topAppBar).also { composer.updateRememberedValue(it) }
                } else value
            } as (ConstrainScope) -> Unit
            composer.endReplaceGroup()
            // Receives the search field's layout position through pendingText, which the panel's
            // outside-tap handler also holds.
            val mainHeight = SearchFieldPositionCallback(pendingText)
            // Search field padding: 16 horizontally and 12 vertically.
            val mainContainerModifier = androidx.compose.foundation.layout.f_2.d(
                androidx.compose.ui.layout.c_2.a(LayoutScope.constrainAs(Modifier, mainContainer, currentViewModel_3), mainHeight),
                16f,
                12.0f
            )
            val chatContentModifier = FocusRequester()
            val sortPopupState = SearchActionHandler(productSearchViewModel, sortOption)
            composer.startReplaceGroup(1622852801)
            val currentViewModel_4 = composer.changedInstance(productSearchViewModel)
            val currentValue = composer.rememberedValue()
            val chatContentToggle = if (currentViewModel_4 || currentValue === Composer.Markers.EMPTY) {
                SearchQueryHandler(productSearchViewModel, sortOption).also { composer.updateRememberedValue(it) }
            } else currentValue
            val chatContentCallback = chatContentToggle as Function1<*, *>
            composer.endReplaceGroup()
            ProductSearchComponents.searchField(currentInputValue, mainContainerModifier, chatContentModifier, sortPopupState, chatContentCallback, composer, 6)
            composer.startReplaceGroup(1622859298)
            val currentViewModel_5 = composer.changed(messageList).let { it1 ->
                val value = composer.rememberedValue()
                if (it1 || value === Composer.Markers.EMPTY) {
                    // Result divider sits above messageList, which holds the close button.
                    ImageRowConstraints(messageList).also { composer.updateRememberedValue(it) }
                } else value
            } as (ConstrainScope) -> Unit
            composer.endReplaceGroup()
            ProductSearchComponents.divider(LayoutScope.constrainAs(Modifier, resultList, currentViewModel_5), composer, 0)
            composer.startReplaceGroup(1622870259)
            val inputAreaCallback = composer.rememberedValue().let {
                if (it === Composer.Markers.EMPTY) {
                    TextRowConstraints.also { composer.updateRememberedValue(it) }
                } else it
            } as (ConstrainScope) -> Unit
            composer.endReplaceGroup()
            // Close button is pinned to the parent's bottom with 12 of padding all round.
            val inputAreaModifier = androidx.compose.foundation.layout.f_2.c(LayoutScope.constrainAs(Modifier, messageList, inputAreaCallback), 12.0f)
            ProductSearchComponents.closeButton(inputAreaModifier, onClose, composer, 0)
            composer.startReplaceGroup(1622884767)
            val currentViewModel_6 = composer.changed(mainContainer).let { it1 ->
                val value = composer.rememberedValue()
                if (it1 || value === Composer.Markers.EMPTY) {
                    SortBarConstraints(mainContainer).also { composer.updateRememberedValue(it) }
                } else value
            } as (ConstrainScope) -> Unit
            composer.endReplaceGroup()
            val resultListModifier = LayoutScope.constrainAs(Modifier, chatContent, currentViewModel_6)
            composer.startReplaceGroup(1622892420)
            // The send handler depends on the focus manager, the view model and the role, so a
            // change in any of them rebuilds it.
            val currentViewModel_7 = composer.changedInstance(keyboard) or composer.changedInstance(productSearchViewModel) or composer.changed(chatRole)
            val currentValue_2 = composer.rememberedValue()
            val onSendCallback = if (currentViewModel_7 || currentValue_2 === Composer.Markers.EMPTY) {
                val currentRole = chatRole
                val limit = inputText
                val keys = productSearchViewModel
                val details = keyboard
                SortOptionSelectedHandler(details, keys, currentRole, limit).also { composer.updateRememberedValue(it) }
            } else currentValue_2
            val chatViewScroller = onSendCallback as Function1<*, *>
            composer.endReplaceGroup()
            ProductSearchComponents.sortOptions(sortOption, resultListModifier, chatViewScroller, composer, 6)
            composer.startReplaceGroup(1622912350)
            val currentViewModel_8 = composer.changed(chatContent).let { it1 ->
                val value = composer.rememberedValue()
                if (it1 || value === Composer.Markers.EMPTY) {
                    SortDividerConstraints(chatContent).also { composer.updateRememberedValue(it) }
                } else value
            } as (ConstrainScope) -> Unit
            composer.endReplaceGroup()
            val containerModifier = LayoutScope.constrainAs(Modifier, bottomBar, currentViewModel_8)
            ProductSearchComponents.divider(containerModifier, composer, 0)
            composer.startReplaceGroup(1622923275)
            val currentViewModel_9 = composer.changed(bottomBar) or composer.changed(resultList)
            val currentValue_3 = composer.rememberedValue()
            val listUpdateScroller = if (currentViewModel_9 || currentValue_3 === Composer.Markers.EMPTY) {
                ResultListConstraints(bottomBar, resultList).also { composer.updateRememberedValue(it) }
            } else currentValue_3
            val chatViewRecycler = listUpdateScroller as (ConstrainScope) -> Unit
            composer.endReplaceGroup()
            // Bottom padding of 8 only; the mask 7 leaves the other three sides at their defaults.
            val filterModifier = androidx.compose.foundation.layout.f_2.g(
                LayoutScope.constrainAs(Modifier, inputArea, chatViewRecycler),
                0.0f,
                0.0f,
                0.0f,
                8f,
                7
            )
            composer.startReplaceGroup(1622937785)
            val currentViewModel_10 = composer.changedInstance(productSearchViewModel)
            val notifyListener = composer.rememberedValue()
            val watchers = if (currentViewModel_10 || notifyListener === Composer.Markers.EMPTY) {
                ResultListEventHandler(productSearchViewModel, sortOption, inputText).also { composer.updateRememberedValue(it) }
            } else notifyListener
            val wrapper = watchers as Function1<*, *>
            composer.endReplaceGroup()
            ProductSearchComponents.resultList(filterModifier, onSend, wrapper, composer, 0)
            // Closes the outer replace group opened at the top of this branch; the start and end
            // calls must stay balanced.
            composer.endReplaceGroup()
        }
    }
}
