package platform

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

/** The system back gesture runs [onBack] while [enabled]. */
@Composable
fun SystemBackHandler(enabled: Boolean, onBack: () -> Unit) = BackHandler(enabled, onBack)
