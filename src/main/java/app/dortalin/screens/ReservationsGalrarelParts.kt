package app.dortalin.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.galrarel.screen.ReservationState2
import app.theme.AppColors
import app.ui.components.AppButtons
import app.ui.components.AppTopBar
import app.ui.components.ClickableCard
import app.ui.components.EmptyState
import app.ui.components.InfoRow
import app.ui.components.LoadingIndicator
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.dortalin.ReservationParcelle
import com.brivaro.app.domain.dortalin.LIBELLE_ETAT_ECHEANCE
import com.brivaro.app.domain.dortalin.LIBELLE_STATUT_RESERVATION
import com.brivaro.app.domain.dortalin.STATUTS_RESERVATION_ANNULABLES
import com.brivaro.app.domain.dortalin.jourCourt
import com.brivaro.app.domain.dortalin.libelle
import com.brivaro.app.domain.dortalin.montantDortalin
import com.brivaro.app.domain.dortalin.texteSequestre
import com.brivaro.app.feature.dortalin.MesReservationsGalrarelViewModel
import com.brivaro.app.feature.immobilier.DossierReservationEtat
import com.brivaro.app.feature.immobilier.DossierVenteViewModel
import feature.wallet.screens.ErrorBanner

/** The bar of my parcel reservations, back to the land screen. */
@Composable
fun ReservationsTopBar(navigator: Navigator) = AppTopBar(title = "Mes réservations de galrarel", onBack = { navigator.pop() })

/**
 * My parcel reservations: each card its parcel, project, status and price; the one opened shows its
 * instalments (« Payer » on what is left to pay), the escrow's terms, the sale's file once there is
 * one, and « Annuler » while no contract is drawn up.
 */
@Composable
fun ReservationsList(
    navigator: Navigator,
    state: State<ReservationState2>,
    vm: MesReservationsGalrarelViewModel,
    selected: ReservationParcelle?,
    dossierVm: DossierVenteViewModel,
    motif: MutableState<String>,
    dossierState: State<DossierReservationEtat>,
) {
    val etat = state.value
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        etat.message?.let { Text(it, color = AppColors.current().success) }
        etat.error?.let { ErrorBanner(it) }
        when {
            etat.loading && etat.reservations.isEmpty() -> LoadingIndicator(message = "Chargement de vos réservations…")
            etat.reservations.isEmpty() -> EmptyState(title = "Aucune réservation de parcelle", description = "Réservez une parcelle depuis le plan d'un lotissement.")
        }
        etat.reservations.values.forEach { r ->
            ClickableCard(onClick = { vm.select(r.id) }) {
                Text("Parcelle ${r.numero}", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
                r.projetNom?.let { Text(it, color = AppColors.current().textSecondary) }
                InfoRow("Statut", libelle(LIBELLE_STATUT_RESERVATION, r.statut))
                InfoRow("Prix", montantDortalin(r.prix))
                r.expireLe?.let { InfoRow("Bloquée jusqu'au", jourCourt(it)) }
                if (r.id == selected?.id) DetailReservation(r, vm, dossierState.value, motif)
            }
        }
    }
}

@Composable
private fun DetailReservation(r: ReservationParcelle, vm: MesReservationsGalrarelViewModel, dossier: DossierReservationEtat, motif: MutableState<String>) {
    Column(Modifier.padding(top = 8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        r.echeances.forEach { e ->
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Column(Modifier.weight(1f)) {
                    Text(e.libelle, fontWeight = FontWeight.Medium)
                    Text("${montantDortalin(e.montant)} · ${libelle(LIBELLE_ETAT_ECHEANCE, e.etat)} · ${jourCourt(e.dueLe)}",
                        style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary)
                }
                if (e.reste > 0) AppButtons.PrimaryButton(text = "Payer", onClick = { vm.openPayment(r, e) })
            }
        }
        Text(texteSequestre(r), style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary)
        dossier.dossier?.let { InfoRow("Dossier de la vente", it.statut) }
        if (r.statut in STATUTS_RESERVATION_ANNULABLES) {
            AppButtons.SecondaryButton("Annuler la réservation") { motif.value = ""; vm.openCancel(r) }
        }
    }
}

/** My parcel reservations under the name the link route `ImmobilierMesGalrarel` opens. */
typealias ImmobilierMesGalrarelScreen = DortalinScreen
