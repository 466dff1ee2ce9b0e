/*
 * Runs one face login attempt: it raises the loading flag around the camera capture,
 * Base64-encodes the bytes without line breaks and hands them to AuthViewModel.loginWithFace. A
 * null capture ends the attempt without any call.
 */
package app.auth.screens

import android.util.Base64
import androidx.compose.runtime.MutableState
import app.auth.flow.AuthViewModel
import app.face.FaceService
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.launch

internal class FaceLoginSubmit(
    private val faceService: FaceService,
    private val viewModel: AuthViewModel,
    private val isLoading: MutableState<Boolean>
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        isLoading.value = true
        val bytes = faceService.capture()
        // Cleared before the null check, so a capture that returns null still turns the loading
        // flag off.
        isLoading.value = false
        if (bytes != null) {
            val base64 = Base64.encodeToString(bytes, Base64.NO_WRAP)
            // Runs in the view model's scope, so invoke returns at once and the request is not
            // tied to the screen's composition scope.
            viewModel.screenModelScope.launch { viewModel.loginWithFace(base64) }
        }
    }
}
