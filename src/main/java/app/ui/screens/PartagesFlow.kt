package app.ui.screens

import app.ui.composables.PartagesState
import com.brivaro.id.ActivitePartages
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Makes a share of my data (`POST /moi/partages`), the coroutine block the glue
 * `app.form.NavigateOnClick` 14 launches once the shares page shows its wait: the data and
 * duration of [partage], behind my secret [code], my consent signed by this device's key (a
 * challenge of `/moi/defi`, as a session opens). The share made (its code and link) goes to
 * [ActivitePartages.partageCree].
 */
class PartagesFlow(
    private val partages: ActivitePartages,
    private val partage: PartagesState,
    private val code: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            withContext(Dispatchers.IO) {
                val cles = CredentialStore.forContext(partages)
                val did = partages.client.fetchDid(cles)
                val defi = partages.client.request("POST", "/moi/defi", JSONObject().put("did", did))
                partages.client.request(
                    "POST",
                    "/moi/partages",
                    JSONObject()
                        .put("code", code)
                        .put("champs", JSONArray(partage.selection))
                        .put("duree", partage.duration)
                        .put("did", did)
                        .put("defi", defi.getString("defi"))
                        .put("signature", cles.signBase64(defi.getString("message").toByteArray())),
                )
            }
        }
            .onSuccess { partages.partageCree.value = it }
            .onFailure { partages.setError(LaunchedEffectBlock.messageFor(partages, it, null)) }
        partages.isLoading.value = false
    }
}
