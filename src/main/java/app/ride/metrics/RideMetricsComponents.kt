package app.ride.metrics

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.theme.appColors

/** A ride's metrics: the label under a figure (distance, duration, fare). */
object RideMetricsComponents {
    @JvmStatic @Composable
    fun MetricLabel(text: String) = Text(text, style = MaterialTheme.typography.labelSmall, fontWeight = FontWeight.Normal, color = appColors().texteSecondaire)
}
