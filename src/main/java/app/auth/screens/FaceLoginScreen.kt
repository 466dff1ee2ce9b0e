/*
 * Shows the face login form and, once the view model reports a face login, replaces the whole
 * navigation stack with MainScreen. Pressing confirm launches a FaceLoginSubmit in this
 * composition's scope, which captures a photo and passes it to AuthViewModel.loginWithFace. The
 * loading flag shown is the local capture flag OR isLoggingInWithFace, so it stays on from the
 * capture through the login request. Back simply pops this screen.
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
import app.navigation2.MainScreen
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

object FaceLoginScreen : Screen {
    @Composable
    override fun Content() {
        val store = LocalNavigator.currentOrThrow
        val model = koinScreenModel<AuthViewModel>()
        val faceService = koinInject<FaceService>()
        val uiState by model.uiState.collectAsState()
        val scope = rememberCoroutineScope()
        // FaceLoginSubmit holds this true only while the camera capture runs; after that,
        // isLoggingInWithFace covers the request.
        val loading = remember { mutableStateOf(false) }

        // Keyed on faceLoggedIn, so it reruns only on change. Once true, the main screen replaces
        // the stack, as the login does after a password. Null and false keep the screen open.
        LaunchedEffect(uiState.faceLoggedIn) {
            if (uiState.faceLoggedIn == true) store.replaceAll(MainScreen)
        }

        AuthFormContent(
            loading = loading.value || uiState.isLoggingInWithFace,
            errorMessage = uiState.error,
            title = "Connexion par visage",
            subtitle = "Placez votre visage dans le cadre, bien éclairé, puis appuyez sur le bouton.",
            button = "Prendre la photo",
            onBack = { store.pop() },
            onConfirm = { scope.launch { FaceLoginSubmit(faceService, model, loading)() } }
        )
    }
}
