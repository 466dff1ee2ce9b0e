package app.agriculture

import com.brivaro.app.domain.agriculture.AchatRecolteResultat
import com.brivaro.app.domain.agriculture.RecolteAgricole

/**
 * État de [RecolteDetailScreenModel].
 *
 * [achat] est renseigné une fois la commande enregistrée côté serveur.
 */
data class RecolteDetailState(
    val recolteId: String? = null,
    val recolte: RecolteAgricole? = null,
    val chargement: Boolean = true,
    val erreur: String? = null,
    val envoi: Boolean = false,
    val erreurAchat: String? = null,
    val achat: AchatRecolteResultat? = null,
) {
    /** The glue's name for [envoi]: a purchase is being sent. */
    val achatEnCours: Boolean get() = envoi
}
