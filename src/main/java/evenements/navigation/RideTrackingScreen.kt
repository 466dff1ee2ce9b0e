/*
 * Shows live tracking for the ride named by courseId, using the shared TransportScreenModel from
 * Koin and asking it for that ride every five seconds. The ride is the model's current course when
 * the ids match, otherwise the entry with that id in its course list; until one is found, account
 * content is shown instead of the map. Once found, the map points, route, vehicle marker and
 * driver details go into MapIconButton's positional slots. Local flags drive the alert, finish and
 * cancel dialogs and the rating panel, and start and finish are offered only to the ride's own
 * driver.
 */
package evenements.navigation

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalUriHandler
import app.form.ClickAction
import app.network.safeApiCall
import cafe.adriel.voyager.core.screen.Screen
import com.brivaro.app.data.auth.AuthStore
import com.brivaro.app.data.transport.StartCourseCall
import kotlinx.coroutines.delay
import platform.SystemBackHandler
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.transport.StatutCourse
import com.brivaro.app.domain.transport.TypeVehicule
import com.brivaro.app.domain.transport.vehiculeVisible
import app.ui.components.MapIconButton
import app.ui.components.Scaffold
import app.maps.GeoPoint
import app.maps.VehicleMarker
import org.koin.compose.koinInject
import routing.rememberRoute
import app.theme.AppColors
import transport.TransportEvent
import app.transport.screen.TransportScreenModel

/**
 * As a data class, two screens with the same courseId are equal; courseId is its only input and is
 * sent with every event below.
 */
