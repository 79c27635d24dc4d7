/*
 * Builds the product and shop information part of a lazy list: invoking it on a LazyListScope adds
 * items in a fixed order. An action item always comes first. The logo, description and review
 * items follow, each only when its input is non-null. Last comes a shipping block with payment and
 * shipping methods, optional return and privacy policy items behind dividers, and a closing spacer
 * row. All inputs are fixed at construction, so new data needs a new instance.
 */
package shop.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.fragment.app.FragmentManager
import app.productdetail.ui.toUriBuilder
import shop.effect.EffectHandle
import shop.model.ShopHeaderModel
import shop.info.ReviewSummary
import shop.top.ShopInfoUiState
import webview.urlloading.ActionHandler

/**
 * Implements (LazyListScope) -> Unit, so an instance can be passed wherever a lazy list content
 * lambda of that type is expected.
 */
internal class ProductInfoBuilder(
    private val productInfo: ShopHeaderModel?,
    private val brandName: String?,
    private val reviewSummary: ReviewSummary?,
    private val shippingInfo: ShopInfoUiState?,
    private val maxPurchase: Int?,
    private val shopName: String?,
    private val onClose: () -> Unit,
    private val clickHandler: ActionHandler,
    private val lifecycleHandle: EffectHandle,
    private val fragmentManager: FragmentManager,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Emitted unconditionally, even when every nullable input is null.
        scope.item {
            ActionItemContent(
                pageInfo = productInfo,
                brandName = maxPurchase,
                selectedOptions = shopName,
                onAction = onClose,
            )
        }

        // The logo URL is turned into a URI before the item is created. The spacer is added only
        // together with the image, so a missing logo leaves no gap.
        productInfo?.shopSummaryLogoImage?.let { imageUrl: String ->
            val uri = imageUrl.toUriBuilder().build()
            scope.item {
                ImageItem(image = uri)
            }
            scope.item(content = ListItemComposables.spacerWithPaddingItem)
        }

        // The brandName value is rendered as the HTML description, with the click handler and
        // effect handle supplied for its web content.
        brandName?.let { brand ->
            scope.item {
                ShopInfoItem(
                    descriptionHtml = brand,
                    webViewClient = clickHandler,
                    webViews = lifecycleHandle
                )
            }
        }

        reviewSummary?.let { summary ->
            scope.item { MerchantItem(reviewSummary = summary) }
        }

        // When shippingInfo is null the whole block is skipped, including the dividers and the
        // final spacer row.
        shippingInfo?.let { uiState ->
            scope.item(content = ListItemComposables.spacerItem)
            scope.item {
                PaymentMethodsItem(
                    supportFragmentManager = fragmentManager,
                    uiState = uiState
                )
            }
            scope.item(content = ListItemComposables.dividerItem)
            scope.item {
                ShippingMethodsItem(
                    supportFragmentManager = fragmentManager,
                    uiState = uiState
                )
            }

            // Requires non-null, non-empty content. For example, "" adds neither the divider nor
            // the item, so no divider is ever left without content below it.
            uiState.returnPolicy?.content?.let { content ->
                if (content.length > 0) {
                    scope.item(content = ListItemComposables.dividerItemB)
                    scope.item {
                        ReturnPolicyItem(
                            supportFragmentManager = fragmentManager,
                            uiState = uiState
                        )
                    }
                }
            }

            // Same rule as the return policy, with its own divider style: an empty template adds
            // nothing.
            uiState.templateContent?.let { template ->
                if (template.isNotEmpty()) {
                    scope.item(content = ListItemComposables.dividerItemC)
                    scope.item {
                        PrivacyPolicyItem(
                            supportFragmentManager = fragmentManager,
                            uiState = uiState
                        )
                    }
                }
            }

            // Always closes the shipping block, whether or not the optional policy items were
            // added.
            scope.item(content = ListItemComposables.spacerRowItem)
        }
    }
}
