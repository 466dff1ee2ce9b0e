package app.cart

/** Ce qui peut être choisi sur la super-carte : une couche, un objet ou un regroupement d'un module. */
sealed interface ElementCarte {
    val module: String
}
