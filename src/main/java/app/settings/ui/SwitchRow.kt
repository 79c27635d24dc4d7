/*
 * Lays out a settings row with ConstraintLayout on a Palette16 background. A title on the left and
 * a Switch on the right share a 48dp top band, and a full-width description sits below. The switch
 * is controlled: checked comes from the caller and changes are only reported through
 * onCheckedChange, so the caller must pass the new value back.
 */
package app.settings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.shop.compose.noIndication
import app.ui.style.ColorPalette

@Composable
fun SwitchRow(
    title: String,
    description: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier
) {
    ConstraintLayout(
        modifier = modifier
            .background(ColorPalette.Palette16, RectangleShape),
        content = {
            val (labelRef, switchRef, descriptionRef) = createRefs()
            val labelModifier = Modifier
                .noIndication()
                .constrainAs(labelRef) {
                    top.linkTo(parent.top)
                    // Bias 0 pins the label to the parent start, and its end is tied to the switch
                    // start, so with fillToConstraints it takes whatever width the switch leaves.
                    linkTo(start = parent.start, end = switchRef.start, bias = 0f)

                    width = Dimension.fillToConstraints
                    // The fixed 48dp box minus the 12dp top and bottom padding leaves 24dp for the
                    // 17sp title.
                    height = Dimension.value(48.dp)
                }
                .padding(start = 16.dp, top = 12.dp, bottom = 12.dp)

            Text(
                text = title,
                modifier = labelModifier,
                color = ColorPalette.Palette05,
                fontSize = 17.sp
            )

            val switchModifier = Modifier
                .noIndication()
                .constrainAs(switchRef) {
                    top.linkTo(parent.top)
                    // Bias 1 pushes the switch to the parent end; its wrapped width decides how
                    // much room the label loses.
                    linkTo(start = labelRef.end, end = parent.end, bias = 1f)

                    width = Dimension.wrapContent
                    // Same 48dp height and vertical padding as the label, so title and switch line
                    // up.
                    height = Dimension.value(48.dp)
                }
                .padding(top = 12.dp, end = 16.dp, bottom = 12.dp)

            Switch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                modifier = switchModifier,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = ColorPalette.Palette01
                )
            )

            val descriptionModifier = Modifier
                .constrainAs(descriptionRef) {
                    // The label box is 48dp tall, so with the 12dp margin the description starts
                    // 60dp below the row top; it is not linked to the switch.
                    top.linkTo(labelRef.bottom, margin = 12.dp)
                    linkTo(start = parent.start, end = parent.end, bias = 0f)

                    // Spans the full parent width minus 16dp padding on each side; its height is
                    // left to wrap the text.
                    width = Dimension.fillToConstraints
                }
                .padding(horizontal = 16.dp)

            Text(
                text = description,

                modifier = descriptionModifier,
                color = ColorPalette.Palette09,
                fontSize = 14.sp
            )
        }
    )
}
