package com.valvilio.shopping.notification.ui

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.valvilio.shopping.R

// Divider drawn one dp above its slot so it overlaps the previous list item.
internal val Notification_ListItemLambda: @Composable LazyItemScope.() -> Unit = {
    Divider(
        modifier = Modifier.offset(y = (-1).dp),
        color = colorResource(R.color.notification_divider)
    )
}
