/*
 * Draws the dispute card for one stay from a shared ListingState, showing either a single message
 * or an error with a retry button.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import feature.wallet.screens.ErrorBanner
import app.ui.components.SecondaryButton
import com.brivaro.app.data.immobilier.ReservationSejour
import app.feature.immobilier.ListingState

/**
 * Carte du litige d'un séjour : lecture en cours, erreur avec relecture possible,
 * ou absence de dossier enregistré pour ce séjour.
 */
@Composable
private fun CarteLitigeSejour(
    sejour: ReservationSejour,
    litige: ListingState,
    onRelire: () -> Unit,
) {
    BrivaroCard {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            SectionTitle("Litige")
            // Branches are checked in order, so loading wins over an error. The "no file" message
            // appears only when the state was read for this stay's id, and any other id falls back
            // to the loading text.
            when {
                litige.isLoading -> MutedText("Lecture du dossier…")
                litige.errorMessage != null -> {
                    ErrorBanner(litige.errorMessage)
                    SecondaryButton("Relire le dossier", onRelire, fullWidth = true)
                }
                litige.litigeSejourId == sejour.id -> MutedText("Aucun dossier de litige n'est enregistré pour ce séjour.")
                else -> MutedText("Lecture du dossier…")
            }
        }
    }
}
