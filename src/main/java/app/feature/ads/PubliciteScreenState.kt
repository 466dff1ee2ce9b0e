package app.feature.ads

import com.brivaro.app.domain.ads.AnnonceAffichable

/** The ads of one placement as the screens list them. */
data class PubliciteScreenState(val annonces: List<AnnonceAffichable>) {
    val publicites: List<AnnonceAffichable> get() = annonces
}

/** The name the glue `ScreenBuilderLambda` 11 gives it. */
typealias PubliciteState = PubliciteScreenState
