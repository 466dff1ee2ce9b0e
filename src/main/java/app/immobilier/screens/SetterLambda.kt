/*
 * Turns one field of the location form into a String-to-Unit function, so a text input can call it
 * directly with its new value.
 */
package app.immobilier.screens

import app.feature.immobilier.EtapeLocalisationState

// Writes one form field, picked by index
class SetterLambda(
    private val vm: EtapeLocalisationState,
    private val i: Int,
) : Function1<String, Unit> {
    override fun invoke(v: String) {
        // Indexes 0 to 2 edit the location part and 3 to 7 edit the details part. Any other index,
        // negatives included, sets nbPieces.
        when (i) {
            0 -> vm.updateLocalisation { copy(departement = v) }
            1 -> vm.updateLocalisation { copy(commune = v) }
            2 -> vm.updateLocalisation { copy(lieuDit = v) }
            3 -> vm.updateDetails { copy(adresse = v) }
            4 -> vm.updateDetails { copy(chargesAdditionnelles = v) }
            5 -> vm.updateDetails { copy(caution = v) }
            6 -> vm.updateDetails { copy(garantiesExigees = v) }
            7 -> vm.updateDetails { copy(superficie = v) }
            else -> vm.updateDetails { copy(nbPieces = v) }
        }
    }
}
