/*
 * Shows the face enrollment form and leaves it once the view model reports the face as enrolled.
 * Pressing confirm launches a FaceEnrollSubmit in this composition's coroutine scope, which
 * captures a photo and passes it to AuthViewModel. The loading flag shown is the local capture
 * flag OR the view model's isEnrollingFace, so it stays on from the capture through the enrollment
 * request.
 */
package app.auth.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.auth.flow.AuthViewModel
import app.face.FaceService
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

object FaceEnrollScreen : Screen {

    @Composable
    override fun Content() {
        val store = LocalNavigator.currentOrThrow
        val model = koinScreenModel<AuthViewModel>()
        val faceService = koinInject<FaceService>()
        val uiState by model.uiState.collectAsState()
        val scope = rememberCoroutineScope()
        // Set to true by FaceEnrollSubmit only while the camera capture runs, and remembered so
        // recomposition does not reset it.
        val loading = remember { mutableStateOf(false) }

        // Runs on first composition and again each time faceEnrolled changes; only true pops back,
        // while null and false keep the form open.
        LaunchedEffect(uiState.faceEnrolled) {
            if (uiState.faceEnrolled == true) store.pop()
        }

        AuthFormContent(
            loading = loading.value || uiState.isEnrollingFace,
            errorMessage = uiState.error,
            title = "Enregistrer votre visage",
            subtitle = "Cette photo servira à vous reconnaître lors de vos prochaines connexions. Visage dégagé, bien éclairé.",
            button = "Enregistrer mon visage",
            onBack = { store.pop() },
            onConfirm = { scope.launch { FaceEnrollSubmit(faceService, model, loading)() } }
        )
    }
}
