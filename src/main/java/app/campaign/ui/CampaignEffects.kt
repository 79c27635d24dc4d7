/*
 * Compose side effects for the shop campaign screen that turn state changes into one-shot actions:
 * snackbars, error dialogs and analytics events. Each effect is a LaunchedEffect keyed on its
 * input, so it runs when the key first appears or changes and not on a plain recomposition. The
 * snackbars follow one pattern: the content is written into a shared MutableState of
 * CompoundMessage, then showSnackbar is called with an empty string. The host's snackbar must
 * therefore draw its content from that state and not from the message text.
 */
package app.campaign.ui

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.errordialog.NetworkErrorHandler
import app.product.Item
import app.product.image.CompoundMessage
import app.search.model.ItemPage
import app.search.model.SearchDoc
import app.tracking.AnalyticsTracker
import telredex.AddToBundleResult
import com.valvilio.shopping.R
import com.valvilio.shopping.campaigns.model.GeneralCampaign
import com.valvilio.shopping.category.MallCategoryRepository
import java.util.Currency
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/**
 * Starts a CampaignStatusObserver for the view model and lifecycle owner, giving it the same
 * snackbar state and host that the other effects use.
 */
@Composable
internal fun CampaignSnackBarEffect(
    shopCampaignViewModel: ShopCampaignScreenViewModel,
    snackBarTypeState: MutableState<CompoundMessage?>,
    snackbarHostState: SnackbarHostState,
    coroutineScope: CoroutineScope,
) {
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current
    // Keyed on both the view model and the lifecycle owner; if either changes, the running effect
    // is cancelled and a new observer is built and started.
    LaunchedEffect(
        shopCampaignViewModel,
        lifecycle,
    ) {
        CampaignStatusObserver(
            shopCampaignViewModel,
            lifecycle,
            context,
            snackBarTypeState,
            snackbarHostState,
            coroutineScope,
        ).observe()
    }
}

/**
 * Shows a warning snackbar for two AddToBundleResult values, then reports the result as consumed.
 */
@Composable
internal fun SnackBarEffect(
    result: AddToBundleResult?,
    snackBarTypeState: MutableState<CompoundMessage?>,
    snackBarHostState: SnackbarHostState,
    onConsumed: () -> Unit,
) {
    val context = LocalContext.current
    // Keyed on result, so the same result value does not trigger twice; a null result does
    // nothing.
    LaunchedEffect(key1 = result) {
        result?.let { addResult ->
            val message = when (addResult) {
                AddToBundleResult.LIMIT_REACHED ->
                    context.getString(R.string.mylist_bundle_error_full)
                AddToBundleResult.DISCOUNT_NOT_APPLICABLE ->
                    context.getString(R.string.bundle_error_discount_not_applicable, 20)
                else -> null
            }
            // Any other result shows nothing and does not call onConsumed, so the caller keeps
            // that result.
            if (message != null) {
                snackBarTypeState.value = CompoundMessage.CenterTextMessage(
                    R.drawable.ic_warning_gray_black_24, message,
                )
                // showSnackbar suspends until the snackbar is dismissed, so onConsumed runs only
                // after it has left the screen; if the effect is cancelled first, onConsumed is
                // never reached.
                snackBarHostState.showSnackbar(message = "")
                onConsumed()
            }
        }
    }
}

/**
 * Passes a non-null error to onShowErrorDialog each time the error value changes.
 */
@Composable
internal fun ErrorDialogEffect(
    error: NetworkErrorHandler?,
    onShowErrorDialog: (NetworkErrorHandler) -> Unit,
    onTokenExpired: () -> Unit,
) {
    LaunchedEffect(key1 = error) {
        error?.let(onShowErrorDialog)
    }
}

/**
 * Records analytics when a page of campaign items arrives: a view_promotion ecommerce event for
 * each qualifying page, and onTrackPageView only for the first non-empty page.
 */
@Composable
internal fun TrackPageView(
    itemPage: ItemPage?,
    campaign: GeneralCampaign,
    affiliation: String?,
    onStopLatencyTracker: () -> Unit,
    onTrackPageView: (List<SearchDoc>) -> Unit,
) {
    // Ensures the page view callback fires only once.
    val trackingHandled = remember { mutableStateOf(false) }
    LaunchedEffect(key1 = itemPage) {
        // A null page is ignored; each non-null page stops the latency tracker, even when it has
        // no items.
        itemPage?.let { page ->
            onStopLatencyTracker()
            val docs = page.items
            // Empty pages log nothing and do not count as the tracked page view.
            if (docs.isNotEmpty()) {
                // The promotion event needs a non-empty campaign name and affiliation; without
                // them it is skipped, but onTrackPageView below still runs.
                campaign.name?.value?.let { campaignName ->
                    if (campaignName.isNotEmpty() && affiliation != null && affiliation.isNotEmpty()) {
                        val products =
                            docs.mapNotNull { doc ->
                                val itemCode = doc.shopUrl.orEmpty()
                                val merchantCode = doc.baseSku
                                // Docs without a shop URL or base SKU are dropped, so products can
                                // be shorter than docs or even empty.
                                if (itemCode.isNotEmpty() && merchantCode != null && merchantCode.isNotEmpty()) {
                                    // shopUrlAndSKU joins both codes with an underscore, e.g. shop
                                    // URL "abc" and SKU "12" give "abc_12".
                                    Item(
                                        shopUrlAndSKU = "${itemCode}_$merchantCode",
                                        name = doc.name.orEmpty(),
                                        brand = doc.shopName.orEmpty(),
                                        categories =
                                            MallCategoryRepository
                                                .getCategoryNameMap(
                                                    doc.categoryId(),
                                                ),
                                        variants = emptyList(),
                                        shopUrl = itemCode,
                                        price = AnalyticsTracker.parsePrice(doc.price),
                                        currency =
                                            Currency.getInstance(Locale.TAIWAN).currencyCode,
                                    )
                                } else {
                                    null
                                }
                            }
                        // Logged on every qualifying page, not just the first, because no flag
                        // guards it.
                        AnalyticsTracker.logEcommerceEvent(
                            itemWithParams =
                                mapOf(
                                    "currency" to Currency.getInstance(Locale.TAIWAN).currencyCode,
                                    "promotion_name" to campaignName,
                                    "creative_slot" to "campaign_detail",
                                    "affiliation" to affiliation,
                                    "screen_name" to "shop_campaign",
                                ),
                            items = products,
                            request = "view_promotion",
                        )
                    }
                }
                // trackingHandled is remembered across recompositions, so later pages skip this;
                // it resets only when the composable leaves the composition.
                if (!trackingHandled.value) {
                    onTrackPageView(docs)
                    trackingHandled.value = true
                }
            }
        }
    }
}
