/*
 * Renders the beneficiary address-book tab: an explanatory note, status lines, either the
 * add-beneficiary form or the button that opens it, then one loading, error or empty view, or the
 * contact list. Every display decision comes from one CarnetUiState snapshot. User actions either
 * go to CarnetViewModel (ajouterBeneficiaire, clearStatus, rafraichir) or write to the two
 * MutableState holders the caller owns. formOuvert switches between form and button, and
 * aEnvoyerAuto receives the contact picked with "Envoyer" for the caller to act on.
 */
package feature.wallet.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.presentation.carnet.CarnetUiState
import app.presentation.carnet.CarnetViewModel
import app.theme.AppColors
import com.brivaro.app.domain.wallet.ContactCarnet

/**
 * Mini-formulaire « ajouter un bénéficiaire » + la liste des contacts du carnet.
 */
@Composable
internal fun CarnetBeneficiairesContent(
    padding: PaddingValues,
    carnetModel: CarnetViewModel,
    state: State<CarnetUiState>,
    formOuvert: MutableState<Boolean>,
    aEnvoyerAuto: MutableState<ContactCarnet?>,
) {
    // Reading state.value here subscribes this composable to the state, so each new CarnetUiState
    // recomposes the whole column.
    val s = state.value
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            "Les personnes à qui vous envoyez de l'argent. Le carnet se remplit " +
                    "seul à chaque envoi réussi ; vous pouvez aussi enregistrer quelqu'un " +
                    "sous le nom de votre choix.",
            style = MaterialTheme.typography.bodySmall,
            color = AppColors.get().textSecondary,
        )
        s.info?.let {
            Text(it, style = MaterialTheme.typography.bodySmall, color = AppColors.get().primary)
        }
        // The message shows here only while the form is closed; when the form is open it is passed
        // to AddBeneficiaryForm as its error instead, so it never appears twice.
        if (!formOuvert.value) {
            s.message?.let {
                Text(
                    it, style = MaterialTheme.typography.bodySmall,
                    color = AppColors.get().error
                )
            }
        }
        if (formOuvert.value) {
            AddBeneficiaryForm(
                sending = s.isSending,
                error = s.message,
                onSubmit = { n, p -> carnetModel.ajouterBeneficiaire(n, p) },
                onCancel = { carnetModel.clearStatus(); formOuvert.value = false },
            )
        } else {
            // Opening, like cancelling, calls clearStatus before toggling formOuvert, so a message
            // left from an earlier attempt does not carry into the newly shown view.
            app.ui.components.OutlineButton(
                text = "Ajouter un bénéficiaire",
                onClick = { carnetModel.clearStatus(); formOuvert.value = true },
                fullWidth = true,
            )
        }

        when {
            // Branches are tested in order. During a first load, as opposed to a refresh, only the
            // spinner shows and no list is drawn.
            s.isLoading && !s.isRefreshing ->
                app.ui.components.LoadingIndicator(
                    modifier = Modifier.fillMaxWidth(),
                    message = "Lecture du carnet…",
                )

            // A load error outside a refresh replaces the list entirely, and its wording says the
            // book could not be read rather than that it is empty.
            s.loadError != null && !s.isRefreshing ->
                app.ui.components.ErrorMessage(
                    message = "Carnet indisponible (${s.loadError}) — ce n'est pas " +
                            "« aucun bénéficiaire ».",
                    onRetry = { carnetModel.rafraichir() },
                )

            s.isRefreshing && s.loadError != null && s.contacts.isEmpty() ->
                app.ui.components.ErrorMessage(
                    message = "Relecture du carnet impossible (${s.loadError}).",
                    onRetry = { carnetModel.rafraichir() },
                )

            // The empty-state view is reached only while isRefreshing is set; with an empty list
            // and no refresh, the else branch runs and its loop draws no rows.
            s.isRefreshing && s.contacts.isEmpty() ->
                app.ui.components.EmptyState(
                    title = "Aucun bénéficiaire pour l'instant",
                    subtitle = "Il se remplira à votre premier envoi.",
                )

            else -> {
                // Example: a refresh fails while three contacts are already held, so isRefreshing
                // is true, loadError is set and the list is not empty. Every earlier branch fails,
                // so this warning and its retry button appear above the three existing rows.
                s.loadError?.let {
                    Text(
                        "Relecture du carnet impossible ($it) : la liste peut ne pas être à jour.",
                        style = MaterialTheme.typography.bodySmall,
                        color = AppColors.get().error,
                    )
                    app.ui.components.TextButton(
                        text = "Relire le carnet",
                        onClick = { carnetModel.rafraichir() },
                    )
                }
                s.contacts.forEach { contact ->
                    ContactRow(contact = contact) {
                        // Tapping only stores the contact in aEnvoyerAuto. The button stays
                        // disabled while a send is in progress.
                        app.ui.components.TextButton(
                            text = "Envoyer",
                            onClick = { aEnvoyerAuto.value = contact },
                            enabled = !state.value.isSending,
                        )
                    }
                }
            }
        }
    }
}
