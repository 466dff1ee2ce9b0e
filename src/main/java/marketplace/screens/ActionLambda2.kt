package marketplace.screens

import app.feature.ads.AdCallbacks
import com.brivaro.app.domain.ads.AnnonceAffichable
import com.brivaro.app.domain.ads.LigneMelangee

/** The tap on a sponsored row of a mixed list: the ad opens. */
class ActionLambda2(private val callbacks: AdCallbacks, private val ligne: LigneMelangee) : () -> Unit {
    override fun invoke() = callbacks.ouvrir(ligne.valeur as AnnonceAffichable)
}
