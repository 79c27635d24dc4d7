/*
 * Shows a buy-one-get-one campaign row whose layout is inflated once at construction and driven by
 * data binding. bind must run before viewModel is read, since it builds a fresh
 * BogoCampaignViewModel, hands it to the binding and wires two clicks: the expand area opens a
 * usage-information bottom sheet, and the title opens the shop's campaign screen. Both click
 * handlers live in the companion, take everything they need as arguments and read the context from
 * the clicked view.
 */
package com.valvilio.shopping.productdetail.viewhelper.campaign

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.valvilio.shopping.R
import com.valvilio.shopping.campaigns.shop.ShopCampaignActivity
import com.valvilio.shopping.common.tracking.rat.getItemKeysFromUiModel
import com.valvilio.shopping.common.ui.InfoBottomSheetDialogFactory
import com.valvilio.shopping.common.ui.showInfoBottomSheet
import com.valvilio.shopping.databinding.ViewCampaignLayoutBinding
import com.valvilio.shopping.productdetail.ContentInfoFragment
import com.valvilio.shopping.productdetail.ui.model.ShopItemUIModel
import java.util.Locale
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign

/**
 * View for bogo campaign.
 */
internal class BogoCampaignView constructor(context: Context) : RelativeLayout(context) {

    /**
     * Set only by bind; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: BogoCampaignViewModel
    private val binding: ViewCampaignLayoutBinding

    init {
        // Passing this view with attachToParent true makes the inflated layout the content of this
        // RelativeLayout.
        binding = ViewCampaignLayoutBinding.inflate(
            context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater,
            this,
            true
        )
    }

    fun bind(
        gmBridgeCampaign: GMBridgeCampaign,
        shopUrl: String,
        shopId: String,
        itemDetails: ShopItemUIModel
    ) {
        // Each call replaces the view model, so rebinding with another campaign also replaces the
        // name and the end-time text computed in its constructor.
        viewModel = BogoCampaignViewModel(context, gmBridgeCampaign).apply {
            name = gmBridgeCampaign.name.getTranslatedValue(Locale.getDefault())
        }
        binding.viewModel = viewModel
        // BOGO usage information is always offered, so the expand row is shown unconditionally.
        binding.campaignExpand.visibility = View.VISIBLE
        binding.campaignExpand.setOnClickListener { showBogoInfo(this, shopUrl, itemDetails, it) }
        binding.campaignTitleTv.setOnClickListener {
            openShopCampaign(
                gmBridgeCampaign,
                shopUrl,
                shopId,
                it
            )
        }
    }

    companion object {

        private fun showBogoInfo(
            bogoView: BogoCampaignView,
            shopUrl: String,
            itemUIModel: ShopItemUIModel,
            view: View
        ) {
            val context = view.context
            val bogoInfo =
                bogoView.resources.getString(R.string.display_usage_information_shop_campaigns)
            // Without a FragmentActivity there is no support fragment manager, and an empty text
            // leaves nothing to show; in either case the click does nothing.
            if (context is FragmentActivity && !TextUtils.isEmpty(bogoInfo)) {
                showInfoBottomSheet(
                    InfoBottomSheetDialogFactory()
                        .createFragment(
                            InfoBottomSheetDialogFactory.Type.BOGO_INFO,
                            Bundle().apply {
                                putString("contents", bogoInfo)
                                putString("shop_url", shopUrl)
                                // The shop id here comes from the item model, not from the shopId
                                // passed to bind.
                                putString("shop_id", itemUIModel.shopId)
                                putStringArrayList(
                                    "rat_item_id",
                                    itemUIModel.getItemKeysFromUiModel()
                                )
                                putSerializable(
                                    "key_content_type",
                                    ContentInfoFragment.ContentType.BOGO_USAGE_INFO
                                )
                            }
                        ),
                    context.supportFragmentManager
                )
            }
        }

        private fun openShopCampaign(
            campaign: GMBridgeCampaign,
            shopUrl: String,
            shopId: String,
            view: View
        ) {
            val context: Context = view.context
            // ShopCampaignActivity.start builds the launch intent from the campaign and the shop
            // identifiers.
            context.startActivity(
                ShopCampaignActivity.start(context, campaign, shopUrl, shopId)
            )
        }
    }
}
