/*
 * Supplies the visit-request screens' pieces: tabs between my visits and the requests received, a
 * card per received request whose buttons depend on its statut, and dialogs to accept or refuse,
 * read a request, move a visit and write its report. The dialogs keep typed values in remembered
 * state and hand them out through callbacks; the move and report confirm buttons come from
 * ScreenLambda, given the values they read. The statut strings "demandee" and "acceptee" decide
 * which actions show.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.currentComposer
import app.agence.screens.ScreenLambda
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.EmptyState
import app.ui.components.ErrorMessage
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.immobilier.VisiteRecue

/** The two visit lists: the visits I asked for, the requests received on my properties. */
enum class VisitesRoute(val titre: String) { MES_VISITES("Mes visites"), DEMANDES_RECUES("Demandes reçues") }

/** Tabs over the visit lists; the other list is the screen below this one. */
@Composable
fun VisitesTabRow(navigator: Navigator, currentRoute: VisitesRoute, modifier: Modifier = Modifier) {
    // The selected tab follows the enum's declaration order, so MES_VISITES is index 0 and
    // DEMANDES_RECUES 1.
    TabRow(selectedTabIndex = currentRoute.ordinal, modifier = modifier) {
        // Tapping the other tab pops instead of pushing, so it only works when the other list sits
        // below this screen; with nothing to pop the tap does nothing, and tapping the current tab
        // never does.
        VisitesRoute.entries.forEach { route ->
            Tab(
                selected = route == currentRoute,
                onClick = { if (route != currentRoute && navigator.canPop) navigator.pop() },
                text = { Text(route.titre) },
            )
        }
    }
}

@Composable
fun ErrorView(message: String, onRetry: () -> Unit) = ErrorMessage(message, onRetry)

@Composable
fun DemandesRecuesEmpty() = EmptyState(title = "Aucune demande de visite", subtitle = "Les demandes de visite de vos biens s'affichent ici.")

/**
 * Joins first and last name, skipping missing ones; when both are missing or blank the result is «
 * Visiteur ».
 */
private fun visiteur(v: VisiteRecue) = listOfNotNull(v.visiteurPrenom, v.visiteurNom).joinToString(" ").ifBlank { "Visiteur" }

/** A request: property, visitor, date, status; accept/refuse while it waits for a decision. */
@Composable
fun VisiteRecueCard(
    visite: VisiteRecue,
    onView: () -> Unit,
    onAccepter: () -> Unit,
    onRefuser: () -> Unit,
    onVerifierPaiement: (VisiteRecue) -> Unit,
    onDeplacer: () -> Unit = {},
    onCompteRendu: () -> Unit = {},
) {
    // A tap outside the buttons calls onView; onDeplacer and onCompteRendu default to doing
    // nothing, so callers that omit them still show those buttons, without effect.
    Card(onClick = onView, modifier = Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(visite.bienTitre ?: "Bien", fontWeight = FontWeight.SemiBold, color = AppColors.TextPrimary)
            // A missing visit date leaves the line ending after the separator, e.g. "Visiteur · ".
            Text("${visiteur(visite)} · ${visite.dateVisite.orEmpty()}", color = AppColors.TextSecondary)
            Text("Statut : ${visite.statut}", color = AppColors.TextSecondary)
            Row {
                // Only a request still waiting ("demandee") offers accept and refuse; any other
                // status, such as "refusee", shows no decision buttons.
                if (visite.statut == "demandee") {
                    TextButton(onClick = onAccepter) { Text("Accepter") }
                    TextButton(onClick = onRefuser) { Text("Refuser") }
                }
                // A visit still to come moves; an accepted one gets its report once done.
                if (visite.statut == "demandee" || visite.statut == "acceptee") TextButton(onClick = onDeplacer) { Text("Déplacer") }
                if (visite.statut == "acceptee") TextButton(onClick = onCompteRendu) { Text("Compte rendu") }
            }
        }
    }
}

/** Accept, or refuse with an optional reason. */
@Composable
fun VisiteActionDialog(onDismiss: () -> Unit, onConfirmer: (Boolean, String?) -> Unit) {
    // The reason survives recompositions while the dialog is shown and is lost when it leaves
    // composition.
    var raison by remember { mutableStateOf("") }
    // Both buttons confirm and only a tap outside dismisses; accepting always sends a null reason
    // whatever was typed, refusing sends the trimmed reason, "  trop tard " becoming "trop tard",
    // or null when only spaces were typed.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Demande de visite") },
        text = { OutlinedTextField(raison, { raison = it }, label = { Text("Motif du refus (facultatif)") }) },
        confirmButton = { TextButton(onClick = { onConfirmer(true, null) }) { Text("Confirmer l'acceptation") } },
        dismissButton = { TextButton(onClick = { onConfirmer(false, raison.trim().ifEmpty { null }) }) { Text("Confirmer le refus") } },
    )
}

