package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/**
 * État vide : icône, titre, texte d'explication (sous l'un de ses noms) et action facultative
 * ([actionLabel] avec [onAction] ou [onClick]).
 */
@Composable
fun EmptyState(
    icon: ImageVector? = null,
    title: String? = null,
    subtitle: String? = null,
    modifier: Modifier = Modifier,
    message: String? = null,
    description: String? = null,
    hint: String? = null,
    body: String? = null,
    titre: String? = null,
    actionLabel: String? = null,
    onAction: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
) {
    val palette = AppColors.current()
    val explication = subtitle ?: message ?: description ?: hint ?: body
    val action = onAction ?: onClick
    Column(
        modifier = modifier.padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
    ) {
        if (icon != null) Icon(icon, contentDescription = null, tint = palette.textMuted, modifier = Modifier.size(48.dp))
        (title ?: titre)?.let {
            Text(it, style = MaterialTheme.typography.titleMedium, color = palette.textPrimary, textAlign = TextAlign.Center)
        }
        if (explication != null) {
            Text(explication, style = MaterialTheme.typography.bodyMedium, color = palette.textSecondary, textAlign = TextAlign.Center)
        }
        if (actionLabel != null && action != null) TextButton(onClick = action) { Text(actionLabel) }
    }
}

/** The form compiled Kotlin calls, the Composer and its flags after the arguments. */
fun EmptyState(
    icon: ImageVector?, title: String, hint: String?, onClick: (() -> Unit)? = null, actionLabel: String? = null,
    composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int,
) = app.ui.compat.composeIn(composer, 0) { EmptyState(icon = icon, title = title, hint = hint, onClick = onClick, actionLabel = actionLabel) }

/** L'état vide avec un titre et, en deuxième, son explication. */
@Composable
fun EmptyState(texte: String, detail: String? = null, modifier: Modifier = Modifier) =
    EmptyState(title = texte, subtitle = detail, modifier = modifier)

/** L'état vide avec un titre seul. */
@Composable
fun EmptyState(texte: String, modifier: Modifier) = EmptyState(title = texte, modifier = modifier)

/** Un message court, à la place d'une liste vide. */
@Composable
fun EmptyMessage(texte: String, modifier: Modifier = Modifier) =
    Text(texte, modifier = modifier, style = MaterialTheme.typography.bodyMedium, color = AppColors.current().textSecondary)

/** L'état vide sous la forme qu'appelle le code Compose compilé (Java). */
object EmptyState {
    @Composable @JvmStatic
    fun EmptyStateContent(title: String, modifier: Modifier = Modifier, subtitle: String? = null, icon: ImageVector? = null) =
        EmptyState(icon = icon, title = title, subtitle = subtitle, modifier = modifier)

    /** The form the Kotlin glue calls, the Composer amid the arguments. */
    @JvmStatic
    fun show(
        changed: Int, defaults: Int, icon: ImageVector?, composer: androidx.compose.runtime.Composer, modifier: Modifier?,
        actionLabel: String?, title: String, subtitle: String?, onAction: (() -> Unit)?,
    ) = app.ui.compat.composeIn(composer, 0) {
        EmptyState(icon = icon, title = title, subtitle = subtitle, modifier = modifier ?: Modifier, actionLabel = actionLabel, onAction = onAction)
    }
}
