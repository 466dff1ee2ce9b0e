package app.actions

import app.ui.screens.SignatureCallback
import com.brivaro.id.ActiviteSociete

/** The company page's beneficiary picked by its place in [etat]'s list ([kind] 26): removed from the file. */
class ActionChoix(private val kind: Int, private val societe: ActiviteSociete, private val etat: SignatureCallback) : (Int) -> Unit {
    override fun invoke(indice: Int) {
        etat.beneficiaires.getOrNull(indice)?.let { societe.retirer(it.getString("id")) }
    }
}
