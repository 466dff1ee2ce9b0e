/*
 * Collects what is needed to declare a parcel: the expedition that carries it, the sender, the
 * recipient and the destination address. It then asks the view model to create the parcel and
 * offers a link to the result. Expeditions are loaded once when the screen enters composition, and
 * a full-screen spinner replaces the form until the loading flag clears. Every form field is a
 * local remembered value, and nothing is sent until the button passes them to declarePackage. The
 * view model answers through uiState with isLoading, error and createdColis, which drive the
 * button's spinner, the error line and the button that opens ColisDetailScreen.
 */
package logistics.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.presentation.LogisticsViewModel
import app.theme.AppColors
import app.ui.components.FormTextField
import app.ui.components.PrimaryButton
import app.ui.components.SectionTitle
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

/**
 * Voyager screen with no arguments; its only navigation is popping back or pushing the detail
 * screen of a created parcel.
 */
class LogisticsSendScreen : Screen {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<LogisticsViewModel>()
        // Recomposes on each emission, so the spinner, chips, error line and created-parcel button
        // all follow the view model's state.
        val uiState by viewModel.uiState.collectAsState()

        // Keyed on Unit, so the load runs once when the screen enters composition and not on every
        // recomposition.
        LaunchedEffect(Unit) { viewModel.loadExpeditions() }

        // Null until a chip is tapped; the submit button stays disabled while it is null.
        var selectedExpeditionId by remember { mutableStateOf<String?>(null) }
        // Destination
        var villeDest by remember { mutableStateOf("") }
        var codePostalDest by remember { mutableStateOf("") }
        var adresseDest by remember { mutableStateOf("") }
        // Expéditeur
        var nomExp by remember { mutableStateOf("") }
        var telExp by remember { mutableStateOf("") }
        // Destinataire
        var nomDest by remember { mutableStateOf("") }
        var telDest by remember { mutableStateOf("") }

        Scaffold(
            containerColor = AppColors.palette().background,
            topBar = {
                CenterAlignedTopAppBar(
                    title = { Text("Envoyer un colis", fontWeight = FontWeight.Bold) },
                    navigationIcon = {
                        IconButton(onClick = { navigator.pop() }) {
                            Icon(Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    }
                )
            }
        ) { padding ->

            if (uiState.isLoadingExpeditions) {
                // Centred spinner over the whole content area while the expedition list loads.
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
                // Leaves the Scaffold content early, so no part of the form is composed during
                // loading; the field state declared above Scaffold is kept and is not reset when
                // the form reappears.
                return@Scaffold
            }

            // The Scaffold inset is applied before verticalScroll, so the scrolling area starts
            // below the top bar; the 16.dp padding comes after it and therefore scrolls with the
            // content.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // ── SECTION 1 : ITINÉRAIRE ───────────────────────────────────────
                SectionTitle("1. Itinéraire")
                Text("Le colis remonte dans cette expédition", color = AppColors.palette().textSecondary, style = MaterialTheme.typography.bodySmall)

                // One chip per loaded expedition; tapping one stores its id and replaces any
                // earlier choice, so at most one chip is shown as selected.
                uiState.expeditions.forEach { exp ->
                    ExpeditionChip(
                        exp = exp,
                        isSelected = selectedExpeditionId == exp.id,
                        onSelect = { selectedExpeditionId = exp.id }
                    )
                }

                // Shown when the view model reports no active expedition; the chips above are
                // still drawn from whatever uiState.expeditions holds.
                if (!uiState.hasActiveExpedition && !uiState.isLoadingExpeditions) {
                    Text(
                        "Aucune expédition en cours. Créez-en une depuis l'onglet Logistique.",
                        color = AppColors.palette().error,
                        style = MaterialTheme.typography.bodySmall
                    )
                }

                // ── SECTION 2 : EXPÉDITEUR ────────────────────────────────────────
                SectionTitle("2. Expéditeur")
                FormTextField(value = nomExp, onValueChange = { nomExp = it }, label = "Nom complet", placeholder = "Marc DUVAL")
                // The phone keyboard type only changes the on-screen keyboard; the value stays
                // free text and is not validated here.
                FormTextField(value = telExp, onValueChange = { telExp = it }, label = "Téléphone", placeholder = "+261 34 00 000 00", keyboardType = KeyboardType.Phone)

                // ── SECTION 3 : DESTINATAIRE + DESTINATION ────────────────────────
                SectionTitle("3. Destinataire")
                FormTextField(value = nomDest, onValueChange = { nomDest = it }, label = "Nom du destinataire", placeholder = "Lina MOREAU")
                FormTextField(value = telDest, onValueChange = { telDest = it }, label = "Téléphone destinataire", placeholder = "+261 33 00 000 00", keyboardType = KeyboardType.Phone)
                Spacer(Modifier.height(4.dp))
                SectionTitle("Destination")
                FormTextField(value = villeDest, onValueChange = { villeDest = it }, label = "Ville", placeholder = "Antananarivo")
                // The postal code is kept as a String, so any leading zeros the user types are
                // preserved.
                FormTextField(value = codePostalDest, onValueChange = { codePostalDest = it }, label = "Code postal", placeholder = "101", keyboardType = KeyboardType.Number)
                FormTextField(value = adresseDest, onValueChange = { adresseDest = it }, label = "Adresse", placeholder = "12 Rue de l'Exemple", singleLine = false)

                EstimationCard()

                Spacer(Modifier.height(8.dp))
                // Enabled only with a selected expedition and a non-blank recipient name,
                // recipient phone and address; the sender fields, city and postal code may be left
                // empty. The values reach declarePackage as typed, without trimming.
                PrimaryButton(
                    text = "Générer le reçu",
                    onClick = {
                        viewModel.declarePackage(
                            expeditionId = selectedExpeditionId,
                            destinataireName = nomDest,
                            valeurDeclaree = "",
                            expAdresseRelais = adresseDest,
                            expCodePostal = codePostalDest,
                            expVille = villeDest,
                            poidsKg = 0.0,
                            expediteurNom = nomExp,
                            exptTelephone = telExp,
                            destinataireTelephone = telDest,
                        )
                    },
                    enabled = selectedExpeditionId != null
                        && nomDest.isNotBlank() && telDest.isNotBlank()
                        && adresseDest.isNotBlank(),
                    isLoading = uiState.isLoading
                )
                // The error from the last declaration attempt appears under the button.
                uiState.error?.let { Text(it, color = AppColors.palette().error) }
                // The parcel just created: its receipt is its page.
                uiState.createdColis?.let { colis ->
                    PrimaryButton(text = "Voir le colis " + colis.codeColis, onClick = { navigator.push(ColisDetailScreen(colis)) })
                }
                // Bottom spacing, so the last element is not flush against the screen edge when
                // scrolled to the end.
                Spacer(Modifier.height(32.dp))
            }
        }
    }
}
