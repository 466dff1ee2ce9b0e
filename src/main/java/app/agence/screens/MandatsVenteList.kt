/*
 * Builds the « Mes mandats de vente » page from the model's state. Each mandate becomes a card
 * whose buttons are MandatVenteClickAction kinds 0, 1 and 2. Those actions write the open dialog
 * into the shared `dialog` state. ReasonDialog then collects the reason that refusing or ending
 * needs. The list reads `uiState` on every recomposition, so a reload after an action redraws the
 * cards.
 */
package app.agence.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.immobilier.screens.HintText
import app.mapping.MoneyFormatter
import app.ui.components.AppTopBar
import app.ui.components.ClickableCard
import app.ui.components.EmptyState
import app.ui.components.LoadingIndicator
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.agence.MandatVente
import com.brivaro.app.domain.agence.libelleEtatMandat
import feature.wallet.screens.ErrorBanner

/**
 * The back arrow pops this page off the navigator.
 */
@Composable
fun MesMandatsVenteTopBar(navigator: Navigator) = AppTopBar(title = "Mes mandats de vente", onBack = { navigator.pop() })

/** The scrolling column that holds the list. */
@Composable
fun MandatsContainer(content: @Composable () -> Unit) =
    Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) { content() }

/** Each mandate with its listing, agency, price, fees and state; a proposed one is signed or refused, a running one ended. */
@Composable
fun MandatsVenteList(viewModel: MesMandatsVenteViewModel, uiState: State<MesMandatsVenteUiState>, dialog: MutableState<MandatDialog?>) {
    val state = uiState.value
    // The page banner hides while a dialog is open, and ReasonDialog takes its own `error` for
    // that case.
    if (dialog.value == null) state.error?.let { ErrorBanner(it) }
    when {
        // The spinner shows only while nothing is loaded yet. A reload keeps the cards on screen,
        // because load sets isLoading but keeps the mandates it has.
        state.isLoading && state.mandats.isEmpty() -> LoadingIndicator()
        // A failed first load also lands here, because load keeps the empty list. The page then
        // shows the error banner above this empty state.
        state.mandats.isEmpty() -> EmptyState(title = "Aucun mandat", subtitle = "Les mandats de vente que les agences vous proposent apparaissent ici.")
        // The first commit's click action: resets the model's error, then opens kind's dialog (0 sign, 1 refuse, else end).
        else -> for (m in state.mandats) MandatVenteCarte(m, MandatVenteClickAction(viewModel, m, dialog, 0), MandatVenteClickAction(viewModel, m, dialog, 1), MandatVenteClickAction(viewModel, m, dialog, 2))
    }
}

/** A mandate with its listing, agency, price, fees and state: « Signer » / « Refuser » while proposed, « Mettre fin » while running. */
@Composable
fun MandatVenteCarte(m: MandatVente, onSigner: () -> Any?, onRefuser: () -> Any?, onTerminer: () -> Any?) = ClickableCard {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(m.bienTitre ?: "Bien")
        // Only the non-null parts are joined with " · ". A mandate with no agency and no price
        // shows just its state label.
        HintText(listOfNotNull(m.agenceNom, libelleEtatMandat(m.etat), m.prixPresentationGnf?.let { MoneyFormatter.format(it) }).joinToString(" · "))
        // The fee reads as a percentage when honorairesMode is "pourcentage". Any other mode
        // formats the value as a money amount.
        m.honorairesValeur?.let { HintText("Honoraires : ${if (m.honorairesMode == "pourcentage") "$it %" else MoneyFormatter.format(it)}") }
        // The reason line appears only when the mandate carries a motifRevocation.
        m.motifRevocation?.let { HintText("Motif : $it") }
        Row {
            // Buttons follow etat: "propose" gets sign and refuse, "actif" gets end. Any other
            // state gets an empty row.
            if (m.etat == "propose") {
                TextButton(onClick = { onSigner() }) { Text("Signer") }
                TextButton(onClick = { onRefuser() }) { Text("Refuser") }
            } else if (m.etat == "actif") {
                TextButton(onClick = { onTerminer() }) { Text("Mettre fin") }
            }
        }
    }
}

/** Asks a reason of at least [minLength] characters, then [onConfirm] with it. */
@Composable
fun ReasonDialog(
    title: String,
    subtitle: String,
    isSubmitting: Boolean,
    error: String?,
    minLength: Int,
    onDismiss: () -> Unit,
    confirmLabel: String = "Confirmer",
    onConfirm: (String) -> Unit,
) {
    // Plain remember keeps the typed reason across recompositions only while the dialog stays in
    // the composition.
    var motif by remember { mutableStateOf("") }
    // Confirm is enabled only when no request is running and the trimmed reason has at least
    // minLength characters. With minLength 5, "  abc  " trims to 3 characters and stays disabled.
    // onConfirm receives the trimmed text.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(subtitle)
                OutlinedTextField(value = motif, onValueChange = { motif = it }, label = { Text("Motif") })
                error?.let { Text(it) }
            }
        },
        confirmButton = { TextButton(onClick = { onConfirm(motif.trim()) }, enabled = !isSubmitting && motif.trim().length >= minLength) { Text(confirmLabel) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Annuler") } },
    )
}
