/*
 * Holds a composable lambda for the loading screen shown during login: a full-screen background
 * with the login logo and a loading label centred in it.
 */
package auth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import authui.LoginLogo
import com.google.accompanist.systemuicontroller.rememberSystemUiController

internal object LoginScreenComposables {

    val content = @Composable {

        // System bars get the same ui_background2 colour as the box below, so the screen reads as
        // one surface; this runs again on each recomposition.
        rememberSystemUiController().setSystemBarsColor(colorResource(id = R.color.ui_background2))

        Box(
            modifier = Modifier.fillMaxSize().background(colorResource(id = R.color.ui_background2), RectangleShape),
            contentAlignment = Alignment.Center
        ) {

            // The column is centred by both the box's contentAlignment and its own align modifier;
            // Arrangement.Top stacks logo then text.
            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                LoginLogo()

                // Top padding puts a 16 dp gap between logo and text.
                Text(
                    text = stringResource(R.string.tech_loading),
                    modifier = Modifier.padding(top = 16.dp),
                    color = colorResource(id = R.color.ui_on_background),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }

    }

}
