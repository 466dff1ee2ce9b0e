/*
 * Draws the hub's service tiles as a scrolling column of cards inside the padding its scaffold
 * hands over. Each ServiceOmTuile carries its own title, description, availability and tap
 * handler. The tile list alone therefore decides what the hub shows and what each card does.
 */
package evralin.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.compat.composeIn
import app.ui.components.ClickableCard

/**
 * The Orange Money hub's body (the scaffold content of `EvraLinScreenImpl`): one card a service, its
 * title and description; a tile that is not [ServiceOmTuile.disponible] is dimmed and takes no tap.
 */
class ServiceTilesLambda(private val tuiles: List<ServiceOmTuile>) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) = composeIn(composer, changed) {
        // The palette is read once and shared by every card.
        val palette = AppColors.current()
        LazyColumn(
            Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // There is no key, so cards are identified by their position.
            items(tuiles) { tuile ->
                ClickableCard(Modifier.fillMaxWidth(), onClick = if (tuile.disponible) tuile.onClick else null) {
                    val couleur = if (tuile.disponible) palette.texte else palette.texteTertiaire
                    Text(tuile.titre, fontWeight = FontWeight.SemiBold, color = couleur)
                    // An unavailable tile draws both lines in the same tertiary colour; only an
                    // available one gets a distinct secondary colour for its description.
                    Text(tuile.description, color = if (tuile.disponible) palette.texteSecondaire else couleur)
                }
            }
        }
    }
}
