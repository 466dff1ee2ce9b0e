package app.ui.screens

import com.brivaro.id.ActiviteCodeSecret
import kotlinx.coroutines.CoroutineScope

/** Sets my secret [code] on the server (`POST /moi/code`) as [CodeSecretFlow] does, with no confirmation; the page was marked loading before. */
class BookingViewModel(
    private val activite: ActiviteCodeSecret,
    private val code: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = CodeSecretFlow(activite, code, null, null).invoke(scope)
}
