/*
 * Renders the property detail body by picking one view from the current ImmobilierUiState: a
 * loader, an error with retry, an empty message, or the full listing. Only the last case reads the
 * loaded bien. It derives the place sheet through lieuFiche and hands that sheet to ficheItems
 * inside a lazy list, along with the colours, navigation, URI handler and photo-expansion state
 * from the caller. Once a bien is present, the loading and error flags are ignored, so the listing
 * stays on screen.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.UriHandler
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.domain.immobilier.PublicationAnnonce
import com.brivaro.app.domain.immobilier.lieuFiche
import app.feature.immobilier.ImmobilierUiState
import app.feature.immobilier.ImmobilierViewModel
import app.ui.components.EmptyState
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator

@Composable
internal fun BienDetailContent(
    padding: PaddingValues,
    viewModel: ImmobilierViewModel,
    screen: BienDetailScreen,
    annonce: PublicationAnnonce?,
    isLoggedIn: Boolean,
    navigator: Navigator,
    detailState: State<*>,
    contentColor: Color,
    borderColor: Color,
    backgroundColor: Color,
    titleColor: Color,
    labelColor: Color,
    uriHandler: UriHandler,
    textColor: Color,
    uiState: State<ImmobilierUiState>,
    expandedPhoto: MutableState<String?>,
) {
    // Branches are tested top to bottom. For example, if isLoading is true and bien is null, the
    // loader shows even when errorMessage is also set.
    when {
        uiState.value.isLoading && uiState.value.bien == null ->
            LoadingIndicator(modifier = Modifier.padding(padding))

        // Retry reloads by screen.bienId, so the screen's id decides what is fetched, not anything
        // held in the state.
        uiState.value.errorMessage != null && uiState.value.bien == null ->
            ErrorMessage(
                message = uiState.value.errorMessage ?: "Impossible de charger ce bien",
                onRetry = { viewModel.load(screen.bienId) },
                modifier = Modifier.padding(padding),
            )

        uiState.value.bien == null ->
            EmptyState(message = "Bien introuvable", modifier = Modifier.padding(padding))

        else -> {
            // Not null here because the earlier branch already handled bien == null.
            val bien = uiState.value.bien!!
            // Fiche du lieu dérivée des informations du bien.
            val fiche = lieuFiche(
                lieuRevele = bien.lieuRevele,
                stayPropose = bien.stayPropose,
                brutAdresse = bien.adresse,
                brutTelephone = bien.proprietaireTelephone,
            )
            // fillMaxSize comes first, so the list takes all the space and then leaves the
            // caller's padding inside it.
            val detailModifier = Modifier
                .fillMaxSize()
                .padding(padding)
            LazyColumn(modifier = detailModifier) {
                ficheItems(
                    annonce = annonce,
                    bien = bien,
                    isLoggedIn = isLoggedIn,
                    navigator = navigator,
                    detailState = detailState,
                    expandedPhoto = expandedPhoto,
                    contentColor = contentColor,
                    borderColor = borderColor,
                    backgroundColor = backgroundColor,
                    viewModel = viewModel,
                    screen = screen,
                    fiche = fiche,
                    titleColor = titleColor,
                    labelColor = labelColor,
                    uriHandler = uriHandler,
                    textColor = textColor,
                )
            }
        }
    }
}
