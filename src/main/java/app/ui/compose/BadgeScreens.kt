package app.ui.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Badge
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** A count on a badge (the glue `app.feature.ads.ScreenRouteLambda` 17 restarts it). */
object BadgeScreens {
    /** [count], « 99+ » beyond 99; nothing at 0. */
    @Composable
    @JvmStatic
    fun CountBadge(count: Int) {
        if (count > 0) Badge { Text(if (count > 99) "99+" else count.toString()) }
    }

    /**
     * [label] between the drawables [iconStart] and [iconEnd] when given; a spinner while [state] is
     * `Processing`, « ✓ » once `Completed`, dimmed while `Disabled` (the glue
     * `app.agence.screens.ComposeActionDispatcher` 5 restarts it).
     */
    @Composable
    @JvmStatic
    fun processingBadge(state: ProcessingState, label: String, iconStart: Int?, iconEnd: Int?) = Badge(
        containerColor = if (state == ProcessingState.Disabled) androidx.compose.ui.graphics.Color.Gray else androidx.compose.material3.MaterialTheme.colorScheme.primary,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            iconStart?.let { Icon(painterResource(it), null, Modifier.size(14.dp)) }
            when (state) {
                ProcessingState.Processing -> CircularProgressIndicator(Modifier.size(14.dp), strokeWidth = 2.dp)
                ProcessingState.Completed -> Text("✓ $label")
                else -> Text(label)
            }
            iconEnd?.let { Icon(painterResource(it), null, Modifier.size(14.dp)) }
        }
    }
}
