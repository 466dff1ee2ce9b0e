package common

import cafe.adriel.voyager.navigator.Navigator
import inscription.InscriptionModel

/** The sign-up screen's back action (kind 24): the wizard's step before, or off the screen. */
class ActionReference(private val kind: Int, private val model: InscriptionModel, private val navigator: Navigator) : () -> Unit {
    override fun invoke() = model.retour(navigator)
}
