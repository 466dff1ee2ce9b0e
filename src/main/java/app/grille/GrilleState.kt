package app.grille

import com.brivaro.app.domain.marketplace.Produit

/** The market grid's products, which the glue `ScreenBuilderLambda` 11 mixes with ads. */
data class GrilleState(val elements: List<Produit> = emptyList())
