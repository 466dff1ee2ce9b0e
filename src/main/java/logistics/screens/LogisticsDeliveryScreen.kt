/*
 * Lets a courier confirm a parcel handover by entering the parcel code and the recipient's OTP,
 * then shows a confirmation once the parcel's status is delivered. The two typed codes live in
 * local Compose state, while the parcel, the loading flag and the OTP feedback come from the view
 * model's uiState flow. Pressing the button hands both codes to confirmDelivery. The screen never
 * switches branch by itself: it re-reads uiState, so the success view appears once the view model
 * publishes a parcel whose statut is "livre".
 */
package logistics.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

/**
 * Voyager screen with no constructor arguments; everything it shows is either read from the view
 * model or typed by the user.
 */
class LogisticsDeliveryScreen : Screen {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        // Throws if the screen is composed outside a Voyager Navigator, which the back button
        // needs in order to pop.
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<LogisticsViewModel>()
        // Each new uiState emission recomposes the screen, which is how the outcome of
        // confirmDelivery reaches both branches below.
        val uiState by viewModel.uiState.collectAsState()

        // The codes are held here rather than in the view model, so they are only sent when the
        // button is pressed; remember keeps them across recompositions.
        var codeColis by remember { mutableStateOf("") }
        var otpCode by remember { mutableStateOf("") }
        // False while no parcel is loaded, because a null colis turns the comparison into null ==
        // "livre".
        val isDelivered = uiState.colis?.statut == "livre"

        Scaffold(
            containerColor = AppColors.palette().background,
            topBar = {
                CenterAlignedTopAppBar(
                    title = { Text("Confirmer la livraison", fontWeight = FontWeight.Bold) },
                    navigationIcon = {
                        IconButton(onClick = { navigator.pop() }) {
                            Icon(Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    }
                )
            }
        ) { padding ->

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Once the parcel is delivered, the form is replaced entirely, so the codes cannot
                // be submitted again from this screen.
                if (isDelivered) {
                    Icon(Icons.Filled.CheckCircle, contentDescription = null, tint = AppColors.palette().success)
                    Text("Livraison confirmée !", color = AppColors.palette().success,
                        fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                    // The safe calls are needed because uiState is a delegated property and cannot
                    // be smart-cast, even though this branch is only reached with a non-null
                    // colis.
                    Text("Colis ${uiState.colis?.codeColis} remis à ${uiState.colis?.destinataireNom}.",
                        color = AppColors.palette().textSecondary)

                } else {
                    Text("Demandez au destinataire le code reçu par SMS à la livraison.",
                        color = AppColors.palette().textSecondary, style = MaterialTheme.typography.bodyMedium)

                    FormTextField(
                        value = codeColis,
                        onValueChange = { codeColis = it },
                        label = "Code colis",
                        placeholder = "MWB-XXXXXX"
                    )

                    FormTextField(
                        value = otpCode,
                        onValueChange = { otpCode = it },
                        label = "Code OTP",
                        keyboardType = KeyboardType.Number
                    )

                    // Feedback from the last confirmation attempt, shown only while the view model
                    // holds a message.
                    uiState.otpMessage?.let { Text(it, color = AppColors.palette().error) }

                    // Enabled only when both fields contain non-whitespace text; the codes are
                    // sent exactly as typed, without trimming.
                    PrimaryButton(
                        text = "Confirmer la livraison",
                        onClick = { viewModel.confirmDelivery(codeColis, otpCode) },
                        enabled = codeColis.isNotBlank() && otpCode.isNotBlank(),
                        isLoading = uiState.isLoading,
                        fullWidth = true
                    )
                }
            }
        }
    }
}
