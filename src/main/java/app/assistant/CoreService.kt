package app.assistant

import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.LocalDate

/**
 * Le modèle de l'assistant sous sa forme d'état [FuturisteState] : la demande comprise
 * ([DialogueInterpreter]), le parcours de la capacité visée ([IntentCatalog]) mené étape par étape
 * par [actions], ses tâches [EffectApplyCoroutine] (l'étape qui remplit un créneau),
 * [ResultApplyCoroutine] (l'étape finale) et [CodeSubmitCoroutine] (la garde de l'étape finale).
 */
class CoreService internal constructor(val actions: MessageRepository) : ScreenModel {
    val state = MutableStateFlow(FuturisteState())

    /** Une option choisie ou une phrase dite : elle remplit le créneau attendu, sinon elle est comprise et son parcours commence ; une lecture non comprise propose ses lignes. */
    fun onSelect(texte: String) {
        val attendu = state.value.creneauAttendu
        if (state.value.etatFlux != null && attendu != null) {
            fillSlot(attendu, texte)
            return
        }
        val lecture = DialogueInterpreter.interpret(texte, ConversationContext(LocalDate.now().toString(), null, emptyList()))
        val compris = lecture as? UnderstoodState
        // An option picked from a reading not understood names its capability.
        val flux = IntentCatalog.intentsByName[compris?.capacity ?: texte.trim()]
        state.update {
            FuturisteState(
                etat = if (flux != null) AssistantState.UNDERSTANDING else if (compris != null) AssistantState.DONE else AssistantState.INTERACTING,
                intention = texte,
                comprehension = lecture,
                etatFlux = flux?.let { f -> StreamState(f, (compris?.let { c -> entites(c) } ?: emptyMap()).filterKeys { k -> k in f.parameters }) },
                // Not understood: the reading's lines are offered to pick from.
                options = if (flux == null && compris == null) lecture.composition.lignes.filterIsInstance<Option>().map { o -> StepOption(o.label, o.id, o.detail) } else emptyList(),
                erreur = if (flux == null && compris != null) "Je ne sais pas encore faire ça ici." else null,
                historique = it.historique,
                contacts = it.contacts,
            )
        }
        avancer()
    }

    /** La valeur [valeur] lue par le terminal (un code scanné) pour le créneau [slot]. */
    fun send(slot: ParameterKind, valeur: String) {
        state.update { it.copy(captureEnAttente = null, permissionRefusee = null) }
        fillSlot(slot, valeur)
    }

    /** Range [valeur] dans le créneau [slot] du parcours en cours, puis mène la suite. */
    fun fillSlot(slot: ParameterKind, valeur: String) {
        state.update { s ->
            val flux = s.etatFlux ?: return@update s
            s.copy(etatFlux = flux.copy(filled = flux.filled + (slot to valeur.trim())), creneauAttendu = null,
                options = emptyList(), optionsLues = false, erreur = null)
        }
        avancer()
    }

    /** La garde levée, le parcours reprend jusqu'à son étape finale. */
    fun complete() = avancer()

    /** L'étape suivante du parcours : une question attendue, la garde, ou l'exécution de l'étape. */
    private fun avancer() {
        val s = state.value
        val flux = s.etatFlux ?: return
        val lecture = s.comprehension ?: return
        val etape = flux.stream.steps.firstOrNull { it.slot == null || it.slot !in flux.filled } ?: return
        val creneau = etape.slot
        when {
            creneau != null && etape.request == TextEntry.INSTANCE -> state.update {
                it.copy(etat = AssistantState.INTERACTING, creneauAttendu = creneau, question = etape.prompt, primitive = etape.block)
            }
            creneau == null && etape.confirmation != null && !s.gardeLevee -> state.update {
                it.copy(etat = AssistantState.VERIFYING, gardeEnAttente = etape.confirmation, question = etape.prompt)
            }
            creneau != null -> {
                state.update {
                    it.copy(etat = AssistantState.EXECUTING, creneauAttendu = creneau, question = etape.prompt, primitive = etape.block)
                }
                screenModelScope.launch { EffectApplyCoroutine(this@CoreService, AskSlot(creneau, etape, lecture.trace, lecture.composition)).applyEffect() }
            }
            else -> {
                state.update { it.copy(etat = AssistantState.EXECUTING, question = etape.prompt) }
                screenModelScope.launch { ResultApplyCoroutine(this@CoreService, etape).applyResult() }
            }
        }
    }

    private fun entites(lecture: UnderstoodState) = buildMap {
        val e = lecture.entities
        e.amount?.let { put(ParameterKind.MONTANT, it.toString()) }
        e.recipient?.let { put(ParameterKind.DESTINATAIRE, it) }
        e.place?.let { put(ParameterKind.LIEU, it.name); put(ParameterKind.ARRIVEE, it.name) }
        e.date?.let { put(ParameterKind.QUAND, it) }
        e.subject?.let { put(ParameterKind.OBJET, it) }
    }
}
