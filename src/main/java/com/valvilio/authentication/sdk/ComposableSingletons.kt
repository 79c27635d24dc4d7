/*
 * Holds a full-screen composable for the time a web login is running. It tints the system bars and
 * background with the login background colour, then centres a loading indicator above a progress
 * message.
 */
package com.valvilio.authentication.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.valvilio.shopping.R
import com.valvilio.authentication.ui.RakutenLoadingIndicator

object ComposableSingletons {
    /**
     * The lambda is stored once in the object, so every caller gets the same instance. Calling it
     * first colours the status and navigation bars with the login background and asks for dark
     * icons through the true argument, to match the box drawn below.
     */
    internal val loginInProgressContent: @Composable () -> Unit = {
        val systemUiController = rememberSystemUiController()
        systemUiController.setSystemBarsColor(
            colorResource(id = R.color.login_background),
            true
        )
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.login_background)),
            contentAlignment = Alignment.Center
        ) {
            // The column is centred in the box, and the Top arrangement keeps the indicator right
            // above the text.
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier.align(Alignment.Center)
            ) {
                RakutenLoadingIndicator(Modifier)
                Text(
                    text = stringResource(R.string.web_login_in_progress),
                    fontWeight = FontWeight.Normal,
                    fontSize = 16.sp,
                    color = colorResource(id = R.color.login_text),
                    modifier = Modifier.padding(top = 16.dp)
                )
            }
        }
    }
}
