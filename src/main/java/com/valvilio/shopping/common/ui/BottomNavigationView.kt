/*
 * Draws a bottom tab bar under a thin divider, with one item per TabType constant in declaration
 * order. The caller passes the selected position as an index into that order, plus a listener that
 * receives the clicked TabType. The bar keeps no selection state of its own, so the highlight
 * moves only when the caller recomposes with a new selectItem.
 */
package com.valvilio.shopping.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvilio.shopping.R

@Composable
fun bottomNavigationView(
    selectItem: Int,
    cartCount: String = "",
    onBottomTabSelectListener: OnBottomTabSelectListener
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        Divider(color = colorResource(id = R.color.cart_text_gray), thickness = 0.5.dp)
        BottomNavigation(
            backgroundColor = Color.White,
            contentColor = Color.Red,
            elevation = 0.dp
        ) {
            // selectItem is matched against this forEachIndexed position, so reordering the enum
            // changes which tab a given value highlights; a value outside 0 until the constant
            // count highlights no tab.
            TabType.values().forEachIndexed { index, tabType ->
                BottomNavigationItem(
                    selected = (selectItem == index),
                    modifier = Modifier.offset(x = 0.dp, y = 4.dp),
                    onClick = { onBottomTabSelectListener.onTabSelected(tabType) },
                    icon = { cartBadge(tabType, cartCount, selectItem, index) },
                    label = { label(tabType, selectItem, index) }
                )
            }
        }
    }
}

@Composable
fun cartBadge(tabType: TabType, cartCount: String, selectItem: Int, index: Int) {
    BadgedBox(badge = {
        if ((tabType == TabType.CART) && cartCount.isNotEmpty()) {
            Badge(
                modifier = Modifier.offset(x = 0.dp, y = 3.dp),
                backgroundColor = colorResource(id = R.color.cart_red)
            ) {
                Text(text = cartCount, color = Color.White)
            }
        }
    }
    ) {
        // The selected tab uses activityIcon and the rest use inactiveIcon; contentDescription is
        // null, leaving the label as the only text.
        Image(
            painter = if (selectItem == index) painterResource(id = tabType.activityIcon) else painterResource(
                id = tabType.inactiveIcon
            ),
            contentDescription = null,
            modifier = Modifier.size(25.dp),
        )
    }
}

@Composable
fun label(tabType: TabType, selectItem: Int, index: Int) {
    Text(
        text = stringResource(id = tabType.title),
        modifier = Modifier.fillMaxWidth(),
        color = if (selectItem ==index) colorResource(
            id = R.color.cart_red
        ) else colorResource(id = R.color.ecom_black),
        fontSize = 11.sp,
        textAlign = TextAlign.Center
    )
}
