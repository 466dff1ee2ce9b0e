package app.assistant

/**
 * Règle d'intention du catalogue.
 *
 * @property id Identifiant.
 * @property type Type.
 * @property capability Capacité.
 * @property primitives Primitives.
 * @property motifs Motifs.
 * @property reinforcements Renforts.
 * @property title Titre.
 * @property lines Lignes.
 */
data class Rule(
    val id: String,
    val type: ActionIntent,
    val capability: String,
    val primitives: List<BlockType>,
    val motifs: List<Reason>,
    val reinforcements: List<SlotField>,
    val title: (TransferDetails) -> String,
    val lines: (TransferDetails) -> List<Option>,
) {
    /**
     * title and lines are functions, so equality compares them by reference and printing shows
     * function objects, not text.
     */
    override fun toString() =
        "Regle(id=$id, type=$type, capacite=$capability, primitives=$primitives, motifs=$motifs" +
            ", renforts=$reinforcements, titre=$title, lignes=$lines)"
}
