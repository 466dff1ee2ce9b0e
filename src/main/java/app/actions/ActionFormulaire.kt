package app.actions

import com.brivaro.id.ActiviteSociete

/** The company form's « Ajouter » ([kind] 2): the beneficiary typed is added. */
class ActionFormulaire(private val societe: ActiviteSociete, private val kind: Int) : () -> Unit {
    override fun invoke() = societe.ajouterSaisie()
}
