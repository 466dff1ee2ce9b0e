package app.assistant

/** Une lecture de l'énoncé (comprise, ambiguë ou inconnue) : sa composition et sa trace. */
typealias Reading = Request2

/** La composition montrée pour une lecture : formats, titre, lignes ([Option]). */
typealias PriceFormatter = Composition

/** Ce qui manque à une lecture, dit en clair (« montant non precise »). */
typealias UnknownDefinition = String

/** Les éléments du raisonnement, sous le nom des tables de l'écran futuriste. */
typealias ContextKind = ReasoningComponent

/** Une ligne proposée : son libellé, la capacité qu'elle mène, un détail et la route de l'écran. */
data class Option(val label: String, val id: String, val detail: String?, val route: String?) {
    companion object {
        /** La ligne [line] sous le titre [title]. */
        fun withTitle(line: Option, title: String) = line.copy(label = title)
    }
}

/** La ligne [label] qui mène à la capacité déclarée [capability]. */
fun suggestion(capability: String, label: String) =
    Option(label, capability, null, CapabilityRegistry.findCapability(capability).route)

/** Un montant en francs guinéens, milliers séparés. */
fun formatAmount(montant: Long) = Request2.formatThousands(montant) + " GNF"
typealias AppModule = String

/** Une étape d'appel lue pour ses champs de réponse (`SlotStates`). */
typealias SlotReading = ApiCall

/** Une étape de parcours à exécuter, sous le nom que lui donne [ResultApplyCoroutine]. */
typealias JourneyStep = FlowStep

/** Le modèle de l'écran futuriste, sous le nom que prend son action de saisie du code. */
typealias AideHelpArticle = app.futuriste.FuturisteViewModel
