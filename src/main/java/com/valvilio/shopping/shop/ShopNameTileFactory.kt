package com.valvilio.shopping.shop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.livedata.observeAsState
import com.valvilio.shopping.common.BaseActivity
import com.valvilio.shopping.common.remoteConfig.RemoteConfigManager
import com.valvilio.shopping.databinding.LayoutComposeViewBinding
import com.valvilio.shopping.home.contenttile.TileSection
import com.valvilio.shopping.home.contenttile.tile.TileFactory

class ShopNameTileFactory(
    activity: BaseActivity,
    private val onClickReviewListener: () -> Unit,
    private val onClickShopInfoListener: () -> Unit
) : TileFactory(activity) {

    override fun getChildView(
        item: Any,
        oldView: View?,
        viewGroup: ViewGroup?,
        isLastChild: Boolean
    ): View {
        // Ensure not to regenerate the child view when reusing
        if (oldView != null) {
            return oldView
        }

        val binding =
            LayoutComposeViewBinding.b(
                LayoutInflater.from(context), viewGroup, false
            )

        // Items of any other type get an empty placeholder View, and the inflated binding is
        // dropped.
        if (item !is ShopHeaderModel) return View(context)

        // Filter out ignored shop labels and keep at most three
        val ignoredIds = RemoteConfigManager.getShopLabelIgnoreIds()
        // apply changes the passed model itself, so the filtered list is stored back in it.
        // Repeating the call gives the same list, and null badges stay null. For example, five
        // badges with one ignored keep the first three of the remaining four.
        val shopHeaderModel = item.apply {
            badges = badges?.filter { !ignoredIds.contains(it.badgeId) }?.take(3)
        }

        binding.root.setContent {
            // observeAsState yields null until the LiveData holds a value. A null value or missing
            // LiveData counts as not followed, and a missing count is passed on as null.
            val isFollowed = shopHeaderModel.isBookmarkIconCheckedLiveData?.observeAsState()
            val amount = shopHeaderModel.subscriberCount?.observeAsState()
            shopNameTile(
                shopHeaderModel = shopHeaderModel,
                isFollowed = isFollowed?.value == true,
                subscriberCount = amount?.value,
                onClickReviewListener = onClickReviewListener,
                onClickShopInfoListener = onClickShopInfoListener
            )
        }

        return binding.root
    }

    override val onTileRefreshListener: TileRefreshListener? = null

    override val onTileStartListener: TileStartListener? = null

    override val onTileStopListener: TileStopListener? = null
    /**
     * Group headers are always empty views.
     */
    override fun getGroupView(section: TileSection?, convertView: View?, viewGroup: ViewGroup?): View {
        return View(context)
    }
}
