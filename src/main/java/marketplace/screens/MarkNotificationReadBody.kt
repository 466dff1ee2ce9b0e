package marketplace.screens

import app.feature.ads.PubliciteScreenModel
import com.brivaro.app.domain.ads.AnnonceAffichable
import com.brivaro.app.domain.ads.LigneMelangee
import kotlinx.coroutines.flow.update

/** A sponsored row of a mixed list hidden by the user: the ad leaves the screen model's list. */
class MarkNotificationReadBody(private val screenModel: PubliciteScreenModel, private val ligne: LigneMelangee) : () -> Unit {
    override fun invoke() = screenModel.state.update { it.copy(annonces = it.annonces - (ligne.valeur as AnnonceAffichable)) }
}
