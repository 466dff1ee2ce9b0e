package app.feature.ads

import com.brivaro.app.domain.ads.AnnonceAffichable

/** The ads of one placement as the screens list them. */
data class PubliciteScreenState(val annonces: List<AnnonceAffichable>)
