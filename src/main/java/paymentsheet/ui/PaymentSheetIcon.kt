package paymentsheet.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

/** Icons of the payment sheets. */
object PaymentSheetIcon {
    /** The drawable [iconRes], placed by [alignment] and tinted by [colorFilter]. */
    @Composable
    @JvmStatic
    fun icon(@DrawableRes iconRes: Int, colorFilter: ColorFilter?, alignment: Alignment, modifier: Modifier) =
        Image(painterResource(iconRes), contentDescription = null, modifier = modifier, alignment = alignment, colorFilter = colorFilter)
}
