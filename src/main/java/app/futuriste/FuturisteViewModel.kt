package app.futuriste

import app.assistant.AssistantState
import app.assistant.BlockType
import app.assistant.ConfirmationKind
import app.assistant.StepOption
import app.assistant.TraceStep
import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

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
    val objectif: String? = null,
    val contexte: String? = null,
    val charge: Boolean = false,
    val confirmation: ConfirmationKind? = null,
    val erreur: String? = null,
    val sourceJoignable: Boolean = true,
    val resultat: String? = null,
    val raisonnementVisible: Boolean = false,
)

/** Le modèle de l'écran futuriste de l'assistant. */
class FuturisteViewModel : ScreenModel {
    private val _etat = MutableStateFlow(EtatFuturiste())
    val etat: StateFlow<EtatFuturiste> = _etat.asStateFlow()

    fun demander(texte: String) {
        _etat.value = EtatFuturiste(phase = Phase.UNDERSTANDING, demande = texte)
    }

    fun choisir(option: OptionEtape) {
        _etat.update { it.copy(phase = Phase.EXECUTING, options = emptyList()) }
    }

    fun confirmer(confirmation: ConfirmationKind, saisie: String) {
        _etat.update { it.copy(confirmation = null) }
    }

    fun basculerRaisonnement() = _etat.update { it.copy(raisonnementVisible = !it.raisonnementVisible) }

    fun effacer() {
        _etat.value = EtatFuturiste()
    }
}
