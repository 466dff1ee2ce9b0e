/*
 * Shows one dispute, identified by litigeId, with its photo and decision actions. When the screen
 * enters, and again whenever litigeId changes, it asks EscrowViewModel to load the dispute. It
 * then renders from the view model's uiState: a spinner, an error with retry, a not-found view, or
 * PhotosPanel once a Litige is present. Each panel callback forwards to a view-model call for the
 * same litigeId. Photos come from the system content picker, are read fully into memory and are
 * uploaded with a MIME type detected from their bytes.
 */
package feature.wallet.screens

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.presentation.EscrowViewModel
import app.theme.AppColors
import app.theme.AppIcons
import app.ui.components.AppTopBar
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.getScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.escrow.Litige

data class LitigeDetailScreen(val litigeId: String) : Screen {
    @Composable
    override fun Content() {
        val nav = LocalNavigator.currentOrThrow
        val vm = getScreenModel<EscrowViewModel>()
        // Keyed on litigeId, the load runs when this composable enters composition and again only
        // if the id changes, not on every recomposition.
        LaunchedEffect(litigeId) { vm.chargerLitige(litigeId) }
        val state = vm.uiState.collectAsState()
        val litige: Litige? = state.value.litige
        // « Déposer une photo » picks it on the device, as the property file picks its documents.
        val context = LocalContext.current
        // GetContent yields a null uri when the user backs out of the picker. In that case, or
        // when the resolver returns no stream, octets stays null and nothing is uploaded.
        val photo = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            val octets = uri?.let { context.contentResolver.openInputStream(it)?.use { flux -> flux.readBytes() } }
            // The MIME type is taken from the file's bytes, not from the uri.
            if (octets != null) vm.deposerPhotoLitige(litigeId, octets, app.coroutines.MimeTypeDetector.detecterMime(octets))
        }

        Scaffold(
            topBar = {
                AppTopBar(
                    title = "Litige déposé",
                    subtitle = litige?.vehiculeMarque,
                    navigationIcon = {
                        app.ui.components.IconButton(
                            icon = AppIcons.ChevronLeft,
                            contentDescription = "Retour",
                            tint = AppColors.get().primary,
                            onClick = { nav.pop() },
                        )
                    },
                )
            },
            containerColor = AppColors.get().background,
        ) { padding ->
            when {
                // The loading and error views take over only while no Litige is held. Once one is
                // loaded, later reloads or failures leave the panel visible.
                state.value.isLoading && litige == null -> app.ui.components.LoadingIndicator(
                    modifier = Modifier.fillMaxSize().padding(padding),
                    message = "Chargement du litige...",
                )

                state.value.error != null && litige == null -> app.ui.components.ErrorMessage(
                    message = state.value.error ?: "",
                    onRetry = { vm.chargerLitige(litigeId) },
                    modifier = Modifier.fillMaxSize().padding(padding),
                )

                litige == null -> app.ui.components.EmptyState(
                    modifier = Modifier.fillMaxSize().padding(padding),
                    title = "Litige introuvable",
                )

                else -> PhotosPanel(
                    litige = litige,
                    sousCette = state.value.statusMessage,
                    onDeposer = { photo.launch("image/*") },
                    onSupprimer = { vm.supprimerPhotoLitige(litigeId) },
                    onSignerEtSoumettre = { vm.soumettreLitige(litigeId) },
                    onDecision = { LitigeActionLambda(vm, this@LitigeDetailScreen, it)() },
                    onMediation = { if (it) vm.accepterMediation(litigeId) else vm.refuserMediation(litigeId) },
                    modifier = Modifier.fillMaxSize().padding(padding),
                )
            }
        }
    }
}
