package app.ui.screens

import com.brivaro.id.ActiviteSociete
import kotlinx.coroutines.CoroutineScope

/** Removes beneficiary [id] from my company's file ([ActiviteSociete.retirer]); the caller marked the page busy before. */
class SocieteSubmitCoroutine(
    private val societe: ActiviteSociete,
    private val id: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        societe.occupe = false
        societe.retirer(id)
    }
}
