/*
 * Lets the user order a city ride and follow their rides from one scrolling column. The typed
 * addresses stay in local state until "Voir les prix" launches estimerGammes, which resolves both
 * through the map repository and fills in the estimate. The chips then set the chosen range, and
 * "Commander" orders the resolved route through commander. Everything else shown (the error, the
 * requested ride, the active and recent rides) comes from TransportScreenModel's uiState. Ride
 * rows open their tracking screen through DeferredAction, and a final card leads to inter-city
 * carpooling.
 */
package app.transport.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions.DeferredAction
import app.transport.interurbain.TransportInterurbainScreenImpl
import app.ui.components.ClickableCard
import app.ui.components.FormTextField
import app.ui.components.PrimaryButton
import app.ui.components.ScreenScaffold
import app.ui.components.formatMontant
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.data.carte.CarteRepository
import com.brivaro.app.data.transport.EstimationGammes
import com.brivaro.app.domain.common.Currency
import com.brivaro.app.domain.transport.Course
import com.brivaro.app.domain.transport.TypeVehicule
import feature.wallet.screens.ErrorBanner
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * « Transport » (la tuile de l'accueil) : commander une course en ville — départ et destination,
 * prix de chaque gamme, gamme choisie, commande —, la course en cours et mes courses, et l'accès au
 * covoiturage interurbain.
 */
object TransportHubScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // Kept under the screen that shows the hub (the tile's), so it ends when that screen leaves.
        val model = navigator.lastItem.koinScreenModel<TransportScreenModel>()
        // My rides and the active one are read each time the hub shows (opened, or back from a ride).
        LaunchedEffect(Unit) { model.loadInitialData() }
        // Injected here and handed to each estimerGammes call, which uses it to turn the two texts
        // into points.
        val carte = koinInject<CarteRepository>()
        val etat by model.uiState.collectAsState()
        val scope = rememberCoroutineScope()
        // The address fields live only in this composition. They are not kept in the model and
        // reset once the screen leaves composition.
        var depart by remember { mutableStateOf("") }
        var destination by remember { mutableStateOf("") }
        // The back arrow shows only when there is a screen to pop back to.
        ScreenScaffold("Transport", if (navigator.canPop) ({ navigator.pop() }) else null) { padding ->
            Column(
                Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                FormTextField(depart, { depart = it }, label = "Départ")
                FormTextField(destination, { destination = it }, label = "Destination")
                // Disabled while either field is blank or a quote is running, so tapping during a
                // running quote starts nothing.
                PrimaryButton(
                    "Voir les prix",
                    onClick = { scope.launch { model.estimerGammes(carte, depart, destination) } },
                    loading = etat.isQuoting,
                    enabled = depart.isNotBlank() && destination.isNotBlank() && !etat.isQuoting,
                    fullWidth = true,
                )
                etat.error?.let { ErrorBanner(it) }
                val estimation = etat.estimation
                // The ranges and the order button show only once an estimate exists and no ride
                // has been requested. A requested ride hides them and shows its own card instead.
                if (estimation != null && etat.course == null) {
                    // One chip is drawn per range type, in enum order, and the chip matching
                    // vehicleType is marked selected.
                    for (type in TypeVehicule.entries) VehicleRangeOption(type, estimation, etat.vehicleType == type) { model.choisirGamme(it) }
                    // commander returns without doing anything when no earlier estimate resolved a
                    // route.
                    PrimaryButton("Commander", onClick = { scope.launch { model.commander() } }, loading = etat.isQuoting, fullWidth = true)
                }
                etat.course?.let { course ->
                    ClickableCard {
                        Text("Course demandée : ${course.departAdresse} → ${course.arriveeAdresse}", style = MaterialTheme.typography.titleSmall)
                        // A ride without a range shows empty text before the amount.
                        Text("${course.gamme?.libelle.orEmpty()} · ${formatMontant(course.prixFinal, Currency.GNF)} bloqués jusqu'à la fin de la course")
                    }
                }
                // Handed to each ride row, which opens that ride's screen through it.
                val ouvrir: (Screen) -> Unit = { navigator.push(it) }
                etat.activeCourse?.let { CourseLigne("Course en cours", it, ouvrir) }
                if (etat.recentCourses.isNotEmpty()) Text("Mes courses", style = MaterialTheme.typography.titleSmall)
                // Each recent ride is titled by its demandeLe value, while the active ride gets a
                // fixed title.
                for (course in etat.recentCourses) CourseLigne(course.demandeLe, course, ouvrir)
                ClickableCard(onClick = { navigator.push(TransportInterurbainScreenImpl) }) {
                    Text("Transport interurbain", style = MaterialTheme.typography.titleSmall)
                    Text("Covoiturage entre villes de Guinée", style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}

/** Une course : [titre], le trajet, son statut et son prix ; la toucher ouvre son suivi. */
@Composable
private fun CourseLigne(titre: String, course: Course, ouvrir: (Screen) -> Unit) = ClickableCard(onClick = { DeferredAction(21, ouvrir, course)() }) {
    Text(titre, style = MaterialTheme.typography.labelMedium)
    Text("${course.departAdresse} → ${course.arriveeAdresse}", style = MaterialTheme.typography.bodyLarge)
    Text("${course.statut.name.lowercase().replace('_', ' ')} · ${formatMontant(course.prixFinal, Currency.GNF)}", style = MaterialTheme.typography.bodySmall)
}

/** Une gamme et son prix pour le trajet estimé ; rien quand le devis ne la propose pas. */
@Composable
fun VehicleRangeOption(type: TypeVehicule, estimation: EstimationGammes, selected: Boolean, onSelect: (TypeVehicule) -> Unit) {
    // Takes the first gamme of this type. With none, the early return leaves the chip out, so an
    // estimate that lists two ranges gives two chips, however many TypeVehicule entries exist.
    val prix = estimation.gammes.firstOrNull { it.typeVehicule == type }?.prix ?: return
    FilterChip(selected = selected, onClick = { onSelect(type) }, label = { Text("${type.libelle} — ${formatMontant(prix, Currency.GNF)}") })
}
