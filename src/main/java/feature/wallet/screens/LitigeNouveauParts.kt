package feature.wallet.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.AppTopBar
import app.ui.components.FormTextField
import app.ui.components.PrimaryButton
import app.ui.components.SectionTitle
import app.ui.components.formatMontant
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.domain.escrow.Escrow
import feature.viewmodels.EscrowViewModel

/** The new-dispute screen's top bar. */
@Composable
fun ScreenContentLambda(onBack: () -> Unit) = AppTopBar(title = "Ouvrir un litige", onBack = onBack)

private val MOTIFS = listOf("qualite" to "Qualité", "non_livraison" to "Non livré", "non_conforme" to "Non conforme", "fraude" to "Fraude", "autre" to "Autre")

/**
 * The new-dispute form: the escrowed payment concerned ([gardienSelectionne]), the reason
 * ([recepteurSelectionne], a dispute category) and the description ([montant], 10 characters at
 * least); once sent, the list of disputes is shown again.
 */
@Composable
fun CandidaturesContentLambda(
    modifier: Modifier,
    align: Alignment.Horizontal,
    viewModel: EscrowViewModel,
    nav: Navigator,
    mesCandidatures: List<Escrow>,
    peutSoumettre: Boolean,
    gardienSelectionne: Escrow?,
    onGardienSelectionne: (Escrow) -> Unit,
    recepteurSelectionne: String?,
    onRecepteurSelectionne: (String) -> Unit,
    montant: MutableState<String>,
) {
    val ui = viewModel.state.collectAsState().value
    Column(modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp), Arrangement.spacedBy(12.dp), align) {
        SectionTitle("Paiement concerné")
        if (mesCandidatures.isEmpty()) Text("Aucun paiement séquestré en cours.", color = AppColors.colors().textSecondary)
        mesCandidatures.forEach { e ->
            FilterChip(selected = e.id == gardienSelectionne?.id, onClick = { onGardienSelectionne(e) },
                label = { Text("${formatMontant(e.amount)} · ${e.sellerName ?: e.buyerName ?: e.id}") })
        }
        SectionTitle("Motif")
        Row(Modifier.horizontalScroll(rememberScrollState()), Arrangement.spacedBy(8.dp)) {
            MOTIFS.forEach { (code, libelle) -> FilterChip(selected = code == recepteurSelectionne, onClick = { onRecepteurSelectionne(code) }, label = { Text(libelle) }) }
        }
        FormTextField(value = montant.value, onValueChange = { montant.value = it }, label = "Décrivez le problème", singleLine = false, minLines = 3)
        ui.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        PrimaryButton(
            text = "Ouvrir le litige",
            onClick = { viewModel.ouvrirLitige(gardienSelectionne!!.id, recepteurSelectionne!!, montant.value) { nav.pop() } },
            enabled = peutSoumettre, isLoading = ui.envoiEnCours, fullWidth = true,
        )
    }
}
