package app.messaging.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppColors

/** Who is typing in the open channel; nothing when nobody is. */
@Composable
fun TypingIndicator(noms: List<String>) {
    if (noms.isEmpty()) return
    val texte = if (noms.size == 1) "${noms[0]} écrit…" else "${noms.dropLast(1).joinToString(", ")} et ${noms.last()} écrivent…"
    Text(texte, color = AppColors.current().textSecondary, style = MaterialTheme.typography.labelSmall)
}
