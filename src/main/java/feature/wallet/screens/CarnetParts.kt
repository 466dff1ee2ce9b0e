package feature.wallet.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.presentation.carnet.CarnetUiState
import app.theme.AppColors
import app.ui.components.EmptyState
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator
import app.ui.components.OutlineButton
import app.ui.components.TextButton
import com.brivaro.app.domain.wallet.ContactCarnet
import com.brivaro.app.domain.wallet.DestinataireVirement
import com.brivaro.app.feature.wallet.CarnetViewModel

/** The add form of the beneficiary book, under the names its page gives it. */
@Composable
internal fun AddBeneficiaryForm(
    sending: Boolean,
    error: String?,
    onSubmit: (DestinataireVirement, String?) -> Unit,
    onCancel: () -> Unit,
) = showAddBeneficiaryForm(sending, error, onSubmit, onCancel)

/** A line of the book with its trailing action. */
@Composable
internal fun ContactRow(contact: ContactCarnet, trailing: @Composable () -> Unit) =
    showBeneficiaryLine(contact, trailing = trailing)

/**
 * The body of [CarnetBeneficiairesScreen]: the add form (or its button), the outcome of the last
 * add or removal, then the book, each line with « Retirer », which asks the screen to confirm.
 */
@Composable
internal fun CarnetBeneficiairesContenu(
    vm: CarnetViewModel,
    etat: CarnetUiState,
    innerPadding: PaddingValues,
    ajoutOuvert: Boolean,
    onAjoutOuvertChange: (Boolean) -> Unit,
    onSupprimer: (ContactCarnet) -> Unit,
) {
    Column(
        Modifier.fillMaxSize().padding(innerPadding).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        etat.info?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = AppColors.get().primary) }
        if (ajoutOuvert) {
            AddBeneficiaryForm(etat.isSending, etat.message, vm::ajouterBeneficiaire) { vm.clearStatus(); onAjoutOuvertChange(false) }
        } else {
            etat.message?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = AppColors.get().error) }
            OutlineButton(text = "Ajouter un bénéficiaire", onClick = { vm.clearStatus(); onAjoutOuvertChange(true) }, fullWidth = true)
        }
        when {
            etat.isLoading && !etat.isRefreshing -> LoadingIndicator(message = "Lecture du carnet…")
            etat.loadError != null -> ErrorMessage(message = "Carnet indisponible (${etat.loadError}).", onRetry = vm::rafraichir)
            etat.contacts.isEmpty() -> EmptyState(title = "Aucun bénéficiaire pour l'instant")
            else -> etat.contacts.forEach { contact ->
                ContactRow(contact) { TextButton(text = "Retirer", onClick = { onSupprimer(contact) }, enabled = !etat.isSending) }
            }
        }
    }
}

/** The confirm button of the removal dialog. */
@Composable
internal fun DialogConfirmButton(enabled: Boolean, onClick: () -> Unit) = TextButton(text = "Retirer", onClick = onClick, enabled = enabled)

/** The text of the removal dialog. */
internal object ClientSecretHandler {
    val texteDialogue: @Composable () -> Unit = { Text("Vos envois passés à ce bénéficiaire restent dans l'historique.") }
}
