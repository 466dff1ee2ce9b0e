package app.futuriste

import app.assistant.AmbiguousState
import app.assistant.AssistantState
import app.assistant.BlockType
import app.assistant.CaptureRequest2
import app.assistant.CaptureState
import app.assistant.ConfirmationKind
import app.assistant.ConversationContext
import app.assistant.DialogueInterpreter
import app.assistant.FactState
import app.assistant.FailureState
import app.assistant.FlowDefinition
import app.assistant.IntentCatalog
import app.assistant.JourneyExecutor
import app.assistant.Option
import app.assistant.OptionList
import app.assistant.ParameterKind
import app.assistant.Reading
import app.assistant.StepOption
import app.assistant.TextEntry
import app.assistant.Texts
import app.assistant.TraceStep
import app.assistant.UnderstoodState
import app.assistant.Valeur
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.LocalDate

/** La phase du tour de parole, montrée par l'indicateur de l'écran futuriste. */
typealias Phase = AssistantState

/** La forme sous laquelle une étape présente ses choix. */
typealias FormatChoix = BlockType

/** Une option proposée par une étape : libellé, identifiant, détail. */
typealias OptionEtape = StepOption

/** Une proposition de l'étape comprise. */
data class Proposition(val libelle: String, val id: String)

/** Ce que l'étape comprise montre : son titre, ses formats et ses propositions. */
data class Etape(val titre: String, val formats: List<FormatChoix>, val propositions: List<Proposition>)

/** Une demande comprise : l'étape à montrer et le raisonnement qui y mène. */
data class Comprehension(val etape: Etape, val raisonnement: List<TraceStep>)

/** L'état de l'écran futuriste. */
data class EtatFuturiste(
    val phase: Phase = Phase.VOID,
    val demande: String = "",
    val comprehension: Comprehension? = null,
    /** La dernière compréhension montrée, gardée après le résultat pour « Pourquoi ce résultat ? ». */
    val comprehensionAffichee: Comprehension? = null,
    val message: String = "",
    val lectureNonSupportee: String? = null,
    val lectureAConfirmer: Etape? = null,
    val options: List<OptionEtape> = emptyList(),
    val format: FormatChoix? = null,
    /** La capacité visée. */
    val objectif: String? = null,
    /** Le parcours en cours. */
    val contexte: String? = null,
    val charge: Boolean = false,
    val confirmation: ConfirmationKind? = null,
    val tentativesRestantes: Int = 3,
    val erreur: String? = null,
    val sourceJoignable: Boolean = true,
    val resultat: String? = null,
    val raisonnementVisible: Boolean = false,
)

/**
 * Le modèle de l'écran futuriste : comprend la demande sur le terminal ([DialogueInterpreter]), mène le
 * parcours de la capacité visée ([IntentCatalog]) étape par étape avec [executor], et garde l'étape
 * finale derrière sa confirmation (code d'au moins 4 caractères, 3 essais ; ou consentement).
 */
class FuturisteViewModel internal constructor(private val executor: JourneyExecutor) : ScreenModel {
    private val _etat = MutableStateFlow(EtatFuturiste())
    val etat: StateFlow<EtatFuturiste> = _etat.asStateFlow()

    private var flux: FlowDefinition? = null
    private val remplis = mutableMapOf<ParameterKind, String>()
    /** Le créneau que la prochaine réponse remplit. */
    private var attendu: ParameterKind? = null
    private var gardeLevee = false
    private var derniereDemande: String? = null

    fun demander(texte: String) {
        val creneau = attendu
        if (flux != null && creneau != null) {
            _etat.update { it.copy(demande = texte, erreur = null) }
            remplir(creneau, texte)
            return
        }
        val lecture = DialogueInterpreter.interpret(texte, ConversationContext(LocalDate.now().toString(), derniereDemande, emptyList()))
        derniereDemande = texte
        val comprehension = comprehensionDe(lecture)
        _etat.value = EtatFuturiste(phase = Phase.UNDERSTANDING, demande = texte, comprehension = comprehension, comprehensionAffichee = comprehension)
        if (lecture is UnderstoodState) {
            val entites = lecture.entities
            commencer(lecture.capacity, buildMap {
                entites.amount?.let { put(ParameterKind.MONTANT, it.toString()) }
                entites.recipient?.let { put(ParameterKind.DESTINATAIRE, it) }
                entites.place?.let { put(ParameterKind.LIEU, it.name); put(ParameterKind.ARRIVEE, it.name) }
                entites.date?.let { put(ParameterKind.QUAND, it) }
                entites.subject?.let { put(ParameterKind.OBJET, it) }
            })
        } else {
            // Unknown or ambiguous: the readings' lines are offered as options to pick from.
            _etat.update { it.copy(phase = Phase.INTERACTING, format = lecture.composition.primitives.firstOrNull() as? BlockType,
                options = lignes(lecture).map { o -> StepOption(o.label, o.id, o.detail) },
                message = if (lecture is AmbiguousState) "Laquelle ?" else "") }
        }
    }

