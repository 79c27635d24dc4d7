/*
 * Renders the shop header tile. A `TileFactory` subclass inflates a Compose host view and shows
 * `ShopNameTile` in it. `ShopNameTile` stacks `ShopInfoBar` (logo, name, bookmark controls,
 * rating), `InteractionInfo` (response rate and subscribers), a badge row and a grey spacer. The
 * factory first trims the model's badges using a remote-config ignore list and a cap of three. It
 * then observes the model's bookmark and subscriber LiveData as Compose state, so a change to
 * either recomposes the tile. Taps on reviews and shop info go to the two lambdas given to the
 * factory.
 */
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
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.common.formatCount
import com.valvilio.shopping.common.ui.theme.RakutenColor
import com.valvilio.shopping.productdetail.ThumbnailUrlBuilder
import com.valvilio.shopping.productdetail.ui.ShopBookmarkIcon
import com.valvilio.shopping.util.ext.isSvgUrl
import jp.co.valvilio.api.globalmall.model.GMBadge

/**
 * This factory makes one Compose-backed child view per item. Group views are empty `View`s, and it
 * supplies no refresh, start or stop listeners.
 */
class ShopNameTileFactory(
    activity: BaseActivity,
    private val onClickReviewListener: () -> Unit,
    private val onClickShopInfoListener: () -> Unit
) : TileFactory(activity) {

    /**
     * When `oldView` is given, it is returned unchanged, so the current `item` is not applied to
     * it. A recycled view keeps showing whatever it composed when it was first built.
     */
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

        // An item that is not a `ShopHeaderModel` gets a blank `View`, and the binding inflated
        // just above is discarded.
        if (item !is ShopHeaderModel) return View(context)

        // Filter out ignored shop labels and keep at most three
        val ignoredIds = RemoteConfigManager.getShopLabelIgnoreIds()
        // `apply` writes the result back into `item`, so the caller's model changes too. Running
        // this again with the same ignore list gives the same list. Example: badge ids [1,2,3,4,5]
        // with ignored {2} become [1,3,4,5], then [1,3,4]. A null `badges` stays null.
        val shopHeaderModel = item.apply {
            badges = badges?.filter { !ignoredIds.contains(it.badgeId) }?.take(3)
        }

        // Both LiveData objects are observed inside the composition. If a LiveData is null, or
        // holds no value yet, its state value is null. That makes `isChecked` false and
        // `subscriberCount` null, which hides the subscriber text.
        binding.root.setContent {
            val isFollowed = shopHeaderModel.isBookmarkIconCheckedLiveData?.observeAsState()
            val amount = shopHeaderModel.subscriberCount?.observeAsState()
            ShopNameTile(
                shopHeaderModel = shopHeaderModel,
                isChecked = isFollowed?.value == true,
                subscriberCount = amount?.value,
                onReviewClick = onClickReviewListener,
                onShopInfoClick = onClickShopInfoListener
            )
        }

        return binding.root
    }

    override val onTileRefreshListener: TileRefreshListener? = null

    override val onTileStartListener: TileStartListener? = null

    override val onTileStopListener: TileStopListener? = null
    /**
     * This returns a new empty `View` on every call and ignores `convertView`.
     */
    override fun getGroupView(section: TileSection?, convertView: View?, viewGroup: ViewGroup?): View {
        return View(context)
    }
}

/**
 * The response rate shows only when it is non-null and chat is enabled. The " | " separator shows
 * only when the rate is shown and a subscriber count exists. Example: rate "98%" and count 1200
 * give the rate, the separator, the subscribers label and the formatted count. A null count gives
 * only the rate. A null rate gives only the subscriber part.
 */
@Composable
fun InteractionInfo(
    modifier: Modifier = Modifier,
    shopHeaderModel: ShopHeaderModel,
    subscriberCount: Int? = null
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        shopHeaderModel.shopResponseRate?.let {
            if (shopHeaderModel.isChatEnable()) {
                Text(
                    color = RakutenColor.instance.sonicSilver,
                    fontSize = 12.sp,
                    text = it
                )
                subscriberCount?.let {
                    Text(
                        color = RakutenColor.instance.sonicSilver,
                        fontSize = 12.sp,
                        text = " | "
                    )
                }
            }
        }
        // `alignByBaseline` on both texts keeps the label and the number on one text baseline,
        // even though the number has extra start padding.
        subscriberCount?.let {
            Text(
                color = RakutenColor.instance.sonicSilver,
                fontSize = 12.sp,
                text = stringResource(R.string.subscribers),
                modifier = Modifier.alignByBaseline()
            )
            Text(
                color = RakutenColor.instance.sonicSilver,
                fontSize = 12.sp,
                text = formatCount(LocalContext.current, it),
                modifier = Modifier
                    .padding(start = 2.dp)
                    .alignByBaseline()
            )
        }
    }
}

