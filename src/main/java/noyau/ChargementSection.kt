/*
 * Fetches the activity's section on the IO dispatcher and stores either a SectionChargee or a
 * SectionEnEchec in stateSection, which ContenuSection draws.
 */
package noyau

import app.ui.screens.LaunchedEffectBlock
import com.brivaro.id.ActiviteSection
import ecrans.SectionChargee
import ecrans.SectionEnEchec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the activity's section (`GET /moi/sections/{section}`) into its state. */
class ChargementSection(
    private val activite: ActiviteSection,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only a failure of the request itself turns into SectionEnEchec, with its text from
        // messageFor. A success keeps the "elements" array's objects in their order, under the
        // "titre" read with optString.
        activite.stateSection.value = runCatching { withContext(Dispatchers.IO) { activite.client.get("/moi/sections/${activite.section}") } }
            .fold(
                { r -> r.getJSONArray("elements").let { l -> SectionChargee(r.optString("titre"), List(l.length()) { l.getJSONObject(it) }) } },
                { SectionEnEchec(LaunchedEffectBlock.messageFor(activite, it, null)) },
            )
    }
}
