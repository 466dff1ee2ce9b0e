/*
 * A card body that lets the user report a problem during a stay. It shows the amount still held in
 * escrow, formatted in the stay's currency. The button calls onSignaler and is disabled while
 * uiState.envoiEnCours is true, so a new report cannot start during a send.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.feature.immobilier.SejoursState
import app.ui.components.AppButtons
import app.mapping.MoneyFormatter
import com.brivaro.app.data.immobilier.ReservationSejour

/**
 * The BoxScope receiver means this can only be called inside a Box, although the content itself is
 * laid out in a Column.
 */
@Composable
fun BoxScope.LitigeSejourCardContent(
    sejour: ReservationSejour,
    onSignaler: () -> Unit,
    uiState: SejoursState,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        ScreenSectionTitle("Un problème pendant le séjour ?")
        ScreenSectionText(
            text = "Signalez-le pendant le séjour : ce qui reste au séquestre (" +
                MoneyFormatter.format(sejour.resteAuSequestre, sejour.devise) +
                ") est alors gelé — rien n'est versé tant qu'un administrateur de Kelvora n'a pas tranché, après avoir lu votre version et celle de l'autre partie.",
        )
        AppButtons.TextButton(
            label = "Signaler un problème",
            action = onSignaler,
            enabled = !uiState.envoiEnCours,
            fullWidth = true,
        )
    }
}
