package feature.wallet.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppShapes

/** Bandeau d'erreur : fond teinté de la couleur d'erreur, icône et contenu. */
@Composable
fun ErrorBanner(modifier: Modifier = Modifier, compact: Boolean = false, content: @Composable () -> Unit) {
    val erreur = AppColors.current().error
    Row(
        modifier = modifier.fillMaxWidth().background(erreur.copy(alpha = 0.12f), AppShapes.small)
            .padding(if (compact) 8.dp else 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Outlined.ErrorOutline, contentDescription = null, tint = erreur, modifier = Modifier.size(if (compact) 16.dp else 20.dp))
        content()
    }
}

/** Bandeau d'erreur avec le texte [message]. */
@Composable
fun ErrorBanner(message: String, modifier: Modifier = Modifier) = ErrorBanner(modifier) { ErrorBanner.ErrorMessage(message) }

/** Les formes du bandeau sous les noms que leur donnent les écrans et le code Compose compilé. */
object ErrorBanner {
    @Composable fun Message(message: String) = ErrorBanner(message)
    @Composable fun full(message: String) = ErrorBanner(message)
    @Composable fun show(message: String) = ErrorBanner(message)
    @Composable fun compact(message: String) = ErrorBanner(compact = true) { ErrorMessage(message) }
    @Composable fun showSecondary(message: String) = compact(message)

    @Composable @JvmStatic
    fun errorBanner(content: @Composable () -> Any?) = ErrorBanner { content() }

    @Composable @JvmStatic
    fun ErrorTitle(text: String) = Text(text, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold, color = AppColors.current().error)

    @Composable @JvmStatic
    fun ErrorMessage(text: String) = Text(text, style = MaterialTheme.typography.bodyMedium, color = AppColors.current().error)
}
