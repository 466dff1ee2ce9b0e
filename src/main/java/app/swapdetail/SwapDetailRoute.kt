package app.swapdetail

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CloudOff
import androidx.compose.runtime.Composable
import app.ui.components.EmptyState

/** A page's failure in the form its restart lambda (`ComposableRenderer`) calls: [title], why ([subtitle]), « Réessayer ». */
object SwapDetailRoute {
    @Composable
    @JvmStatic
    fun show(title: String, subtitle: String, onRetry: () -> Unit) =
        EmptyState(icon = Icons.Outlined.CloudOff, title = title, subtitle = subtitle, actionLabel = "Réessayer", onAction = onRetry)
}
