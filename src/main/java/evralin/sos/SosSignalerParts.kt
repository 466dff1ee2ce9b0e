/*
 * Provides the pieces of the report flow: the top bar, the loading, error and success views, and
 * the report form. The form holds no state of its own. Target, reason and description come in as
 * parameters, and every edit is reported back through onAlerte with all three values, so the
 * caller must feed them back for the chips and the field to change. Sending builds a
 * SignalementSaisi, hands it to onSignaler and submits it through SosService.signaler.
 */
package evralin.sos

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.presentation.SosService
import app.presentation.SosSignalerState
import app.theme.AppColors
import app.ui.components.AppButtons
import app.ui.components.AppTopBar
import app.ui.components.EmptyState
import app.ui.components.ErrorMessage
import app.ui.components.FormTextField
import app.ui.components.LoadingIndicator
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.launch

/** A report as typed in: what is reported, why, and the details. */
data class SignalementSaisi(val targetName: String, val reason: String, val description: String)

/**
 * These strings are both the chip labels and the values sent as target and reason, so renaming one
 * changes what is submitted.
 */
private val cibles = listOf("utilisateur", "annonce", "message")
private val raisons = listOf("abus", "fraude", "contenu illicite", "comportement suspect")

@Composable
fun InscriptionAppBar(onBack: () -> Unit) = AppTopBar(title = "Signaler", onBack = onBack)

@Composable
fun SosLoadingView() = LoadingIndicator(Modifier.fillMaxSize())

@Composable
fun SosErrorView(message: String, onRetry: () -> Unit, onDismiss: () -> Unit) = Column(Modifier.fillMaxSize()) {
    ErrorMessage(message, onRetry = onRetry)
    TextButton(onClick = onDismiss) { Text("Fermer") }
}

@Composable
fun SosSuccessView(onDone: () -> Unit) =
    EmptyState(title = "Signalement envoyé", message = "Il sera examiné par notre équipe.", actionLabel = "Terminé", onAction = onDone)

/**
 * FlowRow below requires this opt-in.
 */
@OptIn(ExperimentalLayoutApi::class)
/** The report screen's body: a button that opens the form; the form sends the report through [viewModel]. */
@Composable
fun SwapDetailRoute(
    state: SosSignalerState,
    viewModel: SosService,
    showForm: Boolean,
    onShowFormChange: (Boolean) -> Unit,
    targetName: String,
    reason: String,
    description: String,
    onSignaler: (SignalementSaisi) -> Unit,
    onAlerte: (String, String, String) -> Unit,
) {
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        state.message?.let { item { Text(it, color = AppColors.error) } }
        // Until the form is shown, only the message and the open button appear, and the early
        // return stops any further items.
        if (!showForm) {
            item { AppButtons.PrimaryButton("Signaler un utilisateur", { onShowFormChange(true) }) }
            return@LazyColumn
        }
        item(content = ReasonPromptItem)
        item {
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each chip passes the other two values unchanged, so tapping "annonce" calls
                // onAlerte("annonce", reason, description).
                cibles.forEach { c -> FilterChip(selected = targetName == c, onClick = { onAlerte(c, reason, description) }, label = { Text(c) }) }
            }
        }
        item(content = ReasonLabelItem)
        item {
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                raisons.forEach { r -> FilterChip(selected = reason == r, onClick = { onAlerte(targetName, r, description) }, label = { Text(r) }) }
            }
        }
        item {
            FormTextField(description, { onAlerte(targetName, reason, it) }, Modifier.fillMaxWidth(), label = "Détails", singleLine = false, minLines = 3)
        }
        item {
            // The button shows loading while the state is Submitting.
            AppButtons.PrimaryButton("Envoyer", {
                // Values are taken from this composition's parameters, so the report matches what
                // the chips and the field show.
                val saisi = SignalementSaisi(targetName, reason, description)
                onSignaler(saisi)
                // A blank description such as "  " is sent as null, and the third argument is
                // always null here.
                viewModel.screenModelScope.launch { viewModel.signaler(saisi.targetName, saisi.reason, null, saisi.description.ifBlank { null }) }
            }, isLoading = state is SosSignalerState.Submitting)
        }
    }
}
