package indicators

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/** Status dots. */
object Indicators {
    /** A dot: the success colour while [actif], the border's grey otherwise. */
    @Composable @JvmStatic
    fun StatusIndicator(actif: Boolean, modifier: Modifier) =
        Box(modifier.size(10.dp).background(if (actif) AppColors.current().success else AppColors.current().border, CircleShape))
}
