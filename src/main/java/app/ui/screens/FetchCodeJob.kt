/*
 * Fetches the /moi/code record and returns null instead of throwing when the request fails.
 */
package app.ui.screens

import com.brivaro.id.ActivitePartages
import org.json.JSONObject

class FetchCodeJob(private val partages: ActivitePartages) {
    fun run(): JSONObject? = runCatching {
        partages.client.get("/moi/code")
    }.getOrNull()
}
