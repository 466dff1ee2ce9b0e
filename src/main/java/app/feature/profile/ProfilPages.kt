package app.feature.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Logout
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.auth.flow.AuthViewModel
import app.auth.flow.loadCurrentUser
import app.profil.action.ProfilAction
import app.theme.AppColors
import app.ui.components.FormTextField
import app.ui.components.LoadingIndicator
import app.ui.components.PrimaryButton
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow
import kotlinx.coroutines.CoroutineScope
import app.feature.profile.model.ProfilDisplay
import app.presentation.IdentiteRepository

// The pages NavigatorActionLambda pushes, under the names it gives them. The identity page's rows
// (5, 7, 10, 12) are in no file: the four pages it can open are given to them in the order
// IdentiteDocumentsScreen, IdentiteNFCScreen, IdentiteDoctrustScreen, IdentiteKycLivreurScreen.

/** 5: my documents. */
typealias SwapTextRoute = IdentiteDocumentsScreen

/** 12: the delivery rider's KYC. */
typealias PlatDialog = IdentiteKycLivreurScreen

/** A page whose body is in no file: its [bar] alone. */
@Composable
private fun BarPage(bar: @Composable (Navigator) -> Unit) {
    val navigator = LocalNavigator.currentOrThrow
    Scaffold(topBar = { bar(navigator) }, containerColor = AppColors.current().background) {}
}

/** 7: the NFC identity card (`IdentiteNFCScreen`): the card, « Générer », « Révoquer » and its reads ([ProfilActionDispatcher] 1, 9, 2). */
class ParcelleClickHandler : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val model = koinScreenModel<IdentiteRepository>()
        val state = model.state.collectAsState().value
        LaunchedEffect(model, block = InitScreenModelJob(model, null) as suspend CoroutineScope.() -> Unit)
        LaunchedEffect(model) { ProfilActionDispatcher(model, 2)() }
        val colors = AppColors.current()
        Scaffold(topBar = { ScreenContentLambda(navigator, 1)(currentComposer, 0) }, containerColor = colors.background) { padding ->
            Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                val carte = state.carteNfc
                Text(if (carte == null) "Aucune carte NFC" else "Carte ${carte.nfcId} : ${carte.statut}", color = colors.textPrimary)
                state.errorMessage?.let { Text(it, color = colors.error) }
                PrimaryButton("Générer", onClick = { ProfilActionDispatcher(model, 1)() }, isLoading = state.loading)
                if (carte?.statut == "active") PrimaryButton("Révoquer", onClick = { ProfilActionDispatcher(model, 9)() })
                Text("Lectures (${state.lecturesNfc.size})", color = colors.textSecondary)
                state.lecturesNfc.forEach { Text(listOfNotNull(it.lecteur, it.dateLecture).joinToString(" · ").ifEmpty { it.id }, color = colors.textPrimary) }
            }
        }
    }
}

/** 10: the DocTrust check (`IdentiteDoctrustScreen`). */
class CameraPosition2 : Screen {
    @Composable
    override fun Content() = BarPage { app.immobilier.screens.ScreenContentLambda(it, 29)(currentComposer, 0) }
}

/** 16, 24: edit my profile (`ModifierProfilScreen`): first name, name, city, e-mail; the save is [ProfilAction] kind 2. */
object ListItem : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val model = koinScreenModel<ProfilDisplay>()
        val state = model.state.collectAsState().value
        LaunchedEffect(model, block = LaunchSyncJob(model, null) as suspend CoroutineScope.() -> Unit)
        val colors = AppColors.current()
        Scaffold(topBar = { ScreenContentLambda(navigator, 5)(currentComposer, 0) }, containerColor = colors.background) { padding ->
            Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                val profil = state.profil
                if (profil == null) {
                    if (state.message == null) LoadingIndicator() else Text(state.message, color = colors.error)
                    return@Column
                }
                val champs = remember(profil) { listOf(profil.prenom ?: "", profil.nom ?: "", profil.ville ?: "").map { mutableStateOf(it) } }
                val email = remember(profil) { mutableStateOf(profil.email) }
                listOf("Prénom", "Nom", "Ville").forEachIndexed { i, label ->
                    FormTextField(champs[i].value, { champs[i].value = it }, label = label)
                }
                FormTextField(email.value ?: "", { email.value = it }, label = "E-mail", keyboardType = KeyboardType.Email)
                state.message?.let { Text(it, color = colors.textSecondary) }
                val enregistrer = remember(model, champs, email) { ProfilAction(model, champs[0], champs[1], champs[2], email) }
                PrimaryButton("Enregistrer", onClick = enregistrer, isLoading = state.saving)
            }
        }
    }
}

/** 22: the settings (`ProfilParametresScreen`): its rows are 16 (edit my profile), 17 (ads) and the logout. */
class PaymentText : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<AuthViewModel>()
        val colors = AppColors.current()
        Scaffold(topBar = { ScreenContentLambda(navigator, 6)(currentComposer, 0) }, containerColor = colors.background) { padding ->
            Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                listOf(
                    Triple(Icons.Filled.Edit, "Modifier le profil", remember(navigator) { NavigatorActionLambda(navigator, 16) }),
                    Triple(Icons.Filled.Campaign, "Publicité", remember(navigator) { NavigatorActionLambda(navigator, 17) }),
                    Triple(Icons.Filled.Logout, "Se déconnecter", remember(viewModel, navigator) { NavigateActionLambda(viewModel, navigator, 0) }),
                ).forEach { (icone, titre, action) ->
                    CheckboxLabel.ActionRow(icone, titre, colors.surface, colors.textPrimary, colors.divider, colors.primary) { action() }
                }
            }
        }
    }
}

/** 27, and the link route ProfilSecurite: security (`ProfilSecuriteScreen`), on [SecurityContent]. */
class AddMoneyScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<AuthViewModel>()
        val uiState = viewModel.uiState.collectAsState()
        LaunchedEffect(Unit, block = ScreenModelStartup(viewModel, null) as suspend CoroutineScope.() -> Unit)
        // The user, whose face sign-in setting the page shows (read again on return from the enrolment).
        LaunchedEffect(Unit) { viewModel.loadCurrentUser() }
        val colors = AppColors.current()
        val passwordExpanded = remember { mutableStateOf(false) }
        val pinExpanded = remember { mutableStateOf(false) }
        val passwords = remember { List(3) { mutableStateOf("") } }
        val pins = remember { List(2) { mutableStateOf("") } }
        val faceId = remember(uiState.value.user) { mutableStateOf(uiState.value.user?.biometrieActivee == true) }
        val body = SecurityContent(
            colors.textSecondary, colors.surface, viewModel, passwordExpanded, colors.primary, colors.textPrimary, colors.error,
            colors.success, passwords[0], passwords[1], passwords[2], uiState, pinExpanded, pins[0], pins[1], navigator, faceId,
        )
        Scaffold(topBar = { ScreenContentLambda(navigator, 9)(currentComposer, 0) }, containerColor = colors.background) { body(it) }
    }
}
