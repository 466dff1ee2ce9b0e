/*
 * Data for one featured card: three texts and a destination Screen, with toString printing it as
 * ALaUne(...).
 */
package feature.home

import cafe.adriel.voyager.core.screen.Screen

data class FeaturedItem(
    val surtitre: String,
    val titre: String,
    val sousTitre: String,
    val destination: Screen
) {
    override fun toString(): String =
        "ALaUne(surtitre=$surtitre, titre=$titre, sousTitre=$sousTitre, destination=$destination)"
}
