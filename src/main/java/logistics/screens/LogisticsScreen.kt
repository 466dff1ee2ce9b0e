/*
 * Shows the form to apply as a driver or a delivery rider for the role in id. It loads the KYC
 * model for that role and picks the title and vehicle ranges by whether id is "livreur". It then
 * hands the model's state, the typed vehicle entry, the model and the navigator to
 * KycConducteurContent. Any id other than "livreur" gets the driver form.
 */
package logistics.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.theme.AppColors
import app.ui.components.AppTopBar
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.logistics.GammeConducteur
import logistics.viewmodels.KycViewModel

/** The candidature to drive or deliver for the app: [id] is the role, « chauffeur » or « livreur ». */
class LogisticsScreen(val id: String) : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<KycViewModel>()
        // Keyed on id, so load runs once for each role rather than on every recomposition.
        LaunchedEffect(id) { viewModel.load(id) }
        val isDelivery = id == "livreur"
        // Remembered without a key, so the entry lasts across recompositions; it starts as null
        // and five empty strings.
        val input = remember { mutableStateOf(VehicleEntry(null, "", "", "", "", "")) }
        Scaffold(
            containerColor = AppColors.current().background,
            topBar = { AppTopBar(title = if (isDelivery) "Devenir livreur" else "Devenir chauffeur", onBack = { navigator.pop() }) },
        ) { padding ->
            KycConducteurContent(padding, viewModel.state.collectAsState(), isDelivery, if (isDelivery) gammesLivreur else gammesChauffeur, input, viewModel, { navigator.pop() }, navigator)
        }
    }
}

/**
 * Driver ranges: each pairs a code with its shown label, and the third flag is true for all three.
 */
private val gammesChauffeur = listOf(
    GammeConducteur("moto", "Moto-taxi", true), GammeConducteur("voiture", "Voiture", true), GammeConducteur("minibus", "Minibus", true),
)
/**
 * Delivery ranges: the third flag is false for on foot and bike, and true for motorbike and car.
 */
private val gammesLivreur = listOf(
    GammeConducteur("pied", "À pied", false), GammeConducteur("velo", "Vélo", false), GammeConducteur("moto", "Moto", true), GammeConducteur("voiture", "Voiture", true),
)
