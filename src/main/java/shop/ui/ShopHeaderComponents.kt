/*
 * Renders the shop header: a padded column of the review area, a shop-name and review-count line,
 * and an optional horizontal badge strip, followed by a grey spacer bar. ShopHeaderSection is the
 * entry point and hands its model, flags, callbacks and optional test tags down to
 * ShopHeaderContent, ShopHeaderTitle and BadgeList. BadgeList in turn renders one BadgeItem per
 * badge, loading each image through the shared image loader held by App. None of these composables
 * keep state of their own; everything they show comes from their parameters on each recomposition.
 */
package shop.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.bookmark2.FormatUtils
import app.shop.compose.withTestTag
import app.ui.style.ColorPalette
import coil.compose.AsyncImage
import coil.decode.Decoder
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import coil.transition.CrossfadeTransition
import com.valvilio.rakutenapi.model.common.Badge
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import shop.model.ShopHeaderModel
import shop.top.RatingComposables

object ShopHeaderComponents {
    /**
     * Top-level header; tags may be null, in which case each nullable tag is simply passed as null
     * to withTestTag.
     */
    @Composable
    fun ShopHeaderSection(
        shopHeaderModel: ShopHeaderModel,
        isBookmarkVisible: Boolean,
        reviewCount: Int?,
        shopName: String?,
        tags: ShopNameTileTestTags? = null,
        onClick: () -> Unit,
        onInfoClick: () -> Unit = {},
        favoriteState: E0.L0_2? = null
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .withTestTag(tags?.section)
                .background(m0.w_2.d, RectangleShape),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The inner column holds the 16dp side and top padding and 12dp bottom padding, so the
            // grey spacer below stays full-bleed.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ShopHeaderContent(
                    modifier = Modifier.fillMaxWidth(),
                    shopHeaderModel = shopHeaderModel,
                    isBookmarkVisible = isBookmarkVisible,
                    tags = tags,
                    onClick = onClick,
                    onInfoClick = onInfoClick,
                    favoriteState = favoriteState
                )
                // The nameTag and countTag values are taken from the tags object as written here;
                // changing them changes which test tags UI tests see on the title texts.
                ShopHeaderTitle(
                    modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                    shopHeaderModel = shopHeaderModel,
                    shopName = shopName,
                    reviewCount = reviewCount,
                    nameTag = tags?.logoImage,
                    countTag = tags?.nameLabel
                )
                // Divider and badge list appear only when badges is non-null and has at least one
                // entry; null and empty lists both render nothing here.
                shopHeaderModel.badges?.let { badges ->
                    if (badges.isNotEmpty()) {
                        Divider()
                        BadgeList(
                            modifier = Modifier.padding(top = 8.dp),
                            badges = badges,
                            title = tags?.badgesSection,
                            itemTag = tags?.badgeItem
                        )
                    }
                }
            }
            // A 10dp full-width bar in Palette20 drawn after the padded content, separating the
            // header from whatever follows.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(10.dp)
                    .background(
                        color = ColorPalette.Palette20,
                        shape = RectangleShape
                    )
            )
        }
    }

    @Composable
    fun BadgeList(
        modifier: Modifier,
        badges: List<Badge>,
        title: String?,
        itemTag: String?
    ) {
        // Scrolls horizontally; the title parameter is used only as the row's test tag, not as
        // visible text.
        LazyRow(
            modifier = modifier.withTestTag(title),
            content = {
                items(badges) { badge ->
                    BadgeItem(
                        modifier = Modifier,
                        badge = badge,
                        tag = itemTag
                    )
                }
            }
        )
    }

    @Composable
    fun BadgeItem(
        modifier: Modifier,
        badge: Badge,
        tag: String?
    ) {
        // The 12dp end padding on each item is the only spacing between badges in the LazyRow.
        Row(
            modifier = modifier
                .padding(end = 12.dp)
                .withTestTag(tag),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val badgeImageUrl = badge.getBadgeImage()
            // A badge with no image URL still shows its name below, so the Row may hold just text.
            if (badgeImageUrl != null) {
                // SVG badges need their own decoder
                val svgDecoderFactory = if (badgeImageUrl.endsWith(".svg")) {
                    // remember keeps one factory instance across recompositions; the factory wraps
                    // the fetched source in an SvgDecoder. The match is a case-sensitive suffix
                    // check, so only URLs ending exactly in ".svg" get it.
                    remember { Decoder.Factory { result, options, _ -> SvgDecoder(result.source, options) } }
                } else {
                    null
                }
                val imageRequest = ImageRequest.Builder(LocalContext.current)
                    .apply {
                        data(badgeImageUrl)
                        // Fades the loaded image in over 100 milliseconds.
                        transitionFactory(CrossfadeTransition.Factory(100))
                        // Non-SVG URLs leave the decoder unset, so the image loader's own
                        // registered decoders handle them.
                        svgDecoderFactory
                            ?.let { decoderFactory(it) }
                    }
                    .build()
                // App.instance must be set before this composes; the !! throws a
                // NullPointerException otherwise. The image is an 18dp square with a 4dp gap
                // before the badge name.
                AsyncImage(
                    model = imageRequest,
                    contentDescription = null,
                    imageLoader = App.instance!!.client,
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .width(18.dp)
                        .height(18.dp),
                    contentScale = B0.j.a_2.f
                )
            }
            // Badges with a null name render no text, so an item can be image-only.
            badge.getBadgeName()?.let {
                Text(
                    text = it,
                    color = ColorPalette.Palette09,
                    fontSize = 12.sp
                )
            }
        }
    }

    @Composable
    fun ShopHeaderContent(
        modifier: Modifier,
        shopHeaderModel: ShopHeaderModel,
        isBookmarkVisible: Boolean,
        tags: ShopNameTileTestTags?,
        onClick: () -> Unit,
        onInfoClick: () -> Unit,
        favoriteState: E0.L0_2?
    ) {
        // ConstraintLayout supplies the scope that ReviewSection receives as constraintScope for
        // its own constraints.
        ConstraintLayout(
            modifier = modifier
        ) {
            // isBookmarkVisible is forwarded as isSelected, and the whole tags object goes through
            // as reviewLabels.
            ReviewSection(
                constraintScope = this,
                reviewState = shopHeaderModel,
                reviewLabels = tags,
                isSelected = isBookmarkVisible,
                onClick = onClick,
                onInfoClick = onInfoClick,
                favoriteState = favoriteState
            )
        }
    }

    /**
     * Four layouts result. With a name and a count it reads "name | label count". With only a name
     * it shows just the name. With only a count it shows "label count". With neither, the Row is
     * empty.
     */
    @Composable
    fun ShopHeaderTitle(
        modifier: Modifier,
        shopHeaderModel: ShopHeaderModel,
        shopName: String?,
        reviewCount: Int?,
        nameTag: String?,
        countTag: String?
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (shopName != null) {
                Text(
                    text = shopName,
                    modifier = Modifier.withTestTag(nameTag),
                    color = ColorPalette.Palette09,
                    fontSize = 12.sp
                )
                // The separator is drawn only when both the name and the count are present, so it
                // never dangles at either end.
                if (reviewCount != null) {
                    Text(
                            text = " | ",
                            color = ColorPalette.Palette09,
                            fontSize = 12.sp
                        ) 
                }
            }
            if (reviewCount != null) {
                Text(
                    text = stringResource(R.string.shop_name_tile_review_label),
                    modifier = Modifier.alignByBaseline(),
                    color = ColorPalette.Palette09,
                    fontSize = 12.sp
                )
                Text(
                    text = FormatUtils.formatCount(LocalContext.current, reviewCount),
                    modifier = Modifier
                        .padding(start = 2.dp)
                        .alignByBaseline()
                        .withTestTag(countTag),
                    color = ColorPalette.Palette09,
                    fontSize = 12.sp
                )
            }
        }
    }

    /**
     * The whole Row is clickable and calls onClick. The text parameter is used only as the Row's
     * test tag, while tag is passed on as the rating text.
     */
    @Composable
    fun ClickableLabel(
        modifier: Modifier,
        text: String,
        weight: Float,
        labelModifier: Modifier = Modifier,
        tag: String?,
        contentDescription: String,
        label: String?,
        onClick: () -> Unit
    ) {
        Row(
            modifier = modifier
                .withTestTag(text)
                .clickable { onClick() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            RatingComposables.RatingWithLabel(
                modifier = Modifier,
                weight = weight,
                textModifier = labelModifier,
                text = tag,
                color = ColorPalette.Palette01
            )
            // contentDescription is inserted as the format argument of the rating label string,
            // and label becomes this Text's test tag.
            Text(
                text = stringResource(R.string.shop_name_tile_rating_label, contentDescription),
                modifier = Modifier
                    .padding(start = 4.dp)
                    .withTestTag(label),
                color = ColorPalette.Palette27,
                fontSize = 12.sp
            )
        }
    }
}