/**
 * The icon is drawn only when `badgeImage` is present, and the name only when `badgeName` is
 * present. If both are null, only the 12dp end padding remains.
 */
@Composable
fun ShopBadge(modifier: Modifier = Modifier, badge: GMBadge) {
    Row(
        modifier = modifier.padding(end = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        badge.badgeImage?.let {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(it)
                    .crossfade(true)
                    .apply {
                        // SVG badges need a dedicated decoder
                        if (it.isSvgUrl()) {
                            // The SVG decoder factory is set only for URLs that pass `isSvgUrl`.
                            // Other URLs keep the image loader's default decoding, and the
                            // lambda's third argument is not used.
                            decoderFactory { result, options, _ ->
                                SvgDecoder(result.source, options)
                            }
                        }
                    }
                    .build(),
                contentDescription = null,
                imageLoader = App.get().coilImageLoader,
                contentScale = ContentScale.FillBounds,
                modifier = Modifier
                    .padding(end = 4.dp)
                    .width(18.dp)
                    .height(18.dp)
            )
        }
        badge.badgeName?.let {
            Text(
                color = RakutenColor.instance.sonicSilver,
                fontSize = 12.sp,
                text = it
            )
        }
    }
}

/**
 * This draws one `ShopBadge` per entry in a lazy horizontal row. An empty list draws nothing, and
 * each badge adds its own 12dp end gap.
 */
@Composable
fun ShopBadgeList(
    modifier: Modifier = Modifier,
    badges: List<GMBadge> = emptyList()
) {
    LazyRow(modifier = modifier) {
        items(badges) {
            ShopBadge(badge = it)
        }
    }
}

/**
 * `ConstraintLayout` places four references. `bookmarkRef` is always created, but its column is
 * composed only when the bookmark is visible. `ratingRef` is used only when the rating bar is
 * shown.
 */
@Composable
fun ShopInfoBar(
    modifier: Modifier = Modifier,
    shopHeaderModel: ShopHeaderModel,
    isBookmarkChecked: Boolean = false,
    onReviewClick: () -> Unit = {},
    onShopInfoClick: () -> Unit = {}
) {
    ConstraintLayout(
        modifier = modifier
    ) {
        val (logoRef, shopNameRef, bookmarkRef, ratingRef) = createRefs()
        if (shopHeaderModel.isBookmarkVisible()) {
            Column(
                modifier = Modifier.constrainAs(bookmarkRef) {
                    bookmarkConstraints()
                },
                horizontalAlignment = Alignment.End,
                verticalArrangement = Arrangement.Top
            ) {
                // The icon's checked state comes from the `isBookmarkChecked` argument, which the
                // factory observes, not from the model. A tap passes the whole model to
                // `toggleBookmark`.
                ShopBookmarkIcon(
                    isEnable = shopHeaderModel.isBookmarkIconEnable(),
                    isBookmarked = isBookmarkChecked,
                    onClick = {
                        toggleBookmark(shopHeaderModel)
                    },
                    labelOff = stringResource(R.string.add_bookmark),
                    labelOn = stringResource(R.string.shop_bookmarked)
                )

                Text(
                    color = RakutenColor.instance.vividCerulean,
                    fontSize = 12.sp,
                    text = stringResource(R.string.view_shop_info),
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .clickable { onShopInfoClick() }
                )
            }
        }
        // The same drawable serves as both the loading placeholder and the error image.
        val placeHolderImage = R.drawable.ic_no_image
        // The logo address goes through `ThumbnailUrlBuilder` with `logoImageUrl` as the path. The
        // result is turned into a string before it reaches Coil.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(
                    ThumbnailUrlBuilder
                        .buildAbsoluteUriBuilder(path = shopHeaderModel.logoImageUrl)
                        .build()
                        .toString()
                )
                .crossfade(true)
                .build(),
            contentDescription = null,
            imageLoader = App.get().coilImageLoader,
            placeholder = painterResource(placeHolderImage),
            error = painterResource(placeHolderImage),
            contentScale = ContentScale.FillBounds,
            modifier =
            Modifier
                .constrainAs(logoRef) {
                    logoConstraints()
                }.width(56.dp)
                .height(56.dp)
                .clip(RoundedCornerShape(4.dp))
        )
        // A null shop name is drawn as an empty string, so the text slot is still laid out.
        Text(
            color = RakutenColor.instance.charcoalGray,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            text = shopHeaderModel.shopName.orEmpty(),
            modifier =
            Modifier
                .constrainAs(shopNameRef) {
                    shopNameConstraints(logoRef, shopHeaderModel, bookmarkRef)
                }
                .padding(start = 8.dp, end = 8.dp)
        )
        // The rating bar appears only when `reviewList` and its `scoreAverage` exist and the
        // average is above 0.0. For example, 4.25 is shown but 0 is hidden. A missing
        // `reviewCount` falls back to "0".
        shopHeaderModel.reviewList?.scoreAverage?.toDouble()?.let {
            if (it > 0.0) {
                ShopRatingBar(
                    averageScore = it,
                    modifier =
                    Modifier
                        .constrainAs(ratingRef) {
                            ratingConstraints(shopNameRef)
                        }
                        .padding(start = 8.dp, top = 8.dp),
                    score = String.format(stringResource(R.string.shop_rating, it)),
                    ratingCount = shopHeaderModel.reviewList?.reviewCount ?: "0",
                    onReviewClick = onReviewClick
                )
            }
        }
    }
}

