package app.assistant

import app.network.JsonCodec
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** Un parcours guidé : son nom (la capacité qu'il sert), les créneaux qu'il remplit et ses étapes. */
class FlowDefinition(@JvmField val name: String, val parameters: List<ParameterKind>, val steps: List<FlowStep>) {
    override fun toString() = "Flux(nom=$name, parametres=$parameters, etapes=$steps)"
}

/**
 * Une étape d'un parcours : le créneau qu'elle remplit (null pour l'étape finale), ce qu'elle fait
 * ([ApiCall], [Device] ou [TextEntry]), son bloc, sa question, sa garde et si elle agit pour de bon.
 */
data class FlowStep(
    val slot: ParameterKind?,
    val request: Comprehension,
    val block: BlockType,
    val prompt: String,
    val confirmation: ConfirmationKind?,
    val live: Boolean,
) {
    /** La forme qu'appellent les catalogues Java ; [defaults] marque les arguments laissés à leur défaut. */
    constructor(slot: ParameterKind?, request: Comprehension, block: BlockType, prompt: String,
                confirmation: ConfirmationKind?, live: Boolean, defaults: Int) :
        this(slot, request, block, prompt, confirmation, live)
}

/** Ce qu'une étape fait : un appel, une capacité du terminal ou une saisie. */
abstract class Comprehension

/** Ce qu'un appel lit de sa réponse. */
sealed class FieldsReading

/** Une liste d'options lue à [list] (chemin pointé, vide = racine) : identifiant, libellé, détail. */
data class ResponseFields(val list: String, val id: String, val label: String, val sub: String?) : FieldsReading()

/** Une valeur lue à [value], dite avec le champ [spoken] quand il est donné. */
data class BodyFields(val value: String, val spoken: String) : FieldsReading()

/** Le résultat d'une étape. */
abstract class Outcome

typealias TransportOutcome = Outcome
typealias BaseValue = Outcome

/** La capacité [feature] n'a rien pu lire : l'utilisateur le dit lui-même. */
data class CaptureRequest2(val feature: DeviceFeature) : Outcome()

/** Ce qui exécute une étape de parcours. */
interface MessageRepository {
    suspend fun execute(flow: FlowStep, params: Map<ParameterKind, String>): Outcome
}

/** Lecture des champs des réponses JSON. */
object JsonFields {
    /** Les créneaux envoyés comme nombres quand ils en sont. */
    val numericFields = setOf(ParameterKind.MONTANT, ParameterKind.QUANTITE, ParameterKind.PLACES, ParameterKind.DUREE)

    /** Le texte à [path] (chemin pointé) dans [element] ; null s'il manque ou n'est pas une valeur. */
    fun findStringAt(path: String, element: JsonElement): String? {
        var courant: JsonElement? = element
        for (cle in path.split('.')) courant = (courant as? JsonObject)?.get(cle) ?: return null
        return (courant as? JsonPrimitive)?.contentOrNull
    }

    /** Le message d'une réponse (« erreur » ou « message »), lu dans son texte. */
    fun extractErrorMessage(text: String): String? {
        val racine = runCatching { JsonCodec.reader.parse(text) }.getOrNull() as? JsonObject ?: return null
        return listOf("erreur", "message").firstNotNullOfOrNull { findStringAt(it, racine) }
            ?: (racine["donnees"] as? JsonObject)?.let { findStringAt("message", it) }
    }

    fun missingFieldError(field: String) = FailureState("La reponse ne contient pas « $field ».", stepMisdeclared = true)
}

typealias ProjectionItem = StepOption

/** Les étapes « moteur » : la liste des capacités ; les autres ne sont branchées sur aucun calcul local. */
val moteurLocal = com.brivaro.app.core.di.ActionHandler { flow, _ ->
    if (flow.block == BlockType.TABLE) {
        OptionList(CapabilityRegistry.capabilities.filter { it.route != null }.map { StepOption(it.libelle, it.name, it.route) })
    } else {
        FailureState("Cette capacite n'est branchee sur aucun parcours.", stepMisdeclared = true)
    }
}
