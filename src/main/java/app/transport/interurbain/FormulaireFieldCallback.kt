package app.transport.interurbain

import kotlinx.coroutines.flow.update

/**
 * A field of the trip publication form typed into; [kind] names the field: 8 the make, 9 the
 * model, 10 the colour, 11 the plate, 12 the seats offered.
 */
class FormulaireFieldCallback(private val handler: FormulaireHandler, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 12) return handler.changerPlaces(value as Int)
        val texte = value as String
        handler.state.update {
            it.copy(formulaire = when (kind) {
                8 -> it.formulaire.copy(marque = texte)
                9 -> it.formulaire.copy(modele = texte)
                10 -> it.formulaire.copy(couleur = texte)
                else -> it.formulaire.copy(plaque = texte)
            })
        }
    }
}
