package builder

import cafe.adriel.voyager.core.model.ScreenModel
import com.brivaro.app.data.missions.NoeudMissionBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/** The gestures a builder mission's node takes (glue `LambdaDispatcher` 17), each with the state it moves the node to. */
object MissionGestures {
    val etats = mapOf("demarrer" to "en_cours", "terminer" to "termine", "valider" to "valide")
    val supported: Set<String> get() = etats.keys
}

/** A builder mission's nodes by mission id, and the gesture being applied, or null. */
data class MissionBuilderState(
    val noeuds: Map<String, List<NoeudMissionBuilder>> = emptyMap(),
    val pendingGesture: String? = null,
)

/**
 * The builder mission's gestures (glue `LambdaDispatcher` 17). No file names an endpoint for a
 * node's gesture, so the nodes handed in are kept and moved here.
 */
class MissionBuilderScreenModel : ScreenModel {
    private val _state = MutableStateFlow(MissionBuilderState())
    val state: StateFlow<MissionBuilderState> = _state

    /** The nodes of mission [missionId], as read. */
    fun charger(missionId: String, noeuds: List<NoeudMissionBuilder>) =
        _state.update { it.copy(noeuds = it.noeuds + (missionId to noeuds)) }

    internal fun update(transform: (MissionBuilderState) -> MissionBuilderState) = _state.update(transform)
}

/** Gesture [geste] on node [cle] of mission [missionId]: the node takes its state and keeps the gesture in its list. */
class ApplyGestureBlock(
    private val model: MissionBuilderScreenModel,
    private val missionId: String,
    private val cle: String,
    private val geste: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.update { it.copy(pendingGesture = geste) }
        val etat = MissionGestures.etats.getValue(geste)
        model.update { s ->
            val noeuds = s.noeuds[missionId].orEmpty().map { n ->
                if (n.cle == cle) n.copy(etat = etat, progression = etat, gestes = n.gestes + geste) else n
            }
            s.copy(noeuds = s.noeuds + (missionId to noeuds), pendingGesture = null)
        }
    }
}