/**
 * With its defaults, this previews an empty model. The divider and badge row appear only for a
 * non-empty badge list, and the bottom 10dp strip separates this tile from the next one.
 */
@Composable
@Preview
fun ShopNameTile(
    shopHeaderModel: ShopHeaderModel = ShopHeaderModel(),
    isChecked: Boolean = false,
    subscriberCount: Int? = null,
    onReviewClick: () -> Unit = {},
    onShopInfoClick: () -> Unit = {}
) {
    Column(
        modifier =
        Modifier
            .fillMaxWidth()
            .background(Color.White)
    ) {
        Column(
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp)
        ) {
            ShopInfoBar(
                modifier = Modifier.fillMaxWidth(),
                shopHeaderModel = shopHeaderModel,
                isBookmarkChecked = isChecked,
                onReviewClick = onReviewClick,
                onShopInfoClick = onShopInfoClick
            )
            InteractionInfo(
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 8.dp),
                shopHeaderModel = shopHeaderModel,
                subscriberCount = subscriberCount
            )
            shopHeaderModel.badges?.let {
                if (it.isNotEmpty()) {
                    Divider()
                    ShopBadgeList(modifier = Modifier.padding(top = 8.dp), badges = it)
                }
            }
        }
        Box(
            modifier =
            Modifier
                .fillMaxWidth()
                .height(10.dp)
                .background(RakutenColor.instance.antiFlashWhite)
        )
    }
}

/**
 * The whole row is one click target for `onReviewClick`. `ratingBarModifier` is passed unchanged
 * to `ratingBarWithScore`. `ratingCount` fills the placeholder in the `shop_header_reviews`
 * string.
 */
@Composable
@Preview
fun ShopRatingBar(
    modifier: Modifier = Modifier,
    averageScore: Double = 0.0,
    ratingBarModifier: Modifier = Modifier,
    score: String = "0",
    ratingCount: String = "0",
    onReviewClick: () -> Unit = {}
) {
    Row(
        modifier = modifier.clickable { onReviewClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ratingBarWithScore(
            modifier = Modifier,
            averageScore = averageScore,
            ratingBarModifier = ratingBarModifier,
            score = score,
            scoreTextColor = RakutenColor.instance.primaryRed
        )
        Text(
            color = RakutenColor.instance.mediumTealBlue,
            fontSize = 12.sp,
            text = stringResource(R.string.shop_header_reviews, ratingCount),
            modifier = Modifier.padding(start = 4.dp)
        )
    }
}
