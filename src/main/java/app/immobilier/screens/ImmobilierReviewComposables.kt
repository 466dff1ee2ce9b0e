/*
 * Compose UI for rating service providers and stays, and for exporting properties as CSV.
 * ReviewPrestataireButton opens ReviewPrestataireDialog, which preloads a calm rating and tags
 * through ImmobilierHttpClient, collects ratings with NoteChoice and posts them with
 * ApiHttpClient.submitPrestataire. ReviewStayForm collects five ratings and a comment per
 * reservation and posts them with ApiHttpClient.submit. Each network call runs in a coroutine from
 * rememberCoroutineScope, with a busy flag that disables the action button until the call ends and
 * an error text shown on failure. A successful review replaces its form with the same published
 * message.
 */
@file:JvmName("ImmobilierReviewComposables")

package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivaro.app.data.immobilier.Prestataire
import com.brivaro.app.domain.immobilier.ChoixImmo
import app.ui.components.ClickableCard
import app.ui.components.OutlineButton
import app.theme.AppColors
import app.immobilier.remote.ApiHttpClient
import app.immobilier.remote.ImmobilierHttpClient
import org.koin.compose.koinInject
import kotlinx.coroutines.launch

/**
 * Shows a button that opens the review dialog for p, and once the dialog confirms, replaces the
 * button with a published message. done is held with remember, not rememberSaveable, so it resets
 * if this composable leaves composition or the activity is recreated.
 */
@Composable
fun ReviewPrestataireButton(p: Prestataire) {
    var done by remember { mutableStateOf(false) }
    // Affichage du dialogue d'avis.
    val state = remember { mutableStateOf(false) }
    // The early return skips both the button and the dialog after a successful submit.
    if (done) {
        AideSecuriteSignalerContent("Votre avis est publié.")
        return
    }
    TextButton(onClick = { state.value = true }, modifier = Modifier.fillMaxWidth()) {
        Text("Donner mon avis")
    }
    if (state.value) {
        ReviewPrestataireDialog(
            p,
            { state.value = false },
            {
                // Both flags change in the same callback, so the next recomposition shows only the
                // message and no dialog.
                state.value = false
                done = true
            },
        )
    }
}

/**
 * Runs exportCsv and shows the returned string as a message, or the failure text in the error
 * colour below the button.
 */
