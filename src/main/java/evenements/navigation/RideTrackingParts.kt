/*
 * Composes the pieces of the ride-tracking screen from a Course and a RideTrackingState. These are
 * the bar and body shown before the ride is known, the map, the status header, the action row, the
 * driver panel, the details and the rating dialog. Which buttons appear depends on course.statut,
 * and the driver actions appear only when their callbacks are non-null. The caller owns the
 * suiviAuto flag and gets changes back through onSuiviAutoChange.
 */
package evenements.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.maps.CandidaturesContentLambda
import app.maps.EmpriseOverlay
import app.maps.GeoPoint
import app.maps.MapLibreView
import app.maps.VehicleMarker
import app.transport.screen.RideTrackingState
import app.transport.screen.TransportScreenModel
import app.ui.components.AppTopBar
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.domain.transport.Course
import com.brivaro.app.domain.transport.StatutCourse

/** The tracking screen's bar while its ride is not known yet. */
@Composable
fun TopBarScreenContent(navigator: Navigator) = AppTopBar(title = "Suivi de course", onBack = { navigator.pop() })

/** While the ride is looked up: loading, or the model's error. */
@Composable
fun CompteContent(model: TransportScreenModel, uiState: RideTrackingState, contentPadding: PaddingValues) {
    // Centred in the area left by the scaffold's padding.
    Box(Modifier.fillMaxSize().padding(contentPadding), contentAlignment = Alignment.Center) {
        val erreur = uiState.error
        // The error takes priority, so once the model sets one, the spinner is replaced by the
        // message.
        if (erreur != null) ErrorMessage(erreur) else LoadingIndicator(message = "Recherche de la course…")
    }
}

/** The ride's map: its route, the vehicle, the camera following the vehicle while [suiviAuto]. */
@Composable
fun CarteCourse(
    vehicule: VehicleMarker?,
    depart: GeoPoint,
    destination: GeoPoint,
    trace: List<GeoPoint>,
    course: Course,
    suiviAuto: Boolean,
    onSuiviAutoChange: (Boolean) -> Unit,
) {
    // Remembered per trace. An empty trace gives no segments; otherwise the whole trace becomes
    // one segment in a fixed colour.
    val ligne = remember(trace) { if (trace.isEmpty()) emptyList() else listOf(CandidaturesContentLambda(trace, 0xFF1F7A4DL)) }
    // The bounds cover the start, the destination and every trace point, and are rebuilt when any
    // of them changes.
    val emprise = remember(depart, destination, trace) { EmpriseOverlay(listOf(depart, destination) + trace) }
    Box(Modifier.fillMaxSize()) {
        // While following, the map gets the vehicle's position as point (null without a vehicle)
        // and no bounds. Otherwise it gets no point and the whole route's bounds.
        MapLibreView(
            modifier = Modifier.fillMaxSize(),
            center = depart,
            zoom = 14.0,
            routeSegments = ligne,
            point = if (suiviAuto) vehicule?.position else null,
            vehicle = vehicule,
            route = if (suiviAuto) null else emprise,
        )
        // This button only turns following off, switching the map to the overview; it shows only
        // while following.
        if (suiviAuto) TextButton(onClick = { onSuiviAutoChange(false) }, Modifier.align(Alignment.CenterEnd)) { Text("Vue d'ensemble") }
    }
}

/**
 * The when is exhaustive over StatutCourse, so a new status must get its own label here.
 */
private fun libelleStatut(statut: StatutCourse): String = when (statut) {
    StatutCourse.RECHERCHE -> "Recherche d'un chauffeur…"
    StatutCourse.ACCEPTEE -> "Votre chauffeur arrive"
    StatutCourse.EN_COURS -> "Course en cours"
    StatutCourse.TERMINEE -> "Course terminée"
    StatutCourse.ANNULEE -> "Course annulée"
}

/** The ride's status, and the estimated arrival when there is one. */
@Composable
fun EnTeteCourse(course: Course) {
    Column(Modifier.padding(horizontal = 16.dp)) {
        Text(libelleStatut(course.statut))
        // versPriseEnCharge picks the wording. With dureeMin 7 it gives "Arrivée du chauffeur dans
        // 7 min" on the way to pickup, and "Arrivée dans 7 min" otherwise.
        course.arriveeEstimee?.let { Text(if (it.versPriseEnCharge) "Arrivée du chauffeur dans ${it.dureeMin} min" else "Arrivée dans ${it.dureeMin} min") }
    }
}

