package app.immobilier.screens

import androidx.compose.runtime.MutableState
import com.brivaro.app.data.immobilier.VisiteRecue
import com.brivaro.app.feature.immobilier.DemandesVisiteViewModel

/** Déplace une visite reçue à un nouveau début, puis ferme la proposition en cours. */
internal class VisiteActionHandler(
    private val model: DemandesVisiteViewModel,
    private val visite: VisiteRecue,
    private val proposition: MutableState<VisiteRecue?>,
) : (String, Int?) -> Unit {
    /**
     * Used as a (start, duration) callback, and a null duration is passed on unchanged. The
     * proposal is cleared once executer returns.
     */
    override fun invoke(debut: String, duree: Int?) {
        model.executer(visite, "Visite déplacée : le visiteur est prévenu.") {
            model.envoyerDeplacement(visite, debut, duree)
        }
        proposition.value = null
    }
}

/** Enregistre le compte rendu d'une visite reçue, puis ferme la saisie en cours. */
internal class VisiteActionHandler2(
    private val model: DemandesVisiteViewModel,
    private val visite: VisiteRecue,
    private val releve: MutableState<VisiteRecue?>,
) : (String, String?) -> Unit {
    /**
     * The report goes through executer and the entry is then closed. A null remark is passed on as
     * is.
     */
    override fun invoke(interet: String, remarque: String?) {
        model.executer(visite, "Compte rendu enregistré.") {
            model.envoyerCompteRendu(visite, interet, remarque)
        }
        releve.value = null
    }
}
