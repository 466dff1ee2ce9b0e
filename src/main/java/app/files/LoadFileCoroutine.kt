/*
 * Runs one upload through UploadService, raising the loading flag while it runs. The shared
 * message state is cleared first, then set to the Rejection's message or left null for any other
 * result.
 */
package app.files

import androidx.compose.runtime.MutableState

class LoadFileCoroutine(
    private val repository: UploadService,
    private val filePath: String,
    private val fileName: String,
    private val loadingState: MutableState<Boolean>,
    private val messageState: MutableState<String?>
) {
    private lateinit var resultState: MutableState<String?>

    suspend operator fun invoke() {
        loadingState.value = true
        resultState = messageState
        resultState.value = null
        try {
            when (val step = repository.upload(filePath = filePath, fileName = fileName)) {
                is Rejection -> resultState.value = step.message
                else -> resultState.value = null
            }
        } finally {
            // This sits in finally so the flag drops even if upload throws.
            loadingState.value = false
        }
    }

}