@Composable
fun ExportParcButton() {
    val api = koinInject<ApiHttpClient>()
    val coroutineScope = rememberCoroutineScope()
    var busy by remember { mutableStateOf(false) }
    var message by remember { mutableStateOf<String?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = androidx.compose.ui.Alignment.Start,
    ) {
        OutlineButton(
            label = "Exporter mes biens (CSV)",
            onClick = {
                coroutineScope.launch {
                    // busy drives both the loading indicator and enabled, so further taps do
                    // nothing while a request is in flight. The finally block resets it whether
                    // the call returns or throws.
                    busy = true
                    try {
                        message = api.exportCsv()
                        error = null
                    } catch (e: Exception) {
                        // When the exception has no message, its toString is shown instead, so the
                        // error line is never empty.
                        error = e.message ?: e.toString()
                    } finally {
                        busy = false
                    }
                }
            },
            loading = busy,
            enabled = !busy,
            fullWidth = true,
        )
        message?.let { AideSecuriteSignalerContent(it) }
        error?.let {
            Text(
                it,
                color = AppColors.palette().error,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * One labelled rating selector. The current note is passed to SelecteurImmo as its string id, or
 * null when nothing is chosen. The chosen id is parsed back with toInt, so every id in noteChoices
 * must be a decimal integer, or the callback throws NumberFormatException.
 */
@Composable
fun NoteChoice(titre: String, note: Int?, onNote: (Int) -> Unit) {
    Column(
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = androidx.compose.ui.Alignment.Start,
    ) {
        Text(
            titre,
            color = AppColors.palette().textSecondary,
            style = MaterialTheme.typography.labelMedium,
        )
        SelecteurImmo(
            ImmobilierReviewComposables.noteChoices,
            note?.toString(),
            { id -> onNote(id.toInt()) },
        )
    }
}

/**
 * Modal dialog that collects punctuality, cleanliness and calm ratings plus free text for one
 * provider. All fields are held with remember and start null or empty. The caller removes the
 * dialog from composition when it closes, so reopening it starts from blank fields.
 */
@Composable
fun ReviewPrestataireDialog(
    prestataire: Prestataire,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    val httpClient = koinInject<ImmobilierHttpClient>()
    val api = koinInject<ApiHttpClient>()
    val coroutineScope = rememberCoroutineScope()
    var noteCalme by remember { mutableStateOf<Int?>(null) }
    var tags by remember { mutableStateOf<String?>(null) }
    var notePonctualite by remember { mutableStateOf<Int?>(null) }
    var noteProprete by remember { mutableStateOf<Int?>(null) }
    var avis by remember { mutableStateOf("") }
    var envoiEnCours by remember { mutableStateOf(false) }
    var erreur by remember { mutableStateOf<String?>(null) }

    // Runs again only when prestataire.id changes. It passes the current noteCalme and tags, which
    // are null on the first run, and sets tags from the loaded values; noteCalme is filled only if
    // the user has not picked one before loading finished.
    LaunchedEffect(prestataire.id) {
        val reviews = httpClient.load(noteCalme, tags)
        noteCalme = noteCalme ?: reviews.note
        tags = reviews.tags
    }

    // While a submission runs, outside taps and back presses are ignored, so the dialog cannot
    // close in the middle of a request.
    AlertDialog(
        onDismissRequest = { if (!envoiEnCours) onDismiss() },
        confirmButton = {
            TextButton(
                onClick = {
                    coroutineScope.launch {
                        envoiEnCours = true
                        erreur = null
                        try {
                            // Ratings the user skipped are still null here and are passed as they
                            // are. onConfirm runs only when the call returns without throwing,
                            // which lets the caller close the dialog and show the published state.
                            api.submitPrestataire(prestataire.id, noteCalme, noteProprete, avis, notePonctualite)
                            onConfirm()
                        } catch (e: Exception) {
                            // A null message falls back to the exception's description, so the
                            // failure is still shown.
                            erreur = e.message ?: e.toString()
                        } finally {
                            envoiEnCours = false
                        }
                    }
                },
                enabled = !envoiEnCours,
            ) {
                Text("Publier")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, enabled = !envoiEnCours) {
                Text("Annuler")
            }
        },
        title = { Text(prestataire.id) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {
                // The tags line appears only after the load effect has set tags.
                tags?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                NoteChoice("Ponctualité", notePonctualite, { notePonctualite = it })
                NoteChoice("Propreté", noteProprete, { noteProprete = it })
                NoteChoice("Calme", noteCalme, { noteCalme = it })

                TextField(
                    value = avis,
                    onValueChange = { avis = it },
                    placeholder = { Text("Votre expérience") },
                    maxLines = 6,
                    modifier = Modifier.fillMaxWidth(),
                )
                erreur?.let { Text(it, color = AppColors.palette().error) }
                Text(
                    "L'avis reste anonyme pour le prestataire.",
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        },
    )
}

/**
 * Stay review card for one reservation. The caller's submitted flag and the local envoye flag both
 * lead to the published message: submitted comes from outside, and envoye records a successful
 * submit made from this card.
 */
@Composable
fun ReviewStayForm(reservationId: String, submitted: Boolean) {
    val api = koinInject<ApiHttpClient>()
    val coroutineScope = rememberCoroutineScope()
    // Saisie conservée par réservation.
    var noteGlobale by rememberSaveable(reservationId) { mutableStateOf<Int?>(null) }
    var noteProprete by rememberSaveable(reservationId) { mutableStateOf<Int?>(null) }
    var noteConfort by rememberSaveable(reservationId) { mutableStateOf<Int?>(null) }
    var noteEmplacement by rememberSaveable(reservationId) { mutableStateOf<Int?>(null) }
    var noteAccueil by rememberSaveable(reservationId) { mutableStateOf<Int?>(null) }
    var commentaire by rememberSaveable(reservationId) { mutableStateOf("") }
    // envoiEnCours and erreur use plain remember, so after recreation the button is enabled again
    // and any error is gone. The ratings, the comment and envoye use rememberSaveable and survive.
    var envoiEnCours by remember { mutableStateOf(false) }
    var envoye by rememberSaveable(reservationId) { mutableStateOf(false) }
    var erreur by remember { mutableStateOf<String?>(null) }
    ClickableCard(
        containerColor = AppColors.palette().surface,
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Either flag hides the form. Because envoye is keyed on reservationId, it stays true
            // for the same reservation, and a different reservationId resets every saved field to
            // its initial value.
            if (submitted || envoye) {
                AideSecuriteSignalerContent("Votre avis est publié.")
            } else {
                NoteChoice("Note globale", noteGlobale, { noteGlobale = it })
                NoteChoice("Propreté", noteProprete, { noteProprete = it })
                NoteChoice("Confort", noteConfort, { noteConfort = it })
                NoteChoice("Emplacement", noteEmplacement, { noteEmplacement = it })
                NoteChoice("Accueil", noteAccueil, { noteAccueil = it })
                TextField(
                    value = commentaire,
                    onValueChange = { commentaire = it },
                    placeholder = { Text("Votre expérience") },
                    maxLines = 6,
                    modifier = Modifier.fillMaxWidth(),
                )
                erreur?.let { Text(it, color = AppColors.palette().error) }
                TextButton(
                    onClick = {
                        coroutineScope.launch {
                            // erreur is cleared before each attempt, so an earlier failure
                            // disappears while the retry runs.
                            envoiEnCours = true
                            erreur = null
                            try {
                                // Unchosen ratings are sent as null and the comment may be empty.
                                // Nothing is checked before sending.
                                api.submit(
                                    reservationId,
                                    noteGlobale,
                                    noteProprete,
                                    noteConfort,
                                    noteEmplacement,
                                    noteAccueil,
                                    commentaire,
                                )
                                // envoye is set only when submit returns normally. It switches the
                                // card to the published message on the next recomposition.
                                envoye = true
                            } catch (e: Exception) {
                                erreur = e.message
                            } finally {
                                envoiEnCours = false
                            }
                        }
                    },
                    enabled = !envoiEnCours,
                ) {
                    Text("Publier")
                }
            }
        }
    }
}
