/*
 * Draws a full-width clickable savings card with a semibold title, in two forms. EpargneCard
 * serves compiled callers: it wraps the content in composeIn with the caller's composer and change
 * flags. invoke draws the same card for ordinary @Composable callers.
 */
package epargne.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.ui.compat.composeIn
import app.ui.components.ClickableCard

/** A savings card titled [label]; a tap runs [onClick]. */
object EpargneDetailCard {
    /**
     * JvmStatic exposes this as a static method, the form compiled callers invoke with the
     * composer passed explicitly.
     */
    @JvmStatic
    fun EpargneCard(changed: Int, onClick: () -> Unit, composer: Composer, label: String) = composeIn(composer, changed) {
        ClickableCard(Modifier.fillMaxWidth(), onClick = onClick) {
            Text(label, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
        }
    }

    /** The card in plain Compose form. */
    @Composable
    operator fun invoke(label: String, onClick: () -> Unit) =
        ClickableCard(Modifier.fillMaxWidth(), onClick = onClick) {
            Text(label, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
        }
}
