package app.dortalin.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors
import app.ui.components.AppButtons
import app.ui.components.TextLinkButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import com.brivaro.app.data.dortalin.ReservationParcelle
import com.brivaro.app.domain.dortalin.LIBELLE_STATUT_RESERVATION
import com.brivaro.app.domain.dortalin.STATUTS_RESERVATION_ANNULABLES
import com.brivaro.app.domain.dortalin.jourCourt
import com.brivaro.app.domain.dortalin.libelle
import com.brivaro.app.domain.dortalin.montantDortalin

/**
 * The body of a parcel reservation's card: its parcel, project, status, price and hold, the price
 * gap with the reservation it is compared with ([parcelleComparee], when another one), and, once
 * the card is selected, its actions: « Choisir » ([onChoisir]), « Comparer » ([onSecondaire]) and
 * « Annuler la réservation » ([onTertiaire]) while no contract is drawn up.
 */
@Composable
fun FinanceClientHolder(
    estSelectionnee: Boolean,
    parcelleComparee: ReservationParcelle,
    parcelle: ReservationParcelle,
    onChoisir: (ReservationParcelle) -> Unit,
    onSecondaire: () -> Unit,
    onTertiaire: () -> Unit,
) {
    Text(
        "Parcelle ${parcelle.numero}",
        style = MaterialTheme.typography.titleMedium,
        fontWeight = if (estSelectionnee) FontWeight.Bold else FontWeight.SemiBold,
        color = if (estSelectionnee) AppColors.current().primary else AppColors.current().textPrimary,
    )
    parcelle.projetNom?.let { Text(it, color = AppColors.current().textSecondary) }
    LigneFonciere("Statut", libelle(LIBELLE_STATUT_RESERVATION, parcelle.statut))
    LigneFonciere("Prix", montantDortalin(parcelle.prix))
    parcelle.expireLe?.let { LigneFonciere("Bloquée jusqu'au", jourCourt(it)) }
    val ecart = if (parcelleComparee.id != parcelle.id) parcelle.prix?.let { p -> parcelleComparee.prix?.let { p - it } } else null
    ecart?.let { LigneFonciere("Écart de prix", (if (it > 0) "+" else if (it < 0) "−" else "") + montantDortalin(kotlin.math.abs(it))) }
    if (estSelectionnee) {
        Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            AppButtons.PrimaryButton(text = "Choisir", onClick = { onChoisir(parcelle) })
            AppButtons.SecondaryButton("Comparer", onSecondaire)
        }
        if (parcelle.statut in STATUTS_RESERVATION_ANNULABLES) TextLinkButton("Annuler la réservation", onTertiaire)
    }
}
