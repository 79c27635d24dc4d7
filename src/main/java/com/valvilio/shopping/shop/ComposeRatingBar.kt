/*
 * Draws a row of five rating stars, optionally followed by text for the score or for the score and
 * a review count. RatingBar turns a numeric score into one drawable per star position and shows
 * each as a tinted icon. The other two composables place it in a row and add small text labels
 * after it.
 */
package com.valvilio.shopping.shop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valvilio.shopping.R
import com.valvilio.shopping.common.ui.theme.RakutenColor

@Composable
fun RatingBar(
    modifier: Modifier = Modifier,
    ratingScore: Double = 0.0,
    color: Color = RakutenColor.butterscotchYellow
) {
    // Each position subtracts its index from the score and picks a drawable from the remainder.
    // For 3.6, indexes 0 to 2 give filled stars, index 3 gives 0.6 and a half star, and index 4
    // gives -0.4 and an empty star.
    val starList = (0 until 5).map { index ->
        val score = ratingScore - index
        when {
            // A remainder of 0.75 or more shows a full star, so 2.8 shows three full stars.
            score >= .75 -> R.drawable.ic_star_gold_outline_filled
            // A remainder from 0.25 up to just under 0.75 shows a half star. Anything lower,
            // including a negative remainder, shows an empty star.
            score >= .25 -> R.drawable.ic_star_gold_outline_half
            else -> R.drawable.ic_star_gold_outline_empty
        }
    }
    Row(modifier, Arrangement.Start, Alignment.Top) {
        for (star in starList) {
            Icon(painterResource(star), null, tint = color)
        }
    }
}

@Composable
fun RatingBarWithScore(
    modifier: Modifier = Modifier,
    ratingScore: Double = 0.0,
    ratingBarModifier: Modifier = Modifier,
    score: String = "",
    color: Color = RakutenColor.butterscotchYellow
) {
    Row(modifier, Arrangement.Start, Alignment.CenterVertically) {
        // ratingBarModifier applies only to the stars, while modifier applies to the whole row.
        RatingBar(ratingBarModifier, ratingScore, color)
        Text(
            score,
            Modifier.padding(PaddingValues(start = 4.dp)),
            colorResource(id = R.color.grey_20),
            fontSize = 12.sp
        )
    }
}

@Composable
fun RatingBarWithScoreAndCount(
    modifier: Modifier,
    ratingScore: Double,
    count: Int,
    color: Color = RakutenColor.butterscotchYellow
) {
    Row(modifier, Arrangement.Start, Alignment.Top) {
        RatingBar(
            ratingScore = ratingScore,
            color = color,
        )
        Text(
            String.format(stringResource(id = R.string.shop_rating_score), ratingScore),
            Modifier.padding(start = 4.dp),
            RakutenColor.darkGray,
            fontSize = 12.sp
        )
        Text(
            String.format(stringResource(id = R.string.shop_rating_count), count),
            Modifier.padding(start = 4.dp),
            RakutenColor.mediumTealBlue,
            fontSize = 12.sp
        )
    }
}