/** The whole request: message, phone, date. */
@Composable
fun VisiteDetailDialog(visite: VisiteRecue, onDismiss: () -> Unit, onConfirmer: (Boolean, String?) -> Unit) {
    // Only a waiting request gets « Accepter », which calls onConfirmer(true, null); refusing is
    // not offered here, and « Fermer » just dismisses.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(visite.bienTitre ?: "Demande de visite") },
        text = {
            Column {
                // The phone, date and message lines each show only when present.
                Text(visiteur(visite))
                visite.telephone?.let { Text(it) }
                visite.dateVisite?.let { Text(it) }
                visite.message?.let { Text(it) }
            }
        },
        confirmButton = { if (visite.statut == "demandee") TextButton(onClick = { onConfirmer(true, null) }) { Text("Accepter") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Fermer") } },
    )
}

/**
 * Moves [visite]: its day (the picker opens on the visit's), an hour and a duration ([DeplacerVisiteDialogContent]);
 * « Déplacer » (the glue `ScreenLambda` 25) hands [onConfirm] the slot « AAAA-MM-JJ HH:MM » and the minutes, or null.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DialogueDeplacerVisite(visite: VisiteRecue, onConfirm: (String, Int?) -> Unit, onDismiss: () -> Unit) {
    // choixDate opens the date picker below; jour is the day picked there, null until one is
    // chosen.
    val choixDate = remember { mutableStateOf(false) }
    val jour = remember { mutableStateOf<LocalDate?>(null) }
    val libelle = remember { mutableStateOf<String?>(null) }
    // Rewritten on every recomposition from jour, so the content shows the picked day as
    // yyyy-MM-dd text, or nothing before a pick.
    libelle.value = jour.value?.toString()
    // The hour starts from the visit's current time: the text after the first space cut to five
    // characters, so "AAAA-MM-JJ 14:30:00" gives "14:30"; with no date or no space it falls back
    // to 10:00.
    val heure = remember { mutableStateOf(visite.dateVisite?.substringAfter(' ', "")?.take(5)?.ifEmpty { null } ?: "10:00") }
    val duree = remember { mutableStateOf("") }
    // Adapts onConfirm to the typed duration: "45" gives 45, while an empty or non-numeric text
    // gives null; remembered per onConfirm, so a new callback gets a new adapter.
    val confirmer = remember(onConfirm) { { creneau: String, minutes: String -> onConfirm(creneau, minutes.toIntOrNull()) } }
    // The slot handed to ScreenLambda stays null until a day is picked, then joins the day and the
    // typed hour with a space; the hour's format is not checked here.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Déplacer la visite") },
        text = { DeplacerVisiteDialogContent(choixDate, libelle, heure, duree)() },
        confirmButton = { ScreenLambda(jour.value?.let { "$it ${heure.value}" }, confirmer, duree, 25)(currentComposer, 0) },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Annuler") } },
    )
    if (choixDate.value) {
        // The picker opens on the visit's own day, its first ten characters parsed as a date at
        // UTC midnight, the form the Material date picker uses for its millis; a missing or
        // unparsable date opens it with nothing selected.
        val debut = visite.dateVisite?.take(10)?.let { runCatching { LocalDate.parse(it).atStartOfDayIn(TimeZone.UTC).toEpochMilliseconds() }.getOrNull() }
        val picker = rememberDatePickerState(initialSelectedDateMillis = debut)
        // Dismissing only closes the picker; its confirm button, from ScreenLambda, gets the open
        // flag, the picker state and the jour to fill.
        DatePickerDialog(onDismissRequest = { choixDate.value = false }, confirmButton = { ScreenLambda(choixDate, picker, jour, 26)(currentComposer, 0) }) {
            DatePicker(picker)
        }
    }
}

/** A visit's report (required) and the visitor's comment; « Envoyer » (the glue `ScreenLambda` 24) hands them to [onConfirm]. */
@Composable
fun DialogueCompteRendu(onConfirm: (String, String?) -> Unit, onDismiss: () -> Unit) {
    // A blank report is stored as null, so typing only spaces clears the field, since the null
    // shows as empty text; the visitor's remark stays a plain string.
    val rapport = remember { mutableStateOf<String?>(null) }
    val remarque = remember { mutableStateOf("") }
    // A tap outside or « Annuler » dismisses without sending anything.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Compte rendu de visite") },
        text = {
            Column {
                OutlinedTextField(rapport.value.orEmpty(), { rapport.value = it.ifBlank { null } }, label = { Text("Compte rendu") })
                OutlinedTextField(remarque.value, { remarque.value = it }, label = { Text("Commentaire du visiteur (facultatif)") })
            }
        },
        confirmButton = { ScreenLambda(remarque, onConfirm, rapport, 24)(currentComposer, 0) },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Annuler") } },
    )
}
