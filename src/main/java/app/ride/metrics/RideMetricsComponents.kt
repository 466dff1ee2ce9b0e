package app.ride.metrics

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.errors.ErrorInfo
import app.theme.appColors

/** A ride's metrics: the label under a figure (distance, duration, fare). */
object RideMetricsComponents {
    @JvmStatic @Composable
    fun MetricLabel(text: String) = Text(text, style = MaterialTheme.typography.labelSmall, fontWeight = FontWeight.Normal, color = appColors().texteSecondaire)

    /** A metric that could not be had: [error]'s message, and « Réessayer » runs [onRetry]. */
    @JvmStatic @Composable
    fun errorMessage(error: ErrorInfo, onRetry: () -> Unit) = Column {
        Text(error.message, style = MaterialTheme.typography.bodySmall, color = appColors().erreur)
        TextButton(onClick = onRetry) { Text("Réessayer") }
    }
}
