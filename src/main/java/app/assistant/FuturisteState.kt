package app.assistant

/**
 * État de l'assistant Futuriste. [etat] est la phase en cours ;
 * [etatFlux] porte le parcours en cours, s'il y en a un.
 */
data class FuturisteState(
    val etat: AssistantState = AssistantState.VOID,
    val intention: String = "",
    val comprehension: Request2? = null,
    val etatFlux: StreamState? = null,
    /** Le créneau que la prochaine réponse doit remplir, s'il y en a un. */
    val creneauAttendu: ParameterKind? = null,
    val question: String = "",
    val options: List<ProjectionItem> = emptyList(),
    /** Les options proposées par l'étape ont été lues. */
    val optionsLues: Boolean = false,
    /** Primitive du bloc en cours, si reconnue. */
    val primitive: BlockType? = null,
    /** Confirmation en attente ; null = aucune. */
    val gardeEnAttente: ConfirmationKind? = null,
    /** Garde levée après une saisie acceptée. */
    val gardeLevee: Boolean = false,
    val tentativesRestantes: Int = 3,
    /** Fait terminal à annoncer. */
    val fait: String? = null,
    val erreur: String? = null,
    val erreurEstUnRefus: Boolean = false,
    /** Permission refusée en cours. */
    val permissionRefusee: DeviceFeature? = null,
    /** Capture différée en attente. */
    val captureEnAttente: DeviceFeature? = null,
    val traceVisible: Boolean = false,
    val historique: List<HistoryEntry> = emptyList(),
    val contacts: List<ContactRecord> = emptyList(),
)

/** L'état sous le nom que lui donne la carte du code (`app.dispatch2.FuturisticCardContent`). */
typealias FuturisticState = FuturisteState

/** Une entrée de l'historique de l'assistant, gardé quand un parcours est abandonné. */
class HistoryEntry

/** Un contact que l'assistant connaît, gardé avec l'historique. */
class ContactRecord
