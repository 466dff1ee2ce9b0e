package app.intro

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/** The app's small progress ring (only the member the plans screen calls). */
object DividerLine {
    @Composable
    fun LoadingIndicator() = CircularProgressIndicator(color = AppColors.current().primary)
    @Composable fun Loader() = LoadingIndicator()

    /** The ring as compiled callers call it, `Line(modifier, color, thickness, _, composer, changed, defaults)`; no caller sets the last value, which is not used. */
    @JvmStatic
    @JvmName("Line")
    @Composable
    fun Line(modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier, color: androidx.compose.ui.graphics.Color = AppColors.current().primary, thickness: androidx.compose.ui.unit.Dp = 4.dp, @Suppress("UNUSED_PARAMETER") unused: Float = 0f) =
        invoke(modifier, color, thickness)

    /** The same ring under the name the place field's indicator (`app.maps.ChampLieuIndicator`) calls it by. */
    @JvmStatic
    @JvmName("render")
    @Composable
    fun render(modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier, color: androidx.compose.ui.graphics.Color = AppColors.current().primary, thickness: androidx.compose.ui.unit.Dp = 4.dp, @Suppress("UNUSED_PARAMETER") unused: Float = 0f) =
        invoke(modifier, color, thickness)

    @Composable
    operator fun invoke(modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier, color: androidx.compose.ui.graphics.Color = AppColors.current().primary, thickness: androidx.compose.ui.unit.Dp = 4.dp) = CircularProgressIndicator(modifier, color, thickness)
}
