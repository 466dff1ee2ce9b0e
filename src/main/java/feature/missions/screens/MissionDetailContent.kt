/*
 * Shows the body of a mission-closing prompt: a fixed notice, then an optional reason field that
 * reads from and writes to the motif state.
 */
package feature.missions.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.ui.components.FormTextField

/**
 * The caller owns motif, so it can still read the typed reason after this content leaves
 * composition; this class keeps no other state.
 */
class MissionDetailContent(
    val motif: MutableState<String>
) {
    @Composable
    operator fun invoke() {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Text(
                                "La mission sera close. Ce qui était bloqué pour elle vous est rendu ; le montant exact s'affiche après la réponse de Nordalis.",
                            )
                            // The field is controlled: each keystroke writes into motif, which
                            // recomposes and feeds the new value back in. It shows between 2 and 4
                            // lines.
                            FormTextField(
                                value = motif.value,
                                onChange = { motif.value = it },
                                label = "Motif (facultatif)",
                                minLines = 2,
                                maxLines = 4,
                            )
                        }
    }
}
