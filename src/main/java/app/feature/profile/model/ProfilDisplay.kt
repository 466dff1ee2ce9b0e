package app.feature.profile.model

import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import app.network.safeApiCall
import cafe.adriel.voyager.core.model.ScreenModel
import com.brivaro.app.domain.auth.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import profilapi.ProfilClient
import kotlin.coroutines.Continuation

/** The edit-profile page's state: the profile loaded, a save running, the message to show. */
data class ProfilDisplayState(
    val profil: User? = null,
    val saving: Boolean = false,
    val message: String? = null,
)

/** Edit my profile: [charger] reads it (GET /profil), [enregistrer] sends the changes. */
class ProfilDisplay(private val client: ProfilClient) : ScreenModel {
    val state = MutableStateFlow(ProfilDisplayState())

    suspend fun charger() {
        when (val r = safeApiCall { client.profil() }) {
            is SuccessResult -> state.update { it.copy(profil = r.data) }
            is ErrorResult -> state.update { it.copy(message = r.message) }
            NetworkError -> state.update { it.copy(message = "Connexion impossible.") }
        }
    }

    suspend fun enregistrer(changes: Map<String, String?>) {
        state.update { it.copy(saving = true, message = null) }
        when (val r = safeApiCall { client.modifier(changes) }) {
            is SuccessResult -> state.update { it.copy(profil = r.data, saving = false, message = "Profil mis à jour.") }
            is ErrorResult -> state.update { it.copy(saving = false, message = r.message) }
            NetworkError -> state.update { it.copy(saving = false, message = "Connexion impossible : rien n'a été modifié.") }
        }
    }
}

/** The profile's load, which the page's start (LaunchSyncJob) launches in the model's scope. */
class LoadProfilCoroutine(private val model: ProfilDisplay, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.charger()
}
