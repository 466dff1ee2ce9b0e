package assistant.screens

import app.network.JsonCodec
import app.network.ensureSuccess
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.domain.assistant.ActionNoone
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/** Ce que Noone a fait pour le compte : une recherche (consultation de services) ou une proposition d'action. */
enum class TypeAction { RECHERCHE, PROPOSITION }

/** Une entrée de l'activité de Noone, avec les appels d'outils qu'elle a faits. */
@Serializable
data class EntreeNoone(val typeAction: TypeAction, val label: String, val cree: Instant, val appelsOutils: List<ActionNoone> = emptyList())

@Serializable
data class StatsNoone(val nbDemandesAjd: Int = 0, val nbActivitesActives: Int = 0, val nbProjetsEnRetard: Int = 0)

@Serializable
private class ActiviteNoone(val stats: StatsNoone? = null, val actions: List<EntreeNoone> = emptyList())

data class AssistantActiviteState(
    val isLoading: Boolean = false,
    val isLoaded: Boolean = false,
    val error: String? = null,
    val stats: StatsNoone? = null,
    val entries: List<EntreeNoone> = emptyList(),
) {
    val occupe: Boolean get() = isLoading
}

/** The assistant's activity model, as the glue `app.stripe.deferred.DeferredAction` names it. */
typealias AssistantState = NooneActiviteViewModel

/** L'écran « Activité de Noone » : charge `GET /api/v1/assistant/activite`. */
class NooneActiviteViewModel(private val client: HttpClient) : ScreenModel {
    val state = MutableStateFlow(AssistantActiviteState())

    fun refresh() = load()

    /** The activity closed: what it had loaded is let go. */
    fun fermer() = state.update { AssistantActiviteState() }

    fun load() {
        state.update { it.copy(isLoading = true, error = null) }
        screenModelScope.launch {
            try {
                val response = client.get("/api/v1/assistant/activite")
                val text = response.bodyAsText()
                response.ensureSuccess(text)
                val activite = JsonCodec.decodeFromElement(ActiviteNoone.serializer(), JsonCodec.normalize(JsonCodec.parse(text), true))
                state.update { it.copy(isLoading = false, isLoaded = true, stats = activite.stats, entries = activite.actions) }
            } catch (e: Exception) {
                state.update { it.copy(isLoading = false, error = "Impossible de charger l'activité de Noone.") }
            }
        }
    }
}

/** « il y a 5 min », « il y a 2 h », « il y a 3 j ». */
fun formatAgeNoone(cree: Instant, now: Instant): String {
    val minutes = (now - cree).inWholeMinutes
    return when {
        minutes < 1 -> "moins d'une minute"
        minutes < 60 -> "$minutes min"
        minutes < 24 * 60 -> "${minutes / 60} h"
        else -> "${minutes / (24 * 60)} j"
    }
}
