/*
 * Runs one request for the given id off the main thread and turns its Result into state on the
 * activity. The busy marker is cleared first. A success sets a withdraw-or-sign message and
 * reloads, and a failure sets the error state.
 */
package app.ui.screens

import com.brivaro.id.ActiviteApplications
import com.brivaro.id.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

// Exécute la requête sur Dispatchers.IO, puis affiche le message de retrait ou de signature,
// ou le message d'erreur en cas d'échec.
internal class ApplicationsLoadCoroutine(
    private val activity: ActiviteApplications,
    private val id: String,
) {
    suspend fun load() {

        val result: Result<JSONObject> = withContext(Dispatchers.IO, AgricultureApiClient(activity, id))
        // This is cleared before either branch, so the busy marker ends on success and on failure
        // alike.
        activity.busyId.value = null
        result
            .onSuccess { position ->
                val retire = position.optBoolean("retire")
                activity.message.value =
                    activity
                        .getString(
                            if (retire)
                                R.string.applications_geste_retirer
                            else R.string.applications_geste_signer
                        )
                activity.reload()
            }
        result.exceptionOrNull()?.let { e ->
            activity.error.value =
                WalletSecurityScreen(LaunchedEffectBlock.messageFor(activity, e, activity.getString(R.string.applications_echec)))
        }
    }
}