    fun choisir(option: OptionEtape) {
        val creneau = attendu
        if (flux != null && creneau != null) remplir(creneau, option.title)
        else {
            _etat.update { EtatFuturiste(phase = Phase.COMPOSING, demande = option.value, comprehension = it.comprehension, comprehensionAffichee = it.comprehensionAffichee) }
            commencer(option.title, emptyMap())
        }
    }

    /** Lève la garde [confirmation] avec [saisie] : le code part avec l'appel final. */
    fun confirmer(confirmation: ConfirmationKind, saisie: String) {
        val accepte = confirmation == ConfirmationKind.CONSENTEMENT || saisie.length >= 4
        if (accepte) {
            if (confirmation == ConfirmationKind.PIN) executor.pendingBody = saisie
            gardeLevee = true
            _etat.update { it.copy(confirmation = null, tentativesRestantes = 3, erreur = null) }
            avancer()
            return
        }
        val restantes = _etat.value.tentativesRestantes - 1
        if (restantes <= 0) {
            // Strict ladder: out of tries, the flow is dropped and the screen starts over.
            oublier()
            _etat.value = EtatFuturiste(erreur = "Trop de tentatives. Reprenez depuis le debut.")
        } else {
            _etat.update { it.copy(tentativesRestantes = restantes, erreur = "Code incorrect — $restantes tentative(s) restante(s).") }
        }
    }

    fun basculerRaisonnement() = _etat.update { it.copy(raisonnementVisible = !it.raisonnementVisible) }

    fun effacer() {
        oublier()
        _etat.value = EtatFuturiste()
    }

    private fun oublier() {
        flux = null
        remplis.clear()
        attendu = null
        gardeLevee = false
        executor.pendingBody = null
    }

    private fun commencer(capacite: String, entites: Map<ParameterKind, String>) {
        oublier()
        val parcours = IntentCatalog.intentsByName[capacite]
        if (parcours == null) {
            _etat.update { it.copy(phase = Phase.DONE, objectif = capacite, erreur = "Je ne sais pas encore faire ça ici.") }
            return
        }
        flux = parcours
        remplis.putAll(entites.filterKeys { it in parcours.parameters })
        _etat.update { it.copy(objectif = capacite, contexte = parcours.name) }
        avancer()
    }

    private fun remplir(creneau: ParameterKind, texte: String) {
        remplis[creneau] = if (creneau == ParameterKind.MONTANT) {
            Texts.readDetails(texte, ConversationContext("", null, emptyList())).amount?.toString() ?: texte.trim()
        } else texte.trim()
        attendu = null
        _etat.update { it.copy(options = emptyList(), lectureNonSupportee = null) }
        avancer()
    }

    /** Mène le parcours jusqu'à la prochaine question, la garde, ou la fin. */
    private fun avancer() {
        val parcours = flux ?: return
        screenModelScope.launch {
            for (etape in parcours.steps) {
                val creneau = etape.slot
                if (creneau != null && creneau in remplis) continue
                if (creneau != null && etape.request == TextEntry.INSTANCE) {
                    attendu = creneau
                    _etat.update { it.copy(phase = Phase.INTERACTING, message = etape.prompt, format = etape.block, charge = true) }
                    return@launch
                }
                if (creneau == null && etape.confirmation != null && !gardeLevee) {
                    _etat.update { it.copy(phase = Phase.VERIFYING, message = if (etape.confirmation == ConfirmationKind.PIN) "" else etape.prompt,
                        confirmation = etape.confirmation) }
                    return@launch
                }
                _etat.update { it.copy(phase = Phase.EXECUTING) }
                when (val resultat = executor.execute(etape, remplis.toMap())) {
                    is Valeur -> if (creneau != null) remplis[creneau] = resultat.valeur else {
                        terminer(resultat.fact)
                        return@launch
                    }
                    is OptionList -> {
                        attendu = creneau
                        _etat.update { it.copy(phase = if (creneau == null) Phase.DONE else Phase.INTERACTING, message = etape.prompt,
                            options = resultat.options, format = etape.block, charge = true) }
                        if (creneau == null) flux = null
                        return@launch
                    }
                    is FactState -> {
                        terminer(resultat.message)
                        return@launch
                    }
                    is FailureState -> {
                        gardeLevee = false
                        _etat.update { it.copy(phase = Phase.INTERACTING, erreur = resultat.message, sourceJoignable = resultat.stepMisdeclared) }
                        return@launch
                    }
                    is CaptureRequest2, is CaptureState -> {
                        // The device cannot read it here: the user says it instead.
                        attendu = creneau
                        _etat.update { it.copy(phase = Phase.INTERACTING, message = etape.prompt, lectureNonSupportee = etape.prompt) }
                        return@launch
                    }
                }
            }
        }
    }

    private fun terminer(fait: String) {
        oublier()
        _etat.update { it.copy(phase = Phase.DONE, resultat = fait, options = emptyList(), message = "", comprehension = null) }
    }

    private fun lignes(lecture: Reading): List<Option> = lecture.composition.lignes.filterIsInstance<Option>()

    private fun comprehensionDe(lecture: Reading) = Comprehension(
        Etape(lecture.composition.titre, lecture.composition.primitives.filterIsInstance<BlockType>(),
            lignes(lecture).map { Proposition(it.label, it.id) }),
        lecture.trace.steps,
    )
}
