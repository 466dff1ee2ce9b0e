package app.voix

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.actions.AudioPermissionRequester
import app.actions.SpeechRecognizerHolder
import kotlinx.coroutines.CompletableDeferred

/**
 * The dictation of a screen: a [SpeechRecognizerHolder] whose microphone request goes through
 * this composition's permission launcher; the answer completes the pending request.
 */
@Composable
fun rememberDictee(): SpeechRecognizerHolder {
    val context = LocalContext.current
    val demande = remember { mutableStateOf<CompletableDeferred<Boolean>?>(null) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { accepte ->
        demande.value?.complete(accepte)
        demande.value = null
    }
    return remember(context) { SpeechRecognizerHolder(context, AudioPermissionRequester(demande, launcher)) }
}
