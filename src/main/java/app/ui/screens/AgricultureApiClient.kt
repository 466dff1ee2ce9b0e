package app.ui.screens

import com.brivaro.id.ActiviteApplications
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/** The gesture on one application: withdrawn if it was signed, signed again if it was withdrawn. */
class AgricultureApiClient(private val activity: ActiviteApplications, private val id: String) : suspend (CoroutineScope) -> Result<JSONObject> {
    override suspend fun invoke(scope: CoroutineScope): Result<JSONObject> = runCatching {
        activity.client.request("POST", "/moi/applications/$id", null)
    }
}
