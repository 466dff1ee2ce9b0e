/*
 * Draws the bottom action bar of a parcel or lot sheet inside a Row and picks one of three
 * layouts. The reservation state in uiState decides first, and the parcel's own reservability
 * decides second. The reservable layout shows the price and hands the click to the repository's
 * ouvrirReservation. The blocked and non-reservable layouts only pop the navigator. isLot changes
 * nothing but the wording of the labels.
 */
package app.dortalin.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import app.galrarel.screen.DossierRepository
import app.galrarel.screen.ReservationState
import app.theme.AppColors
import app.ui.components.AppButtons
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.dortalin.ProprietesParcelle
import com.brivaro.app.domain.dortalin.lotReservable
import com.brivaro.app.domain.dortalin.montantDortalin
import com.brivaro.app.domain.dortalin.raisonNonReservable

// Barre d'action de la fiche : bloqué, réservable ou non réservable.
internal class ParcelleActionRow(
    private val navigator: Navigator,
    private val parcelle: ProprietesParcelle,
    private val viewModel: DossierRepository,
    private val uiState: State<ReservationState>,
    private val isLot: Boolean,
) {
    // État affiché : bloqué pour l'utilisateur, réservable, ou raison de non-réservation.
    @Composable
    operator fun RowScope.invoke() {
        // Reading uiState.value here makes the bar recompose when the reservation state changes,
        // and any non-null blocage counts as blocked whatever it holds.
        val bloque = uiState.value.blocage != null
        // Branch order matters: blocked is tested before lotReservable, so a parcel that is both
        // blocked and reservable shows only the blocked layout.
        when {
            bloque -> {
                // weight(1f) gives the text column the remaining width, so the button keeps its
                // natural size at the end of the row.
                Column(modifier = Modifier.weight(1f)) {
                    // isLot picks the masculine form for a lot and the feminine form for a parcel.
                    Text(if (isLot) "Bloqué pour vous" else "Bloquée pour vous",
                        color = AppColors.current().logo,
                        style = MaterialTheme.typography.titleSmall,
                        fontWeight = FontWeight.Bold)
                    Text("En attente de la décision du porteur",
                        color = AppColors.current().muted,
                        style = MaterialTheme.typography.labelSmall)
                }
                // "Suivre" only leaves the screen and makes no repository call.
                AppButtons.PrimaryButton(
                    label = "Suivre",
                    onClick = { navigator.pop() },
                )
            }
            parcelle.lotReservable() -> {
                Column(modifier = Modifier.weight(1f)) {
                    // maxLines = 1 keeps a long formatted price from making the bar taller.
                    Text(parcelle.prix.montantDortalin(),
                        color = AppColors.current().text, fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleMedium)
                    Text("Gratuit · aucun paiement maintenant",
                        color = AppColors.current().muted, style = MaterialTheme.typography.labelSmall)
                }
                AppButtons.PrimaryButton(
                    label = "Réserver",
                    onClick = viewModel::ouvrirReservation,
                    modifier = Modifier.semantics {
                        // The accessibility description adds the price to the action, so screen
                        // readers announce the amount that the visible "Réserver" label leaves
                        // out.
                        contentDescription = "Réserver pour ${parcelle.prix.montantDortalin()}"
                    },
                    icon = { Icon(Icons.Filled.Check, contentDescription = null) },
                )
            }
            else -> {
                // A null reason shows as blank text, but the weighted space is still taken, so the
                // button stays at the end of the row.
                Text(parcelle.raisonNonReservable().orEmpty(),
                    modifier = Modifier.weight(1f),
                    color = AppColors.current().muted,
                    style = MaterialTheme.typography.bodySmall)
                // The secondary style marks going back to other lots as the lesser action next to
                // the reason text.
                AppButtons.SecondaryButton(
                    label = "Autres lots",
                    onClick = { navigator.pop() },
                )
            }
        }
    }
}
