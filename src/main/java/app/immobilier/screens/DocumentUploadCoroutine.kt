package app.immobilier.screens

import androidx.compose.runtime.MutableState

import app.files.FaceService
import app.files.PickCancelled
import app.files.PickError
import app.files.PickSuccess

import com.brivaro.app.domain.immobilier.TYPES_FICHIER_DOCUMENT

import kotlinx.coroutines.CoroutineScope

/**
 * Choisit un document (types TYPES_FICHIER_DOCUMENT, 10 Mo au plus) puis le transmet
 * à [onSubmit], ou passe le message d'erreur à [onError]. Une annulation ne fait rien.
 */
internal class DocumentUploadCoroutine(
    private val repository: FaceService,
    private val onSubmit: (String, String?, ByteArray, ActionLambda) -> Unit,
    private val onError: (String) -> Unit,
    private val nameState: MutableState<String>,
    private val pathState: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 10L * 1024L * 1024L = 10 485 760 bytes; the Long literals keep the product in Long.
        when (val r = repository.pickFile(TYPES_FICHIER_DOCUMENT, 10L * 1024L * 1024L)) {
            is PickSuccess -> {
                val uploaded = r.file.bytes

                // Name and path are read when the pick succeeds, not when the coroutine starts, so
                // edits made during the picker are sent.
                onSubmit(
                    nameState.value,
                    pathState.value,
                    uploaded,
                    ActionLambda(27, pathState)
                )
            }

            // A cancelled pick calls neither onSubmit nor onError.
            PickCancelled -> Unit
            is PickError -> onError(r.message)
        }
    }
}
