/*
 * Shows the user's parcel reservations. The reservations load on first composition, and the
 * dossier for the selected reservation reloads whenever its id or status changes. A payment sheet
 * or a cancel sheet is layered over the scaffold whenever the matching state field is non-null,
 * and both sheets send user actions back to the view model.
 */
package app.dortalin.screens

import app.mapping.DiasporaDemandForm
import app.theme.AppColors
import app.ui.components.AppBottomSheet
import app.ui.components.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.dortalin.montantDortalin
import com.brivaro.app.feature.dortalin.MesReservationsGalrarelViewModel
import com.brivaro.app.feature.immobilier.DossierVenteViewModel

data object DortalinScreen : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val vm = koinScreenModel<MesReservationsGalrarelViewModel>()
        val state = vm.state.collectAsState()

        // Despite its name, this holds the motif text for the cancel sheet, and remember keeps it
        // across recompositions.
        val showAnnuler = remember { mutableStateOf("") }

        // The Unit key makes the load run once each time the screen enters composition.
        LaunchedEffect(Unit) { vm.load() }

        val dossierVm = koinScreenModel<DossierVenteViewModel>()
        val dossierState = dossierVm.state.collectAsState()

        // Resolves the selected id through the reservations collection, and the result is null
        // when nothing is selected.
        val selected = state.value.selectedId?.let { state.value.reservations[it] }
        // Keying on both id and statut reloads the dossier when the selection changes or when its
        // status changes, and nothing loads when there is no selection.
        LaunchedEffect(selected?.id, selected?.statut) { selected?.let { dossierVm.load(it) } }

        Scaffold(
            topBar = { ReservationsTopBar(navigator) },
            containerColor = AppColors.current().background
        ) { ReservationsList(navigator, state, vm, selected, dossierVm, showAnnuler, dossierState) }

        // ── Bottom sheet : payer échéance ──
        state.value.payment?.let { paying ->
            val e = paying.echeance
            // The sheet title uses the installment's libelle, the amount shown is e.reste
            // formatted by montantDortalin, and the value from the sheet goes to vm.pay.
            DiasporaDemandForm(
                "Payer — ${e.libelle}",
                montantDortalin(e.reste),
                state.value.paymentLoading,
                state.value.paymentError,
                onCancel = { vm.closePayment() },
                onPay = { vm.pay(it) },
            )
        }

        // ── Bottom sheet : annulation réservation ──
        state.value.cancelTarget?.let { res ->
            AppBottomSheet(
                onDismiss = { vm.closeCancel() },
                title = "Annuler la parcelle ${res.numero}",
            ) {
                // The sheet gets the screen's showAnnuler and state, so the motif it edits and the
                // errors it shows belong to this screen.
                ReservationSheetContent(vm, showAnnuler, state)
            }
        }
    }

}