/** What can be done on the ride: cancel it before it starts, alert while it runs, rate it once ended; its driver starts and ends it. */
@Composable
fun ActionsCourse(course: Course, onAnnuler: () -> Unit, onAlerter: () -> Unit, onNoter: () -> Unit, onDemarrer: (() -> Unit)?, onTerminer: (() -> Unit)?) {
    Row(Modifier.padding(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // A ride counts as finished once it is TERMINEE or ANNULEE.
        val finie = course.statut == StatutCourse.TERMINEE || course.statut == StatutCourse.ANNULEE
        // Cancelling is offered only before the ride starts, in RECHERCHE or ACCEPTEE.
        if (course.statut == StatutCourse.RECHERCHE || course.statut == StatutCourse.ACCEPTEE) TextButton(onClick = onAnnuler) { Text("Annuler la course") }
        // The alert shows in every unfinished status: RECHERCHE, ACCEPTEE and EN_COURS.
        if (!finie) TextButton(onClick = onAlerter) { Text("Alerte") }
        // Rating is offered only for TERMINEE, not for a cancelled ride.
        if (course.statut == StatutCourse.TERMINEE) TextButton(onClick = onNoter) { Text("Noter") }
        // Start needs a non-null callback and ACCEPTEE; end needs one and EN_COURS. A null
        // callback hides the button whatever the status.
        if (onDemarrer != null && course.statut == StatutCourse.ACCEPTEE) TextButton(onClick = onDemarrer) { Text("Démarrer") }
        if (onTerminer != null && course.statut == StatutCourse.EN_COURS) TextButton(onClick = onTerminer) { Text("Terminer") }
    }
}

/** The tracking bar: back, and the model's last message or error. */
@Composable
fun TopBarSuivi(course: Course, uiState: RideTrackingState, onRetour: () -> Unit) {
    Column {
        // The title names the ride's destination. Under it comes the error if there is one,
        // otherwise the note, and nothing when both are null.
        AppTopBar(title = "Course vers ${course.destinationLibelle}", onBack = onRetour)
        (uiState.error ?: uiState.note)?.let { Text(it, Modifier.padding(horizontal = 16.dp)) }
    }
}

/** The driver once one is assigned: name, call, and back to following the vehicle. */
@Composable
fun ChauffeurPanel(nom: String, course: Course, onAppeler: (() -> Unit)?, onRecentrer: () -> Unit, onRetour: () -> Unit) {
    // Without an assigned driver, nothing is drawn, so nom is never shown before assignment.
    if (course.chauffeur == null) return
    Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(nom)
        // The call button appears only when a call callback is given.
        if (onAppeler != null) TextButton(onClick = onAppeler) { Text("Appeler") }
        TextButton(onClick = onRecentrer) { Text("Recentrer") }
    }
}

/** The ride's details: from, to, price, distance, confirmation code. */
@Composable
fun DetailsCourse(course: Course) {
    Column(Modifier.padding(horizontal = 16.dp)) {
        Text("Départ : ${course.departAdresse}")
        Text("Arrivée : ${course.arriveeAdresse}")
        // The price shows prixFinal followed by the currency code, with no formatting.
        Text("Prix : ${course.prixFinal} ${course.devise}")
        // The distance and code lines are left out when their values are null.
        course.distanceKm?.let { Text("Distance : $it km") }
        course.codeConfirmation?.let { Text("Code : $it") }
    }
}

/** The rating asked once the ride has ended: a note from 1 to 5 and a comment. */
@Composable
fun RideActionsPanel(nomChauffeur: String, onNoter: (Int, String?) -> Unit, onFermer: () -> Unit) {
    // The rating starts at 5 and the comment empty. Both are remembered while the dialog stays in
    // composition.
    var note by remember { mutableIntStateOf(5) }
    var commentaire by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onFermer,
        confirmButton = { TextButton(onClick = { onNoter(note, commentaire.ifBlank { null }) }) { Text("Envoyer") } },
        dismissButton = { TextButton(onClick = onFermer) { Text("Plus tard") } },
        title = { Text("Noter $nomChauffeur") },
        text = {
            Column {
                // Star n is filled when n ≤ note, so a note of 3 shows ★★★☆☆. Tapping a star sets
                // note to its number, which keeps note within 1 to 5.
                Row { (1..5).forEach { n -> TextButton(onClick = { note = n }) { Text(if (n <= note) "★" else "☆") } } }
                OutlinedTextField(commentaire, { commentaire = it }, label = { Text("Commentaire") })
            }
        },
    )
}
