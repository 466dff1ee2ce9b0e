/*
 * Returns a lazy-list item that draws a prescription's pharmacy buttons from PharmacyState. state
 * is cast, unchecked, to State<HealthUiState> when the item composes, and every button is disabled
 * while that state is loading or submitting.
 */
package composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.brivaro.app.data.repositories.OrdonnanceSante
import pharmacy.PharmacyState
import screenmodels.HealthScreenModel
import screenmodels.HealthUiState

/**
 * A prescription's pharmacy actions: ask the pharmacies for quotes, then choose one of the offers
 * received; none once an offer is chosen. [kind] names the list.
 */
@Suppress("UNCHECKED_CAST")
fun HealthActionItems(
    pharmacy: PharmacyState,
    screenModel: HealthScreenModel,
    ordonnance: OrdonnanceSante,
    state: State<*>,
    kind: Int,
): @Composable LazyItemScope.() -> Unit = {
    val busy = (state as State<HealthUiState>).value.let { it.isLoading || it.isSubmitting }
    val comparaison = pharmacy.comparaison
    Column {
        // The cases are checked in order. With no comparison, one quote-request button is shown.
        // With a comparison but no choice, there is one button per offer. Once choix is set,
        // nothing is drawn.
        when {
            comparaison == null -> Button(enabled = !busy, modifier = Modifier.fillMaxWidth(), onClick = { screenModel.demanderDevis(ordonnance.id) }) {
                Text("Demander des devis")
            }
            // Empty offres draws no button at all. Each button passes the comparison's request id
            // together with its own offer id.
            pharmacy.choix == null -> comparaison.offres.forEach { offre ->
                Button(enabled = !busy, modifier = Modifier.fillMaxWidth(), onClick = { screenModel.choisirOffre(comparaison.demande.id, offre.id) }) {
                    Text("Choisir ${offre.pharmacieNom}")
                }
            }
        }
    }
}
