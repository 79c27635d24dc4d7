/*
 * Draws a shop header inside a ConstraintLayout that the caller owns: an optional bookmark column,
 * a 56dp logo, the shop name and a rating row. Every child is constrained through refs made from
 * the passed scope, so the function only works when called from ConstraintLayout content. The
 * title's end anchor depends on whether the bookmark column is shown. The rating row appears only
 * when the average score parses to a positive number.
 */
package shop.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import shop.model.ShopHeaderModel
import app.shop.compose.withTestTag
import app.shop.model.FavoriteState
import app.productdetail.ui.buildResizedUrl
import app.ui.component.ToggleButton
import app.ui.style.ColorPalette

@Composable
fun ReviewSection(
    constraintScope: ConstraintLayoutScope,
    reviewState: ShopHeaderModel,
    reviewLabels: ShopTopStyle?,
    isSelected: Boolean,
    favoriteState: FavoriteState?,
    onWriteReview: () -> Unit,
    onScoreClick: () -> Unit
) {
    with(constraintScope) {
        val isBookmarkVisible = reviewState.isBookmarkVisible
        val reviewList = reviewState.reviewList
        // All four refs are created on every composition, even when the bookmark column is
        // skipped, because the title only links to bookmarkRef when isBookmarkVisible is true.
        val (logoRef, titleRef, bookmarkRef, scoreRef) = createRefs()

        // Add bookmark toggle
        if (isBookmarkVisible) {
            Column(
                modifier = Modifier.constrainAs(bookmarkRef, ConstraintBlock),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ToggleButton(
                    checked = reviewState.isChecked,
                    selected = isSelected,
                    bookMarkButtonStyle = reviewLabels?.bookmarkTag,
                    onClick = remember(favoriteState, isSelected) {
                        // The remember keys mean the callback is rebuilt only when favoriteState
                        // or isSelected changes. It requests the opposite of isSelected, not of
                        // reviewState.isChecked, so with isSelected true a tap calls
                        // onToggle(false).
                        bookmarkToggle(favoriteState, isSelected)
                    },
                    chipTextSelected = stringResource(id = R.string.products_action_bookmark_added),
                    chipTextUnselected = stringResource(id = R.string.products_action_bookmark),
                )

                Text(
                    modifier = Modifier
                        .padding(
                            top = 8.dp
                        )
                        .withTestTag(reviewLabels?.writeReviewTag)
                        .clickable {
                            // The write-review link sits inside the bookmark column, so it can
                            // only be tapped while isBookmarkVisible is true.
                            onWriteReview()
                        },
                    text = stringResource(id = R.string.products_action_write_review),
                    color = ColorPalette.Palette27,
                    fontSize = 12.sp,
                )
            }
        }

        // Shop logo
        val logoModifier = Modifier
            .constrainAs(logoRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
            .width(56.dp)
            .height(56.dp)
            .withTestTag(reviewLabels?.logoTag)
            .clip(RoundedCornerShape(4.dp))

        // The logo URL is first passed through buildResizedUrl and then turned back into a string
        // for the request, which crossfades over 100 ms.
        val shopLogoRequest = ImageRequest.Builder(LocalContext.current)
            .data(buildResizedUrl(reviewState.logoUrl).build().toString())
            .crossfade(100)
            .build()

        // The not-null assertion throws during composition if App.instance is null.
        val imageLoader = App.instance!!.client
        val errorIcon = painterResource(R.drawable.ic_photo)

        // The same photo icon serves as both placeholder and error image. ContentScale.Inside
        // never enlarges the logo, so a small image stays centred in the 56dp clipped box.
        AsyncImage(
            model = shopLogoRequest,
            contentDescription = null,
            imageLoader = imageLoader,
            modifier = logoModifier,
            placeholder = painterResource(R.drawable.ic_photo),
            error = errorIcon,
            contentScale = ContentScale.Inside
        )

        // Show shop title
        Text(
            modifier = Modifier
                .constrainAs(titleRef) {
                    top.linkTo(logoRef.top)
                    start.linkTo(logoRef.end)
                    // fillToConstraints gives the title the width between the logo's end and this
                    // anchor, minus the 8dp side padding. A long name therefore stays inside that
                    // span and cannot run under the bookmark column.
                    end.linkTo(if (reviewState.isBookmarkVisible) bookmarkRef.start else parent.end)
                    width = Dimension.fillToConstraints
                }
                .padding(
                    start = 8.dp,
                    end = 8.dp
                )
                .withTestTag(reviewLabels?.titleTag),
            text = reviewState.shopName ?: "",
            color = ColorPalette.Palette14,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start
        )

        // Review score section
        val averageScore = try {
            // A null reviewList or average gives null. A non-numeric average makes toFloat throw,
            // and the catch turns that into 0.0f. Both results hide the rating row below.
            reviewList?.scoreAverage?.toFloat()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            0.0f
        }

        // For example, "4.2" gives 4.2f and the row is shown, while "0", "abc" or a missing
        // average all hide it.
        if (averageScore != null && averageScore > 0.0f) {
            // The average is passed both as a number and as the format argument of the count
            // message. A missing review count falls back to "0".
            ReviewScoreView(
                modifier = Modifier
                    .constrainAs(scoreRef) {
                        top.linkTo(titleRef.bottom)
                        start.linkTo(titleRef.start)
                    }
                    .padding(
                        start = 8.dp,
                        top = 8.dp
                    ),
                labels = reviewLabels?.ratingTag,
                averageScore = averageScore,
                reviewListScoreAverage = null,
                reviewCountMessage = String.format(
                    stringResource(
                        id = R.string.label_review_average_score_count,
                        averageScore
                    )
                ),
                reviewCount = reviewList?.reviewCount ?: "0",
                reviewStyle = reviewLabels?.reviewCountTag,
                onScoreClicked = onScoreClick
            )
        }
    }
}
