/*
 * Composable pieces of an Express delivery's tracking page, each drawn from a LivraisonExpress or
 * SuiviExpressState the caller hands in. Status codes become readable labels through
 * libelleStatut, which passes an unknown code through unchanged. No piece keeps the delivery
 * itself. Taps leave through callbacks or the view model's charger, and the only local state is
 * the typed withdrawal code.
 */
package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.theme.ThemePalette
import app.transfer.SuiviExpressState
import app.transfer.SuiviExpressViewModel
import app.ui.components.BrivaroButtons
import app.ui.components.ClickableCard
import app.ui.components.ErrorMessage
import app.ui.components.FormTextField
import app.ui.components.formatMontant
import com.brivaro.app.data.repositories.LivraisonExpress
import feature.wallet.screens.ErrorBanner

/** The label of an Express delivery's status. */
private fun libelleStatut(statut: String) = when (statut) {
    "en_attente" -> "En attente d'un coursier"
    "en_relais" -> "Au point relais"
    "en_livraison" -> "En cours de livraison"
    "livree" -> "Livrée"
    "confirmee" -> "Reçue"
    "annulee" -> "Annulée"
    else -> statut
}

/** The delivery couldn't be loaded: the error and a retry of [livraisonId]. */
@Composable
internal fun ErreurChargement(state: SuiviExpressState, livraisonId: String, colors: ThemePalette, vm: SuiviExpressViewModel) =
    ErrorMessage(state.erreur ?: "Livraison introuvable.", onRetry = { vm.charger(livraisonId) }, modifier = Modifier.fillMaxSize())

/** An error above the delivery shown, with its retry. */
@Composable
internal fun BandeauErreur(message: String, colors: ThemePalette, onReessayer: () -> Unit) =
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the banner the row's leftover width, so the retry button keeps its
        // natural size at the end.
        ErrorBanner(message, Modifier.weight(1f))
        TextButton(onClick = onReessayer) { Text("Réessayer", color = colors.primary) }
    }

/** The delivery: status, addresses, price, its code to copy; cancel while no courier took it; the relay's withdrawal code. */
@Composable
internal fun DetailsLivraison(
    courante: LivraisonExpress, envoiRelais: Boolean, erreur: String?, colors: ThemePalette, uriHandler: UriHandler,
    clipboard: ClipboardManager, onAnnuler: () -> Unit, onRetraitesLivreurSaisis: (String) -> Unit,
) = Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
    // Known codes get a label, and any other code is shown as it stands, so a status like
    // "retournee" reads "retournee".
    Text(libelleStatut(courante.statut), color = colors.primary, style = MaterialTheme.typography.titleMedium)
    // The elvis gives a dash for a missing address instead of the template printing "null".
    Text("De : ${courante.adresseEnlevement ?: "—"}", color = colors.textPrimary)
    Text("Vers : ${courante.adresseLivraison ?: "—"}", color = colors.textPrimary)
    Text(formatMontant(courante.montant), color = colors.textSecondary)
    Row(verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) leaves the copy button its room at the row's end.
        Text("Code : ${courante.codeConfirmation}", color = colors.textSecondary, modifier = Modifier.weight(1f))
        // The clipboard gets the same code shown in the text. The icon is composed by calling
        // CopyIconSlot.INSTANCE with the current composer and no changed bits.
        IconButton(onClick = { clipboard.setText(AnnotatedString(courante.codeConfirmation)) }) { CopyIconSlot.INSTANCE.invoke(currentComposer, 0) }
    }
    // The withdrawal entry exists only for relay sends. Leaving that branch drops it from
    // composition, and the remembered text with it.
    if (envoiRelais) {
        // The remember has no key, so the typed code survives recompositions but is not reset when
        // a different delivery is shown in the same slot.
        val code = remember { mutableStateOf("") }
        // The caller's error is shown under the field, so a refused code is reported where it was
        // typed.
        FormTextField(code.value, { code.value = it }, label = "Code de retrait du livreur", error = erreur)
        // The code is trimmed before it leaves, so " AB12 " goes out as "AB12". The button stays
        // disabled for empty or whitespace-only input.
        BrivaroButtons.PrimaryButton("Enregistrer le retrait", { onRetraitesLivreurSaisis(code.value.trim()) }, enabled = code.value.isNotBlank(), fullWidth = true)
    }
    // Cancel is offered only while the status is en_attente. Every later status hides it.
    if (courante.statut == "en_attente") BrivaroButtons.OutlineButton("Annuler la livraison", onAnnuler, fullWidth = true)
}

/** The sender's step on a delivered parcel: confirming its reception. */
@Composable
internal fun ActionsLivraison(livraisonId: String, courante: LivraisonExpress, colors: ThemePalette, erreur: String?, onAction: (String) -> Unit) {
    // Only a livree delivery gets an action, and every other status renders nothing here. The
    // "confirmer" string is the action name onAction receives.
    if (courante.statut == "livree") {
        Column(Modifier.padding(16.dp)) { BrivaroButtons.PrimaryButton("Confirmer la réception", { onAction("confirmer") }, fullWidth = true) }
    }
}

/** The cancellation's confirmation, shown while [doitAfficher]; [affiche] hides it, [onConfirmer] cancels. */
@Composable
internal fun ForecastPage(doitAfficher: Boolean, affiche: () -> Unit, colors: ThemePalette, onConfirmer: () -> Unit) {
    // A dismiss outside the dialog and the Garder button both call affiche, so that callback must
    // hide the dialog. Confirmer only calls onConfirmer and does not hide it itself.
    if (doitAfficher) AlertDialog(
        onDismissRequest = affiche,
        title = { Text("Annuler la livraison ?") },
        text = { Text("Le montant payé revient sur votre portefeuille.") },
        confirmButton = { TextButton(onClick = onConfirmer) { Text("Confirmer", color = colors.error) } },
        dismissButton = { TextButton(onClick = affiche) { Text("Garder", color = colors.primary) } },
    )
}

/** My deliveries in a tab of the Express page; a tap reopens one ([onOuvrir]: glue `ScreenListBuilder` 22, 23). */
@Composable
internal fun ListeLivraisons(livraisons: List<LivraisonExpress>, colors: ThemePalette, onOuvrir: (LivraisonExpress) -> Unit) {
    // There is no early return. With an empty list, forEach simply adds no cards under the text.
    if (livraisons.isEmpty()) Text("Aucune livraison", color = colors.textSecondary)
    livraisons.forEach { livraison ->
        ClickableCard(Modifier.fillMaxWidth(), onClick = { onOuvrir(livraison) }) {
            Text(libelleStatut(livraison.statut), color = colors.primary)
            // This uses the same dash fallback as the details, so a delivery with no pickup
            // address reads "— → " followed by its destination.
            Text("${livraison.adresseEnlevement ?: "—"} → ${livraison.adresseLivraison ?: "—"}", color = colors.textPrimary)
        }
    }
}