data class RideTrackingScreen(val courseId: String) : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val model: TransportScreenModel = koinInject()
        val state by model.uiState.collectAsState()

        // Each flag opens one overlay drawn after the main content, so the dialogs can appear over
        // either branch.
        var annulerConfirm    by remember { mutableStateOf(false) }
        var alerteConfirm     by remember { mutableStateOf(false) }
        var notesOuvert       by remember { mutableStateOf(false) }
        // Kept as the MutableState holder rather than a delegated Boolean so that the holder
        // itself can be passed to ClickAction.
        val terminerConfirm   = remember { mutableStateOf(false) }
        // Unlike the other flags, this one is saveable, so it survives a configuration change
        // instead of returning to true.
        var retirerTrace      by rememberSaveable { mutableStateOf(true) }
        var suiviAuto         by remember { mutableStateOf(true) }

        // Keyed on courseId: the ride is read when the screen opens, then again every 5 s while it shows.
        LaunchedEffect(courseId) {
            // The first SelectCourse is sent at once, before any delay; the loop only stops when
            // the effect is cancelled, when the screen leaves composition or courseId changes.
            while (true) {
                model.onEvent(TransportEvent.SelectCourse(courseId))
                delay(5_000)
            }
        }
        // The system back leaves the ride for the screen that opened it.
        SystemBackHandler(true) { navigator.pop() }

        // Course courante du modèle si elle correspond, sinon recherche dans la liste
        val course = state.course?.takeIf { it.id == courseId }
            ?: state.courses.find { it.id == courseId }

        // Keyed on the driver id, so it runs again when a driver is assigned or replaced; while
        // the id is null it returns without sending anything.
        LaunchedEffect(course?.chauffeurId) {
            val chauffeurId = course?.chauffeurId ?: return@LaunchedEffect
            model.onEvent(TransportEvent.DemarrerCorrespondance(chauffeurId, courseId))
        }

        // Captured during composition so the call lambda below can use it, since composition
        // locals cannot be read inside click handlers.
        val uriHandler = LocalUriHandler.current
        // The ride's driver starts it, then ends it.
        val moi = koinInject<AuthStore>().currentUserId()
        // False while the course is null; when true it enables onDemarrer and onTerminer, which
        // are passed null otherwise.
        val chauffeur = course != null && course.chauffeurId == moi

        // Runs on each status change, so the rating panel opens by itself as soon as the ride
        // reaches TERMINEE.
        LaunchedEffect(course?.statut) {
            if (course?.statut == StatutCourse.TERMINEE && !notesOuvert) notesOuvert = true
        }

        // A null course means the ride is not yet in the model's state, either as the current
        // course or in the list.
        if (course == null) {
            Scaffold(
                topBar = { TopBarScreenContent(navigator) },
                containerColor = AppColors.colors().background
            ) { padding ->
                CompteContent(model = model, uiState = state, contentPadding = padding)
            }
        } else {
            // Carte
            val depart      = GeoPoint(course.origine.latitude, course.origine.longitude)
            val destination = GeoPoint(course.destination.latitude, course.destination.longitude)
            // No marker is drawn unless the ride has a position and vehiculeVisible accepts its
            // status.
            val vehiculeMarker = course.positionVehicule
                ?.takeIf { vehiculeVisible(course.statut) }
                ?.let { pos ->
                    VehicleMarker(
                        position = GeoPoint(pos.latitude, pos.longitude),
                        heading  = pos.cap,
                        gamme    = course.gamme
                    )
                }
            // Only MOTO selects the "moto" routing profile; every other vehicle type uses
            // "voiture".
            val profil  = if (course.gamme == TypeVehicule.MOTO) "moto" else "voiture"
            val polyline = rememberRoute(depart, destination, profil)

            // Numéro réduit aux chiffres et au '+', null s'il ne reste rien
            val chauffeurNumero = course.chauffeur?.telephone?.filter { it.isDigit() || it == '+' }?.takeIf { it.isNotEmpty() }
            // Blank parts are dropped, so prenom "Awa" with an empty nom gives "Awa", and with
            // both missing or blank the label falls back to "Chauffeur".
            val chauffeurNom    = listOfNotNull(course.chauffeur?.prenom, course.chauffeur?.nom)
                .filter { it.isNotBlank() }
                .joinToString(" ")
                .ifBlank { "Chauffeur" }

            // Arguments are matched by position, so reordering these lambdas would place content
            // in the wrong slots.
            MapIconButton(
                retirerTrace,
                { retirerTrace = it },
                {
                    CarteCourse(
                        vehicule = vehiculeMarker,
                        depart = depart,
                        destination = destination,
                        trace = polyline,
                        course = course,
                        suiviAuto = suiviAuto,
                        onSuiviAutoChange = { suiviAuto = it }
                    )
                },
                { EnTeteCourse(course) },
                {
                    // Start runs StartCourseCall through safeApiCall inside model.execute, paired
                    // with the message "Course démarrée."; finish only opens the confirmation
                    // dialog.
                    ActionsCourse(
                        course = course,
                        onAnnuler = { annulerConfirm = true },
                        onAlerter = { alerteConfirm = true },
                        onNoter = { notesOuvert = true },
                        onDemarrer = if (chauffeur) ({ model.execute { safeApiCall { StartCourseCall(model.transportRepository, courseId)() } to "Course démarrée." } }) else null,
                        onTerminer = if (chauffeur) ({ terminerConfirm.value = true }) else null,
                    )
                },
                null,
                { TopBarSuivi(course = course, uiState = state, onRetour = { navigator.pop() }) },
                {
                    // With no usable number, onAppeler is null; otherwise "+33 6 12 34 56 78"
                    // becomes "+33612345678" and opens "tel:+33612345678".
                    ChauffeurPanel(
                        nom = chauffeurNom,
                        course = course,
                        onAppeler = chauffeurNumero?.let { numero -> { uriHandler.openUri("tel:$numero") } },
                        onRecentrer = { suiviAuto = true },
                        onRetour = { navigator.pop() }
                    )
                },
                { DetailsCourse(course) }
            )
        }

        if (alerteConfirm) {
            // Confirming sends AlerterCourse and closes the dialog, but the screen stays open.
            AlertDialog(
                onDismissRequest = { alerteConfirm = false },
                confirmButton = {
                    TextButton(onClick = {
                        model.onEvent(TransportEvent.AlerterCourse(courseId))
                        alerteConfirm = false
                    }) { Text("Confirmer") }
                },
                dismissButton = { TextButton(onClick = { alerteConfirm = false }) { Text("Retour") } },
                title = { Text("Envoyer une alerte ?") },
                text = { Text("Une alerte sera envoyée pour cette course.") }
            )
        }

        if (terminerConfirm.value) {
            AlertDialog(
                onDismissRequest = { terminerConfirm.value = false },
                confirmButton = { TextButton(onClick = { ClickAction(model, this@RideTrackingScreen, terminerConfirm, 12)() }) { Text("Confirmer") } },
                dismissButton = { TextButton(onClick = { terminerConfirm.value = false }) { Text("Retour") } },
                title = { Text("Terminer la course ?") },
                text = { Text("Le montant bloqué sera versé au chauffeur.") }
            )
        }

        // Alerte d'annulation
        if (annulerConfirm) {
            AlertDialog(
                onDismissRequest = { annulerConfirm = false },
                confirmButton = {
                    TextButton(onClick = {
                        model.onEvent(TransportEvent.AnnulerCourse(courseId))
                        annulerConfirm = false
                        navigator.pop()
                    }) { Text("Confirmer") }
                },
                dismissButton   = { TextButton(onClick = { annulerConfirm = false }) { Text("Retour") } },
                title           = { Text("Annuler la course ?") },
                text            = { Text("Voulez-vous vraiment annuler cette course ?") },
                containerColor  = AppColors.colors().surface
            )
        }

        if (notesOuvert && course != null) {
            // Unlike chauffeurNom, blank parts are not filtered here, so an empty nom leaves a
            // trailing space, and a missing chauffeur gives "Votre chauffeur".
            val nomChauff = course.chauffeur
                ?.let { "${it.prenom} ${it.nom}" }
                ?: "Votre chauffeur"

            RideActionsPanel(
                nomChauff,
                { note, commentaire ->
                    model.onEvent(TransportEvent.NoterCourse(courseId, note, commentaire))
                    // Submitting sends NoterCourse with the chosen note and comment, then closes
                    // the panel and leaves the screen.
                    notesOuvert = false
                    navigator.pop()
                },
                {
                    // Dismissing without a rating also leaves the screen, so the finished ride is
                    // not shown again here.
                    notesOuvert = false
                    navigator.pop()
                }
            )
        }
    }
}
