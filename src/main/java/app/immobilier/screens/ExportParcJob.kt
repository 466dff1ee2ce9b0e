/*
 * Exports the property portfolio as a CSV file. It resets the messages and raises `loading`,
 * fetches the data through `safeApiCall`, builds the file and saves it with `FileSaver`. It then
 * reports either the exported count or an error text, and lowers `loading` in both branches.
 */
package app.immobilier.screens

import androidx.compose.runtime.MutableState
import app.immobilier.remote.ApiHttpClient
import app.immobilier.remote.FetchExportParc
import app.files.FileSaver
import app.files.LoadedFile
import app.files.Rejection
import app.files.SaveSuccess
import app.mapping.errorText
import app.network.SuccessResult
import com.brivaro.app.domain.immobilier.csvDuParc
import com.brivaro.app.domain.immobilier.nomFichierParc

suspend fun ExportParcJob(
    viewModel: ApiHttpClient,
    loading: MutableState<Boolean>,
    successMessage: MutableState<String?>,
    errorMessage: MutableState<String?>,
) {
    // Clearing both messages first means only this run's outcome is shown.
    loading.value = true
    successMessage.value = null
    errorMessage.value = null
    when (val result = app.network.safeApiCall { FetchExportParc(viewModel)() }) {
        is SuccessResult -> {
            val parc = result.data
            val fichier = LoadedFile(
                name = nomFichierParc(parc),
                content = csvDuParc(parc).encodeToByteArray(),
                mimeType = "text/csv",
            )
            when (val sauvegarde = FileSaver.save(fichier)) {
                // For example, a `parc.total` of 12 gives "12 bien(s) exporté(s)."
                SaveSuccess -> successMessage.value = "${parc.total} bien(s) exporté(s)."
                is Rejection -> errorMessage.value = sauvegarde.message
            }
            loading.value = false
        }
        else -> {
            // Any non-success result from `safeApiCall` ends here, and no file is built.
            errorMessage.value = result.errorText()
            loading.value = false
        }
    }
}
