package profil

import kotlinx.coroutines.CoroutineScope

/** The edit-profile page's model, under the name ProfilAction and the profile's Koin module give it. */
typealias ProfilDisplay = app.feature.profile.model.ProfilDisplay

/** The save that ProfilAction launches in the model's scope. */
class ProfilSaveCoroutine(private val model: ProfilDisplay, private val changes: Map<String, String?>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.enregistrer(changes)
}
