package app.ui.screens

import com.brivaro.id.ActiviteLirePartage
import kotlinx.coroutines.CoroutineScope
import java.util.Base64

/** Fetches a share's photo with the code that opened it; null when it has none or can't be had. */
class ActionLambda2(
    private val activity: ActiviteLirePartage,
    private val shareId: String,
    private val shareKey: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> ByteArray? {
    override suspend fun invoke(scope: CoroutineScope): ByteArray? = runCatching {
        activity.client.get("/moi/partages/$shareId/photo?code=$shareKey").optString("photo").takeIf { it.isNotEmpty() }
            ?.let { Base64.getDecoder().decode(it) }
    }.getOrNull()
}
