/*
 * Fetches my mail from `/moi/plis` and returns each entry as a map of its fields, with any
 * failure, such as a missing `plis` array, held in the returned Result.
 */
package app.ui.screens

import com.brivaro.id.ActivitePlis
import kotlinx.coroutines.CoroutineScope

/** My mail, newest first, each pli as its fields. */
class PlisRequest(private val activity: ActivitePlis) : suspend (CoroutineScope) -> Result<List<Map<String, Any?>>> {
    override suspend fun invoke(scope: CoroutineScope): Result<List<Map<String, Any?>>> = runCatching {
        val plis = activity.client.get("/moi/plis").getJSONArray("plis")
        // Each key maps to its raw value from `opt`, so nested objects and arrays stay as org.json
        // values and a JSON null stays `JSONObject.NULL`.
        List(plis.length()) { i -> plis.getJSONObject(i).let { o -> o.keys().asSequence().associateWith { o.opt(it) } } }
    }
}
