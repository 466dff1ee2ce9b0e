/*
 * Builds an Express delivery's page as a scaffold whose top bar carries the title and back action,
 * over a spaced column drawn from the caller's ExpressUiState. The status, the error and the
 * reload button each appear only when their state field is non-null.
 */
package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.transfer.ExpressUiState
import app.transfer.ExpressViewModel
import app.ui.components.BarreExpress
import app.ui.components.BrivaroButtons
import app.ui.components.Scaffold
import feature.wallet.screens.ErrorBanner

/** An Express delivery's page: [titre] with back, the delivery's status or why it didn't load, a reload and a close button. */
object ExpressScreen {
    @Composable @JvmStatic
    fun Content(state: ExpressUiState, vm: ExpressViewModel, enCours: Boolean, titre: String, onRetour: () -> Unit, onFermer: () -> Unit) =
        Scaffold(
            containerColor = AppColors.current().background,
            topBar = { BarreExpress(titre, onRetour, AppColors.current()) },
        ) { padding ->
            Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                state.courante?.let { Text("Statut : ${it.statut}") }
                state.erreur?.let { ErrorBanner(it) }
                // A reload needs the loaded id, so with idCharge null the button is absent. It is
                // disabled while either the caller's enCours or the state's own load runs, so taps
                // can't stack loads.
                state.idCharge?.let { id ->
                    BrivaroButtons.PrimaryButton("Actualiser", { vm.charger(id) }, enabled = !enCours && !state.estEnChargement, fullWidth = true)
                }
                // Close is always present, so the page can still be left when the delivery failed
                // to load.
                BrivaroButtons.PrimaryButton("Fermer", onFermer, fullWidth = true)
            }
        }
}
